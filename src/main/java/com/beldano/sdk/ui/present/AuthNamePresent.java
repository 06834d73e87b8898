/*
 * Sets the shared play-time flag in z0.a_2; nothing here clears it.
 */
package com.beldano.sdk.ui.present;

import z0.a_2;

/**
 * 防沉迷
 */
public class AuthNamePresent {

    /**
     * Starts the play-time timing that SocketReportData reports.
     */
    public static void exeAntiAddiction() {
        a_2.a = true;
    }
}
