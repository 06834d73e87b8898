package com.windmill.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.models.AdInfo;

import java.util.Map;

/**
 * Stand-in for the WindMill ad SDK (not served): the part that its rewarded and interstitial ads
 * share. Every callback comes later on the main looper, never inside the call. Once the SDK is
 * started, a load succeeds for a non-empty placement id; the ad is ready from then until show,
 * which plays it through at once.
 */
public abstract class WMStandInAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private boolean ready;

    protected WMStandInAd(WMAdRequest request) {
        placementId = request.getPlacementId();
    }

    /**
     * Loads make no network request here, so any non-empty id succeeds once started; the real SDK
     * fetches an ad and can fail.
     */
    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (WindMillAd.sharedAds().appId == null) {
                    onLoadError(new WindMillError(600000, "ad sdk not started"), placementId);
                } else if (placementId == null || placementId.isEmpty()) {
                    onLoadError(new WindMillError(600100, "placement id is empty"), placementId);
                } else {
                    ready = true;
                    onLoadSuccess(placementId);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, Map<String, String> options) {
        if (!ready) {
            return;
        }
        ready = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                onPlay(new AdInfo());
            }
        });
    }

    protected abstract void onLoadSuccess(String placementId);

    protected abstract void onLoadError(WindMillError error, String placementId);

    /**
     * Start, end, the reward (rewarded ads only) and close, in that order.
     */
    protected abstract void onPlay(AdInfo info);
}
