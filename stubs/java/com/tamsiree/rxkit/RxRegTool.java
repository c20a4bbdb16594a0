// Stand-in for the RxTool library (com.tamsiree.rxkit): RxRegTool, text format checks.
package com.tamsiree.rxkit;

import java.util.regex.Pattern;

/**
 * Format checks by regular expression.
 */
public class RxRegTool {

    /** A mainland mobile number in its simple form: 11 digits starting with 1. */
    public static boolean isMobileSimple(String input) {
        return Pattern.matches("^1\\d{10}$", input);
    }
}
