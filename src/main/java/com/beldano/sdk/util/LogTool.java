/*
 * Writes debug and error lines to Android's log under one fixed tag.
 */
package com.beldano.sdk.util;

import android.util.Log;

public class LogTool {
    private static final String TAG = "AwSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
