/*
 * Sets up ads before a load. It fetches the signed ad config, stores the scene-to-ad-id map in
 * Constants, starts the ad SDK with the server's app id and sets AD_INIT_IS_SUCCESS. It then hands
 * the caller's arguments to the rewarded or interstitial loader. A non-200 code or a network error
 * goes through callLoadFailed to the game's listener, and no load follows.
 */
package com.beldano.sdk.ui.present.ad;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.beldano.sdk.AwSDK;
import com.beldano.sdk.Constants;
import com.beldano.sdk.ui.present.ad.Sigmob.SigmobFullScreenAdPresent;
import com.beldano.sdk.ui.present.ad.Sigmob.SigmobRewardAdPresent;
import com.beldano.sdk.util.LogTool;
import com.windmill.sdk.WindMillAd;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;
import w0.HttpApi;
import x0.RxTransformers;

/**
 * 广告初始化: the ad config from the server, then the ad SDK's start.
 */
public class AdPresent {
    public static boolean AD_INIT_IS_SUCCESS = false;

    /**
     * Fetches the ad config into Constants.CONFIG_AD_IDS, starts the ad SDK and loads the ad again:
     * type 1 rewarded video, type 2 interstitial. A failed fetch reaches the game's listener.
     */
    public static void initAndLoad(final Activity activity, final String id, final String level, final boolean isPreload,
                                   final String placeId, final String extend, final int type) {
        HttpApi.getInstance()
                .getAdConfig(HttpApi.signed(new HashMap<String, String>()))
                .compose(RxTransformers.<JSONObject>ioToMain())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        // The reply arrives on the main thread. A non-200 code stops before
                        // anything is stored, so the previous ad ids stay.
                        if (json.getIntValue("code") != 200) {
                            callLoadFailed(type, json.getString("msg"));
                            return;
                        }
                        // If a 200 reply lacks data, the next line throws. RxJava's lambda
                        // observer routes that to the error consumer, so it still reaches
                        // callLoadFailed.
                        JSONObject data = json.getJSONObject("data");
                        JSONObject adIds = data.getJSONObject("ad_ids");
                        Map<String, String> configAdIds = new HashMap<>();
                        // A missing ad_ids object leaves an empty map. Each value becomes a
                        // string: a scene mapped to 123 gives "123".
                        if (adIds != null) {
                            for (Map.Entry<String, Object> entry : adIds.entrySet()) {
                                configAdIds.put(entry.getKey(), String.valueOf(entry.getValue()));
                            }
                        }
                        // The whole map is replaced, not merged, so scenes dropped from the config
                        // disappear.
                        Constants.CONFIG_AD_IDS = configAdIds;
                        WindMillAd.sharedAds().startWithAppId(activity, data.getString("ad_app_id"));
                        AD_INIT_IS_SUCCESS = true;
                        // Any type other than 1 loads an interstitial; extend goes only to the
                        // rewarded loader.
                        if (type == 1) {
                            SigmobRewardAdPresent.loadAd(activity, id, level, isPreload, placeId, extend);
                        } else {
                            SigmobFullScreenAdPresent.loadAd(activity, id, level, isPreload, placeId);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        callLoadFailed(type, e.getMessage());
                    }
                });
    }

    /**
     * The listener's type code: 0 for rewarded video, 2 for interstitial.
     */
    private static void callLoadFailed(int type, String error) {
        LogTool.d("ad init failed:" + error);
        // The listener is optional; with none set, the failure is only logged. Type 1 becomes 0,
        // and anything else becomes 2.
        if (AwSDK.awAdListener != null)
            AwSDK.awAdListener.loadFailed(type == 1 ? 0 : 2, error);
    }
}
