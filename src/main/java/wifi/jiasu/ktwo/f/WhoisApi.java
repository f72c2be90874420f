package wifi.jiasu.ktwo.f;

import n.b;

import wifi.jiasu.ktwo.entity.WhoisModel;

public interface WhoisApi {

    /**
     * Returns a call that yields a WhoisModel for the given domain from /api/main.
     */
    @n.q.f_2("/api/main")
    b<WhoisModel> getWhois(@n.q.t("domain") String domain);
}
