package com.alratix.lockclient.bean;

/**
 * Reply holder for the ID number check that precedes a phone change.
 */
public class IdentityLast4 {

    private int code;
    private String error;
    private DetailEntity detail;

    public DetailEntity getDetail() {
        return detail;
    }

    /**
     * The token that proves the check, sent back as idCheckToken.
     */
    public static class DetailEntity {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
