package com.tz.galaxy.data;

/**
 * Real-name record of the member; ser is null while the member is not verified.
 */
public class AuthInfoBean {
    private SerBean ser;

    public SerBean getSer() {
        return ser;
    }

    public static class SerBean {
        private String real_name;
        private String id_card;

        public String getReal_name() {
            return real_name;
        }

        public String getId_card() {
            return id_card;
        }
    }
}
