/*
 * Stand-in for the jaydenxiao common library's JsonUtils: Gson conversion of beans to and from JSON.
 */
package com.jaydenxiao.common.commonutils;

import com.google.gson.Gson;

/** fromJson gives null for a null or empty string. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
