/*
 * Declares NETEASY_YIDUN as the integer platform code 1.
 */
package com.zenvovel.asdk.analytics.control.common;

public class Platform {
    public static final int NETEASY_YIDUN = 1;
}
