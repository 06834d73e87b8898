/*
 * The check run before attaching a view or dialog to an activity that may already be gone.
 */
package com.beldano.sdk.util;

import android.app.Activity;

public class ContextUtil {
    /**
     * True when the activity is gone: null, finishing or destroyed.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
