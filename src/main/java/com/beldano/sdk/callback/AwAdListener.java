/*
 * Callbacks the game implements to follow an ad's load, play, close and reward. AdPresent reports
 * a failed config fetch through loadFailed.
 */
package com.beldano.sdk.callback;

/**
 * The game's ad listener. The int is the ad type code: 0 rewarded video, 2 interstitial.
 */
public interface AwAdListener {

    void loadSuccess(int type);

    void loadFailed(int type, String error);

    void onVideoStart(int type);

    void onVideoError(String error);

    void onVideoClosed(int type);

    void onRewardVerify();
}
