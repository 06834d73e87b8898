package com.windmill.sdk;

import android.content.Context;

/**
 * Stand-in for the WindMill ad SDK (an ad service, not served): ads load only after its start.
 */
public class WindMillAd {
    private static final WindMillAd instance = new WindMillAd();
    String appId;

    public static WindMillAd sharedAds() {
        return instance;
    }

    public void startWithAppId(Context context, String appId) {
        this.appId = appId;
    }
}
