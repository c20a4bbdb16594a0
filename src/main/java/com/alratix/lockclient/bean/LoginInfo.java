package com.alratix.lockclient.bean;

/**
 * The logged-in user, flat: the login reply and the JSON kept in preferences "info". Field names
 * equal the getter property names, so fastjson (getters) and Gson (fields) use the same keys.
 */
public class LoginInfo {

    /** 1 once the identity is verified, else 0. */
    private int isReal;
    /** 1 once the phone service password is set, else 0. */
    private int setPhonePwd;
    /** File id of the avatar. */
    private String photoUrl;
    /** The phone number. */
    private String username;

    public int getIsReal() {
        return isReal;
    }

    public void setIsReal(int isReal) {
        this.isReal = isReal;
    }

    public int getSetPhonePwd() {
        return setPhonePwd;
    }

    public void setSetPhonePwd(int setPhonePwd) {
        this.setPhonePwd = setPhonePwd;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getUsername() {
        return username;
    }
}
