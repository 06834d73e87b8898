/*
 * Loads, shows and rewards one WindMill rewarded video ad at a time, keeping it and its scene data
 * in static fields shared by all calls. loadAd resolves the scene id to a configured ad id, reuses
 * a loaded ad for that id or builds and requests one, then shows it unless the call was a preload.
 * When playback ends, only the reuse flag drops and the fields stay, so the reward callback can
 * still report eCPM. Reward, close and errors clear the slot. Events go to AwSDK.awAdListener with
 * type 0, and the extend string travels to the show report as ad_data.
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
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.Map;

public class SigmobRewardAdPresent {
    /**
     * The single cached ad. Null means nothing is loading or loaded.
     */
    private static WMRewardAd rewardVideoAd;
    /**
     * mLevel and mPlaceId are set on load success and read by the reports. adExt holds the extend
     * value of the last successful load, and resetLocalAd leaves it untouched, so only the next
     * load success replaces it.
     */
    private static String mAdId, mLevel, mPlaceId, adExt;
    /**
     * Set on load success and cleared when playback ends or the slot resets, so the reuse check
     * and showAd accept an ad only before it has been played.
     */
    private static boolean adIsPreload;

    /**
     * Checks run in order, and each failure ends the call with one loadFailed callback. Before SDK
     * initialization the request, extend included, is passed to AdPresent.initAndLoad. With
     * isPreload true the ad is only loaded; otherwise it is shown once ready.
     */
    public static void loadAd(Activity activity, String id, String level, boolean isPreload, String placeId, String extend) {
        if (Kits.Empty.check(id)) {
            callLoadFailed("场景id不能为空");
            return;
        }
        if (!AdPresent.AD_INIT_IS_SUCCESS) {//sdk未初始化
            AdPresent.initAndLoad(activity, id, level, isPreload, placeId, extend, 1);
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
        // A loaded, not yet played ad for the same ad id is reused without a new request.
        if (rewardVideoAd != null && !Kits.Empty.check(mAdId) && mAdId.equals(adId) && adIsPreload) {
            if (isPreload) {
                callLoadSuccess();
            } else {
                showAd(activity);
            }
            return;
        }
        // A new ad object is built only when the slot is empty or holds another ad id, and it is
        // created on AwSDK.mActivity rather than the activity passed in.
        if (rewardVideoAd == null || (!Kits.Empty.check(mAdId) && !mAdId.equals(adId))) {
            WMRewardAdRequest rewardAdRequest = new WMRewardAdRequest(adId, "", null);
            rewardVideoAd = new WMRewardAd(AwSDK.mActivity, rewardAdRequest);
            // Recorded now, so a load for another adId before this one succeeds builds its own ad.
            mAdId = adId;
        }
        // Captured so the success callback puts back the exact instance this call requested, even
        // if the slot was cleared or replaced meanwhile.
        WMRewardAd ad = rewardVideoAd;
        reportLoadAd(adId);
        // The listener is set before the request starts. It captures this call's level, placeId,
        // extend and isPreload, which reach the static fields only on load success.
        rewardVideoAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String s) {
                //视频广告加载成功
                LogTool.d("sigmob加载广告成功");
                // The slot takes the ad that loaded, with the fields it was loaded for.
                rewardVideoAd = ad;
                mAdId = adId;
                mLevel = level;
                mPlaceId = placeId;
                adExt = extend;
                adIsPreload = true;
                callLoadSuccess();
                if (isPreload) return;
                showAd(activity);
            }

            @Override
            public void onVideoAdPlayStart(AdInfo info) {
                //视频广告开始播放
                LogTool.d("onRewardedAdShow");
                callVideoStart();
                // The show report is sent at play start, while the slot still holds mAdId,
                // mPlaceId and adExt.
                adReport(info);
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo info) {
                //视频广告播放完成
                LogTool.d("onVideoComplete");
                // The played ad is no longer offered for reuse, but the slot keeps its fields for
                // the reward callback that follows.
                adIsPreload = false;
            }

            @Override
            public void onVideoAdClosed(AdInfo info) {
                //视频广告被关闭
                LogTool.d("onRewardedAdClosed");
                callVideoClose();
                // Clears the slot. If the reward already arrived, the slot was cleared there, and
                // clearing again changes nothing.
                resetLocalAd();
            }

            @Override
            public void onVideoAdLoadError(WindMillError windMillError, String s) {
                //视频广告加载失败
                LogTool.d("sigmob加载广告失败: " + windMillError.getErrorCode() + "---->" + windMillError.getMessage() + "----> adid:" + adId);
                // Clearing before the failure callback means a retry made from that callback
                // starts with an empty slot.
                resetLocalAd();
                callLoadFailed(windMillError.getMessage());
            }

            @Override
            public void onVideoAdPlayError(WindMillError windMillError, String s) {
                //视频广告播放失败
                LogTool.d("onVideoError:" + windMillError.getMessage());
                callVideoError(windMillError.getMessage());
                resetLocalAd();
            }

            @Override
            public void onVideoAdClicked(AdInfo info) {
                //视频广告发生点击
                LogTool.d("onRewardClick");
            }

            @Override
            public void onVideoRewarded(AdInfo info, WMRewardInfo wmRewardInfo) {
                //激励已下发
                LogTool.d("onRewardArrived");
                // The eCPM event needs rewardVideoAd non-null and the slot fields, so it runs
                // before resetLocalAd. The reward is then forwarded via onRewardVerify.
                reportAdEcpmInfo(info);
                callRewardVerify();
                resetLocalAd();
            }
        });

        rewardVideoAd.loadAd();

        LogTool.d("sigmob请求加载视频广告");
    }

    /**
     * Saves a load_ad_event with ad_type 0. account falls back to an empty string when there is no
     * user or no account.
     */
    public static void reportLoadAd(String adId) {
        EventData.EventsBean bean = new EventData.EventsBean();
        bean.event = "load_ad_event";
        Map<String, Object> map = bean.properties;
        LoginResultBean.DataBean userInfo = MMKVUtils.getUserInfo();
        map.put("account", (userInfo != null && !Kits.Empty.check(userInfo.account)) ? userInfo.account : "");
        map.put("post_time", System.currentTimeMillis());
        map.put("ad_id", adId);
        map.put("ad_type", "0");
        map.put("channel_id", ChannelManage.channelId);
        map.put("advertiser", "Tobid");
        MMKVUtils.saveEventData(bean);
    }

    /**
     * Builds an analysis_ad_ecpm event from the slot fields, adding show_ecpm and show_ecpm_adn
     * only for a non-null eCPM. The show report is sent separately at play start.
     */
    public static void reportAdEcpmInfo(AdInfo adInfo) {
        try {
            if (rewardVideoAd != null) {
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
                map.put("ad_type", "0");
                // mLevel must be an integer string; for example "2" gives 2. An empty or
                // non-numeric level throws, the catch logs it, and the event is not saved.
                map.put("level", Integer.parseInt(mLevel));
                map.put("advertiser", "Tobid");
                MMKVUtils.saveEventData(bean);
            } else {
                LogTool.d("mRewardVideoAd = null ------>" + mPlaceId);
            }
        } catch (Exception e) {
            LogTool.d("report empm error");
        }
    }

    /**
     * Returns the slot to its empty state so the next loadAd builds a new ad object.
     */
    private static void resetLocalAd() {
        rewardVideoAd = null;
        mAdId = "";
        mLevel = "";
        mPlaceId = "";
        adIsPreload = false;
    }

    /**
     * Requiring adIsPreload means an ad whose playback has ended is not shown again, even while it
     * is still in the slot. Any failed check clears the slot and sends onVideoError.
     */
    private static void showAd(Activity activity) {
        if (adIsPreload && rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.show(activity, null);
            LogTool.d("Sigmob准备播放视频广告");
        } else {
            LogTool.e("Sigmob准备播放视频广告失效");
            resetLocalAd();
            callVideoError("广告失效");
        }
    }

    private static void callRewardVerify() {
        LogTool.d("callRewardVerify()");
        if (AwSDK.awAdListener != null)
            AwSDK.awAdListener.onRewardVerify();
    }

    private static void callVideoStart() {
        LogTool.d("callVideoStart()");
        if (AwSDK.awAdListener != null)
            AwSDK.awAdListener.onVideoStart(0);
    }

    private static void callVideoError(String error) {
        LogTool.d("callVideoError:" + error);
        if (AwSDK.awAdListener != null)
            AwSDK.awAdListener.onVideoError(error);
    }

    private static void callVideoClose() {
        LogTool.d("callVideoClose()");
        if (AwSDK.awAdListener != null)
            AwSDK.awAdListener.onVideoClosed(0);
    }

    private static void callLoadFailed(String error) {
        LogTool.d("callLoadFailed:" + error);
        if (AwSDK.awAdListener != null)
            AwSDK.awAdListener.loadFailed(0, error);
    }

    private static void callLoadSuccess() {
        LogTool.d("callLoadSuccess:");
        if (AwSDK.awAdListener != null)
            AwSDK.awAdListener.loadSuccess(0);
    }

    /**
     * Builds the show report and hands it to c_2.a. revenue is the eCPM parsed as a float (for
     * example "8.0" gives 8.0f), and ad_data carries the extend string from the last successful
     * load.
     */
    private static void adReport(AdInfo info) {
        AdReportData data = new AdReportData();
        data.ad_id = mAdId;
        data.ad_type = "0";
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
        data.ad_data = adExt;
        data.advertiser = "Tobid";
        c_2.a(data);
    }
}
