/*
 * Empty class with no fields or methods, so it holds and carries no data.
 */
package com.alratix.lockclient.bean;

public class RoomInfo {
}
