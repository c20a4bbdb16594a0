package com.alratix.lockclient.bean;

/**
 * Reply to the face recognition result call: a numeric code and an error text; callers read
 * nothing from it.
 */
public class FacesRecognition {

    private int code;
    private String error;
}
