/*
 * A lazily made singleton Handler bound to the main looper; runOnMain lets helpers run UI work
 * from any thread.
 */
package com.beldano.sdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main looper.
 */
public class MainLooper extends Handler {
    private static MainLooper instance;

    private MainLooper() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainLooper getInstance() {
        if (instance == null) {
            instance = new MainLooper();
        }
        return instance;
    }

    /**
     * Runs at once on the main thread, else posts.
     */
    public void runOnMain(Runnable runnable) {
        // On the main thread the runnable finishes before runOnMain returns. From any other thread
        // it runs later, in queue order.
        if (Looper.myLooper() == getLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}
