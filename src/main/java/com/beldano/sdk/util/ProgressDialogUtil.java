/*
 * Keeps one ProgressDialog in a shared instance. show skips a gone activity or a dialog already
 * showing; BaseHttpListener calls dismiss on every reply or failure.
 */
package com.beldano.sdk.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog at a time, shown while a request runs.
 */
public class ProgressDialogUtil {
    private static final ProgressDialogUtil instance = new ProgressDialogUtil();
    private ProgressDialog dialog;

    public static ProgressDialogUtil getInstance() {
        return instance;
    }

    public void show(Activity activity) {
        if (ContextUtil.isDestroy(activity) || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog wasn't showing, so the next show always builds
        // a new one.
        dialog = null;
    }
}
