package com.alratix.lockclient.utils;

/**
 * Masks personal data for display, e.g. a phone number as 138****1234.
 */
public class DesensitizationUtil {

    /**
     * Keeps the first index and the last end characters and replaces the ones between with '*'.
     * A text too short to have a middle is returned as it is.
     */
    public static String around(String str, int index, int end) {
        if (str.length() <= index + end) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, index));
        for (int i = index; i < str.length() - end; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - end)).toString();
    }
}
