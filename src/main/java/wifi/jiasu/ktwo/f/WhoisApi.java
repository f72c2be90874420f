/*
 * Retrofit GET to /api/main that sends domain as a query parameter and returns WhoisModel.
 */
package wifi.jiasu.ktwo.f;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import wifi.jiasu.ktwo.entity.WhoisModel;

public interface WhoisApi {

    @GET("/api/main")
    Call<WhoisModel> getWhois(@Query("domain") String domain);
}
