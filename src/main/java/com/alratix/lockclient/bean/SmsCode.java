package com.alratix.lockclient.bean;

/**
 * Reply to an SMS code request: a numeric code and an error text; callers read nothing from it.
 */
public class SmsCode {

    private int code;
    private String error;
}
