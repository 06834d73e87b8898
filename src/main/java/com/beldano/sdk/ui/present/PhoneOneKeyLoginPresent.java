/*
 * Keeps the one-key login exit call for callers, but only logs whether the login succeeded.
 */
package com.beldano.sdk.ui.present;

import com.beldano.sdk.util.LogTool;

/**
 * 一键登录. This SDK opens no carrier page, so there is nothing to close.
 */
public class PhoneOneKeyLoginPresent {

    public static void quitLoginPage(boolean success) {
        LogTool.d("quitLoginPage: " + success);
    }
}
