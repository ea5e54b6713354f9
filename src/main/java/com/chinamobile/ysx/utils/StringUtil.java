/*
 * Null-tolerant string helpers: null and "" both count as empty, while a string of spaces does
 * not.
 */
package com.chinamobile.ysx.utils;

public class StringUtil {

    public static boolean isEmptyOrNull(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Two nulls are the same string.
     */
    public static boolean isSameString(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }
}
