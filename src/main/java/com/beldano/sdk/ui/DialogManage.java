/*
 * Tracks one login dialog so a new one can replace it. Closing clears the field, so a second close
 * does nothing.
 */
package com.beldano.sdk.ui;

import android.app.Dialog;

public class DialogManage {
    /**
     * The login dialog on screen, set by LoginPresent.showLoginDialog.
     */
    public static Dialog loginDialog;

    public static void closeLoginDialog() {
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }
}
