/*
 * Gson fills the nested Response and Data from the JSON, and callers reach the fields through
 * getResponse().getData(). ForgotPasswordResponse and ResetPasswordResponse reuse this envelope by
 * extending it.
 */
package com.alrino.blinklibrary.models.login;

/**
 * The backend's answer envelope: {"response":{"status":"200","msg":"...","data":{...}}}.
 */
public class LoginResponse {

    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {

        /**
         * Kept as text, so callers compare it with "200" as a string.
         */
        private String status;
        private String msg;
        private Data data;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Data getData() {
            return data;
        }
    }

    public static class Data {

        private String token;
        private String name;
        private String email;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }
    }
}
