package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WMStandInAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/**
 * Stand-in for the WindMill ad SDK (not served): a rewarded video, as WMStandInAd plays it.
 */
public class WMRewardAd extends WMStandInAd {
    private WMRewardAdListener listener;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        super(request);
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoadSuccess(String placementId) {
        if (listener != null) listener.onVideoAdLoadSuccess(placementId);
    }

    @Override
    protected void onLoadError(WindMillError error, String placementId) {
        if (listener != null) listener.onVideoAdLoadError(error, placementId);
    }

    @Override
    protected void onPlay(AdInfo info) {
        if (listener == null) return;
        // All four fire at once here, with no viewer; a real video ends and closes only as it is
        // watched and dismissed.
        listener.onVideoAdPlayStart(info);
        listener.onVideoAdPlayEnd(info);
        listener.onVideoRewarded(info, new WMRewardInfo());
        listener.onVideoAdClosed(info);
    }
}
