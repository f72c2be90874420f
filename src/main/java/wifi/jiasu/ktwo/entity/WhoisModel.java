/*
 * Holds a whois lookup result as a return code plus a nested DataBean of registration details, and
 * is the response type WhoisApi.getWhois declares. Every member is a private field with a plain
 * getter and setter that does no checks, copying or conversion. A field that was never set reads
 * as null, or 0 for the two int fields. Dates, phone numbers and emails are kept as plain strings
 * exactly as they were set, with no parsing or validation.
 */
package wifi.jiasu.ktwo.entity;

import java.util.List;

public class WhoisModel {

    /**
     * Stays 0 when never set, so here 0 cannot be told apart from an absent value.
     */
    private int retcode;
    /**
     * Stays null when the result had no data part, so callers must check it before reading any
     * detail.
     */
    private DataBean data;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Registration details for one domain. Field names use snake_case, and each getter and setter
     * name repeats the field with only its first letter raised, for example domain_name gives
     * getDomain_name and setDomain_name.
     */
    public static class DataBean {

        private String domain_name;
        private String registrars;
        private String flag;
        /**
         * The create, update and expire dates are plain strings, so comparing or sorting them
         * needs parsing by the caller, since no format is enforced here.
         */
        private String create_date;
        private String update_date;
        private String expire_date;
        private String domain_referer_server;
        private String parser;
        /**
         * The admin_ and owner_ fields hold the same five kinds of contact detail, org, phone,
         * fax, name and email, for two separate contacts.
         */
        private String admin_org;
        private String admin_phone;
        private String admin_fax;
        private String admin_name;
        private String admin_email;
        private String owner_org;
        private String owner_phone;
        private String owner_fax;
        private String owner_name;
        private String owner_email;
        /**
         * Another timestamp kept as a plain string, with the same parsing caveat as the three
         * dates above.
         */
        private String record_update_time;
        /**
         * The only int in DataBean; unlike the String fields it reads as 0, not null, when never
         * set.
         */
        private int idn;
        private String info_geography;
        private String meta_data;
        /**
         * Both lists are stored and returned as the same reference with no copy, so changing a
         * list obtained from a getter changes this object, and either may be null.
         */
        private List<String> nameserver;
        private List<String> status;

        public String getDomain_name() {
            return domain_name;
        }

        public void setDomain_name(String domain_name) {
            this.domain_name = domain_name;
        }

        public String getRegistrars() {
            return registrars;
        }

        public void setRegistrars(String registrars) {
            this.registrars = registrars;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public void setExpire_date(String expire_date) {
            this.expire_date = expire_date;
        }


        public String getDomain_referer_server() {
            return domain_referer_server;
        }

        public void setDomain_referer_server(String domain_referer_server) {
            this.domain_referer_server = domain_referer_server;
        }

        public String getParser() {
            return parser;
        }

        public void setParser(String parser) {
            this.parser = parser;
        }

        public String getAdmin_org() {
            return admin_org;
        }

        public void setAdmin_org(String admin_org) {
            this.admin_org = admin_org;
        }

        public String getAdmin_phone() {
            return admin_phone;
        }

        public void setAdmin_phone(String admin_phone) {
            this.admin_phone = admin_phone;
        }

        public String getAdmin_fax() {
            return admin_fax;
        }

        public void setAdmin_fax(String admin_fax) {
            this.admin_fax = admin_fax;
        }

        public String getAdmin_name() {
            return admin_name;
        }

        public void setAdmin_name(String admin_name) {
            this.admin_name = admin_name;
        }

        public String getAdmin_email() {
            return admin_email;
        }

        public void setAdmin_email(String admin_email) {
            this.admin_email = admin_email;
        }

        public String getOwner_org() {
            return owner_org;
        }

        public void setOwner_org(String owner_org) {
            this.owner_org = owner_org;
        }

        public String getOwner_phone() {
            return owner_phone;
        }

        public void setOwner_phone(String owner_phone) {
            this.owner_phone = owner_phone;
        }

        public String getOwner_fax() {
            return owner_fax;
        }

        public void setOwner_fax(String owner_fax) {
            this.owner_fax = owner_fax;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public String getOwner_email() {
            return owner_email;
        }

        public void setOwner_email(String owner_email) {
            this.owner_email = owner_email;
        }

        public String getRecord_update_time() {
            return record_update_time;
        }

        public void setRecord_update_time(String record_update_time) {
            this.record_update_time = record_update_time;
        }

        public int getIdn() {
            return idn;
        }

        public void setIdn(int idn) {
            this.idn = idn;
        }

        public String getInfo_geography() {
            return info_geography;
        }

        public void setInfo_geography(String info_geography) {
            this.info_geography = info_geography;
        }

        public String getMeta_data() {
            return meta_data;
        }

        public void setMeta_data(String meta_data) {
            this.meta_data = meta_data;
        }

        public List<String> getNameserver() {
            return nameserver;
        }

        public void setNameserver(List<String> nameserver) {
            this.nameserver = nameserver;
        }

        public List<String> getStatus() {
            return status;
        }

        public void setStatus(List<String> status) {
            this.status = status;
        }
    }
}
