package com.alratix.lockclient.bean;

/**
 * Reply to adding a room: a numeric code and an error text; callers read nothing from it.
 */
public class RoomAdd {

    private int code;
    private String error;
}
