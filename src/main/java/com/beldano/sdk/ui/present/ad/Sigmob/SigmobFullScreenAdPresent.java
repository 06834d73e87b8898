/*
 * Loads and shows one WindMill interstitial ad at a time. The ad and the scene it belongs to live
 * in static fields that every call and every listener callback share. loadAd resolves a scene id
 * to a server-configured ad id, then either reuses a loaded ad for that id or builds and requests
 * a new one. Its listener shows the ad unless the call was a preload. Playback events go to
 * AwSDK.awAdListener with type 2 and produce eCPM and show reports, and the slot is cleared once
 * the ad starts, ends, closes or fails.
 */
package com.beldano.sdk.ui.present.ad.Sigmob;

import a1.c_2;

import android.app.Activity;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.ChannelManage;
import com.beldano.sdk.Constants;
import com.beldano.sdk.bean.AdReportData;
import com.beldano.sdk.bean.EventData;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.ui.present.ad.AdPresent;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.LogTool;
import com.beldano.sdk.util.MMKVUtils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;

public class SigmobFullScreenAdPresent {
    /**
     * The single cached ad. Null means nothing is loading or loaded, and every path that clears it
     * also clears the fields below.
     */
    private static WMInterstitialAd interstitialAd;
    /**
     * mAdId is the ad id the slot belongs to. mLevel and mPlaceId are copied in only when a load
     * succeeds, and both report methods read them.
     */
    private static String mAdId, mLevel, mPlaceId;
    /**
     * True only between a successful load and the moment the ad starts, ends, closes or fails, and
     * marks the cached ad as reusable by a later loadAd for the same ad id.
     */
    private static boolean adIsPreload;

    /**
     * Checks run in order, and each failure ends the call with one loadFailed callback. If the ad
     * SDK is not yet initialized, the whole request is passed to AdPresent.initAndLoad with the
     * same arguments and an empty extend string. With isPreload true the ad is only loaded;
     * otherwise it is shown once ready.
     */
    public static void loadAd(Activity activity, String id, String level, boolean isPreload, String placeId) {
        if (Kits.Empty.check(id)) {
            callLoadFailed("场景id不能为空");
            return;
        }
        if (!AdPresent.AD_INIT_IS_SUCCESS) {//sdk未初始化
            AdPresent.initAndLoad(activity, id, level, isPreload, placeId, "", 2);
            return;
        }
        if (Kits.Empty.check(Constants.CONFIG_AD_IDS)) {
            callLoadFailed("未获取到广告id配置");
            return;
        }
        // The scene id is looked up in the server config, and a missing or empty entry fails the
        // load.
        String adId = Constants.CONFIG_AD_IDS.get(id);
        if (Kits.Empty.check(adId)) {
            callLoadFailed("服务端未配置该广告id");
            return;
        }
        // A loaded ad for the same ad id is reused without a new request. For example, a preload
        // for scene X followed by a show call for X goes straight to showAd.
        if (interstitialAd != null && !Kits.Empty.check(mAdId) && mAdId.equals(adId) && adIsPreload) {
            if (isPreload) {
                callLoadSuccess();
            } else {
                showAd(activity);
            }
            return;
        }

        // A new ad object is built only when the slot is empty or holds another ad id. A repeat
        // call for the same id whose load has not finished reuses that instance and requests it
        // again.
        if (interstitialAd == null || (!Kits.Empty.check(mAdId) && !mAdId.equals(adId))) {
            WMInterstitialAdRequest interstitialAdRequest = new WMInterstitialAdRequest(adId, "", null);
            interstitialAd = new WMInterstitialAd(activity, interstitialAdRequest);
            // Recorded now, so a load for another adId before this one succeeds builds its own ad.
            mAdId = adId;
        }
        // Captured so the success callback puts back the exact instance this call requested, even
        // if the static slot was cleared or replaced in the meantime.
        WMInterstitialAd ad = interstitialAd;
        // The load event is saved before the request, so it is recorded even when loading later
        // fails.
        reportLoadAd(adId);
        interstitialAd.loadAd();    //请求加载插屏广告
        // The listener captures this call's level, placeId and isPreload, which reach the static
        // fields only on load success.
        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                //插屏广告加载成功
                LogTool.d("sigmob加载插屏广告成功");
                // Records the ad that loaded and what it belongs to, because the eCPM and show
                // reports read these fields later.
                interstitialAd = ad;
                mAdId = adId;
                mLevel = level;
                mPlaceId = placeId;
                adIsPreload = true;
                callLoadSuccess();
                if (isPreload) return;
                showAd(activity);
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                //插屏广告开始播放
                LogTool.d("onFullAdShow");
                callVideoStart();
                // Runs before resetLocalAd, because reportAdEcpmInfo skips reporting when the slot
                // is null and reads mAdId, mLevel and mPlaceId.
                reportAdEcpmInfo(adInfo);
                // Clearing at play start means the next loadAd builds a fresh ad instead of
                // reusing this one.
                resetLocalAd();
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {
                //插屏视频播放完成
                LogTool.d("onFullVideoComplete");
                resetLocalAd();
            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                //插屏广告发生点击
                LogTool.d("onFullScreenClick");
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                //插屏广告被关闭
                LogTool.d("onFullAdClosed");
                callVideoClose();
                resetLocalAd();
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
                //插屏广告加载失败
                LogTool.d("sigmob加载插屏广告失败: " + windMillError.getErrorCode() + "---->" + windMillError.getMessage() + "----> adid:" + s);
                // Clearing before the failure callback means a retry made from that callback
                // starts with an empty slot and builds a new ad.
                resetLocalAd();
                callLoadFailed(windMillError.getMessage());
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String s) {
                //插屏广告播放失败
                LogTool.d("sigmob播放插屏广告失败: " + windMillError.getErrorCode() + "---->" + windMillError.getMessage() + "----> adid:" + s);
                resetLocalAd();
                callVideoError(windMillError.getMessage());
            }
        });

        LogTool.d("sigmob请求加载插屏广告");
    }

    /**
     * Saves a load_ad_event with ad_type 2. account is the logged-in user's account, or an empty
     * string when there is no user info or no account.
     */
    public static void reportLoadAd(String adId) {
        EventData.EventsBean bean = new EventData.EventsBean();
        bean.event = "load_ad_event";
        Map<String, Object> map = bean.properties;
        LoginResultBean.DataBean userInfo = MMKVUtils.getUserInfo();
        map.put("account", (userInfo != null && !Kits.Empty.check(userInfo.account)) ? userInfo.account : "");
        map.put("post_time", System.currentTimeMillis());
        map.put("ad_id", adId);
        map.put("ad_type", "2");
        map.put("channel_id", ChannelManage.channelId);
        map.put("advertiser", "Tobid");
        MMKVUtils.saveEventData(bean);
    }

    /**
     * Builds an analysis_ad_ecpm event from the slot fields, adding show_ecpm and show_ecpm_adn
     * only when the eCPM string is non-null. It then sends the show report through adReport.
     */
    public static void reportAdEcpmInfo(AdInfo adInfo) {
        try {
            if (interstitialAd != null) {
                EventData.EventsBean bean = new EventData.EventsBean();
                bean.event = "analysis_ad_ecpm";
                Map<String, Object> map = bean.properties;

                String eCPM = adInfo.geteCPM();
                String networkName = adInfo.getNetworkName();
                if (eCPM != null) {
                    map.put("show_ecpm", eCPM);
                    LogTool.d("show_ecpm ------>" + eCPM);
                    map.put("show_ecpm_adn", networkName);
                    LogTool.d("show_ecpm_adn ------>" + networkName);
                }
                map.put("ad_place", mPlaceId);
                map.put("ad_id", mAdId);
                map.put("ad_type", "2");
                // mLevel must be an integer string; for example "3" gives 3. An empty or
                // non-numeric level throws here, the catch below logs it, and neither the event
                // nor the show report is saved.
                map.put("level", Integer.parseInt(mLevel));
                map.put("advertiser", "Tobid");
                MMKVUtils.saveEventData(bean);
                adReport(adInfo);
            } else {
                LogTool.d("mRewardVideoAd = null ------>" + mPlaceId);
            }
        } catch (Exception e) {
            LogTool.d("report empm error");
        }
    }

    /**
     * Returns the slot to its empty state, so the next loadAd builds a new ad object.
     */
    private static void resetLocalAd() {
        interstitialAd = null;
        mAdId = "";
        mLevel = "";
        mPlaceId = "";
        adIsPreload = false;
    }

    /**
     * Plays the cached ad only when the SDK reports it ready. Otherwise the slot is cleared and
     * the app gets onVideoError rather than nothing.
     */
    private static void showAd(Activity activity) {
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity, null);
        } else {
            LogTool.e("Sigmob准备播放插屏广告失效");
            resetLocalAd();
            callVideoError("广告失效");
        }
    }

    private static void callVideoStart() {
        LogTool.d("callVideoStart()");
        if (AwSDK.awAdListener != null)
            AwSDK.awAdListener.onVideoStart(2);
    }

    private static void callVideoError(String error) {
        LogTool.d("callVideoError:" + error);
        if (AwSDK.awAdListener != null)
            AwSDK.awAdListener.onVideoError(error);
    }

    private static void callVideoClose() {
        LogTool.d("callVideoClose()");
        if (AwSDK.awAdListener != null)
            AwSDK.awAdListener.onVideoClosed(2);
    }

    private static void callLoadFailed(String error) {
        LogTool.d("callLoadFailed:" + error);
        if (AwSDK.awAdListener != null)
            AwSDK.awAdListener.loadFailed(2, error);
    }

    private static void callLoadSuccess() {
        LogTool.d("callLoadSuccess:");
        if (AwSDK.awAdListener != null)
            AwSDK.awAdListener.loadSuccess(2);
    }

    /**
     * Builds the show report from the slot fields and the play info and hands it to c_2.a. revenue
     * is the eCPM parsed as a float (for example "12.5" gives 12.5f), and it is left unset when
     * the eCPM is empty.
     */
    private static void adReport(AdInfo info) {
        AdReportData data = new AdReportData();
        data.ad_id = mAdId;
        data.ad_type = "2";
        if (info != null) {
            String eCPM = info.geteCPM();
            if (!Kits.Empty.check(eCPM)) {
                data.revenue = Float.parseFloat(eCPM);
                LogTool.d("show_ecpm ------>" + eCPM);
            }
            if (!Kits.Empty.check(info.getNetworkName())) {
                data.ad_platform = info.getNetworkName();
                LogTool.d("show_ecpm_adn ------>" + info.getNetworkName());
            }
        }
        data.action_type = "show";
        data.status = 1;
        data.ad_place = mPlaceId;
        data.advertiser = "Tobid";
        c_2.a(data);
    }
}
