package com.alratix.lockclient.bean;

/**
 * Plain reply of calls that return no data, and the error body of a failed call: a numeric code
 * and an error text.
 */
public class Msg {

    private int code;
    private String error;

    public String getError() {
        return error;
    }
}
