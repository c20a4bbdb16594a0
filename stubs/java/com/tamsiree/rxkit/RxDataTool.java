// Stand-in for the RxTool library (com.tamsiree.rxkit): RxDataTool, checks on data values.
package com.tamsiree.rxkit;

/**
 * Checks on strings.
 */
public class RxDataTool {

    /** True for a non-empty string of digits only; false for null. */
    public static boolean isNumber(String str) {
        return str != null && str.matches("[0-9]+");
    }
}
