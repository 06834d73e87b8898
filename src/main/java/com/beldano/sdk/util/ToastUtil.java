/*
 * Runs toasts through MainLooper so callbacks on other threads can show messages. Using the
 * application context keeps the toast independent of any activity.
 */
package com.beldano.sdk.util;

import android.widget.Toast;

import com.beldano.sdk.AwSDK;

public class ToastUtil {
    /**
     * Shows a short toast on the main thread, whichever thread calls.
     */
    public static void toast(final String msg) {
        MainLooper.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AwSDK.mApplication, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
