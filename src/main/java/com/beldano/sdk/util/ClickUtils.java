/*
 * Debounces taps with one timestamp shared by every button. Every call updates it, so taps 500 ms
 * apart all count as fast after the first.
 */
package com.beldano.sdk.util;

public class ClickUtils {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * True when this click comes within MIN_CLICK_INTERVAL ms of the last one.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
