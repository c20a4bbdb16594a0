/*
 * Stand-in for the jaydenxiao common library's Utils: the JSON request body of the API calls and a
 * TabLayout indicator tweak.
 */
package com.jaydenxiao.common.utils;

import com.google.android.material.tabs.TabLayout;
import com.jaydenxiao.common.commonutils.JsonUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Request and view helpers. */
public class Utils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** The map as one JSON object (numbers stay numbers, null values are left out). */
    public static RequestBody getRequestBody(Map<String, ?> map) {
        return RequestBody.create(JSON, JsonUtils.toJson(map));
    }

    /** Makes the tab indicator as wide as the tab's text instead of the whole tab. */
    public static void setIndicator(TabLayout tabLayout) {
        tabLayout.setTabIndicatorFullWidth(false);
    }
}
