/*
 * Stand-in for the jaydenxiao common library's BaseModel: the marker interface every contract Model
 * extends. It declares nothing.
 */
package com.jaydenxiao.common.base;

/** Marker for the model side of a contract. */
public interface BaseModel {
}
