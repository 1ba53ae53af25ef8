/*
 * Writes info, debug and error lines to android.util.Log, all under the tag ZenvovelSDK.
 */
package com.zenvovel.asdk.core.log;

import android.util.Log;

/**
 * SDK日志，统一使用一个tag
 */
public class LogUtils {
    private static final String TAG = "ZenvovelSDK";

    public static void printI(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
