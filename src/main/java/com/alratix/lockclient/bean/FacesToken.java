package com.alratix.lockclient.bean;

/**
 * Reply holder for the token that starts the real-person check.
 */
public class FacesToken {

    private int code;
    private String error;
    private DetailEntity detail;

    public DetailEntity getDetail() {
        return detail;
    }

    public static class DetailEntity {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
