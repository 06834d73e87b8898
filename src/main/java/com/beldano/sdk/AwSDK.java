/*
 * Keeps the game's activity and application in static fields, which the device, storage and dialog
 * helpers read. It also copies the app id, key and server URL into Constants for request signing
 * and the HTTP client.
 */
package com.beldano.sdk;

import android.app.Activity;
import android.app.Application;

import com.beldano.sdk.callback.AwAdListener;

/**
 * The SDK's entry: a game calls init once from its main activity before any other job.
 */
public class AwSDK {
    public static Application mApplication;
    public static Activity mActivity;
    /**
     * Set by the game to hear of its ads.
     */
    public static AwAdListener awAdListener;

    /**
     * @param serverUrl the backend's base URL, ending in "/"
     */
    public static void init(Activity activity, String appId, String appKey, String serverUrl) {
        mActivity = activity;
        mApplication = activity.getApplication();
        Constants.APP_ID = appId;
        Constants.APP_KEY = appKey;
        Constants.SERVER_URL = serverUrl;
    }
}
