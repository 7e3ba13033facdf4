package com.prinevia.masterapp.server;

/**
 * The sign-in answer that MasterApp keeps as the saved credentials.
 */
public class LoginResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Named exactly as the JSON key, since Gson matches fields by name.
         */
        private String UNIQUE_KEY;

        public String getUNIQUE_KEY() {
            return UNIQUE_KEY;
        }
    }
}
