/*
 * Runs the Sigmob reward and full-screen presenters against the WindMill stubs, whose callbacks
 * are posted to the main looper. A dispatcher answers every path: /ad/report requests are recorded
 * and acknowledged, and any other path gets an ad config whose ad_ids map scene names to ad ids.
 * Each test records the AwAdListener calls in order, then checks them along with the saved load
 * and eCPM events and the one signed show report. AD_INIT_IS_SUCCESS is cleared in setUp, and the
 * test that changes adIds clears it again before the load that must see the new ad_ids.
 */
package com.beldano.sdk.ui.present.ad;

import static com.beldano.sdk.TestSupport.savedEvents;
import static com.beldano.sdk.TestSupport.signedForm;
import static com.beldano.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.beldano.sdk.AwSDK;
import com.beldano.sdk.TestSupport;
import com.beldano.sdk.callback.AwAdListener;
import com.beldano.sdk.ui.present.ad.Sigmob.SigmobFullScreenAdPresent;
import com.beldano.sdk.ui.present.ad.Sigmob.SigmobRewardAdPresent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPresentTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the server's thread and read on the test thread, which is why it is a
     * copy-on-write list.
     */
    private final List<RecordedRequest> reports = new CopyOnWriteArrayList<>();
    /**
     * Filled by listener callbacks on the main looper, the same thread that waitFor runs on.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * volatile because the dispatcher reads it on the server thread while a test swaps it between
     * loads; it is spliced raw into the config reply.
     */
    private volatile String adIds = "{\"reward_scene\":\"r-ad\",\"interstitial_scene\":\"i-ad\"}";
    private Activity activity;

    @Before
    public void setUp() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Report requests are kept for assertEcpmEventAndReport and answered without data.
                if (request.getPath().equals("/ad/report")) {
                    reports.add(request);
                    return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}");
                }
                // Any other path, including the config request, gets code 200 with ad_app_id app
                // and the current adIds; by default reward_scene maps to r-ad and
                // interstitial_scene to i-ad.
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"ad_app_id\":\"app\",\"ad_ids\":" + adIds + "}}");
            }
        });
        activity = TestSupport.initSdk(server);
        AdPresent.AD_INIT_IS_SUCCESS = false;
        // Each call is logged with a prefix, so a rewarded close reads closed 0 and an
        // interstitial one closed 2; tests compare the whole list, so an extra or missing callback
        // fails them.
        AwSDK.awAdListener = new AwAdListener() {
            public void loadSuccess(int type) { calls.add("loadSuccess " + type); }
            public void loadFailed(int type, String error) { calls.add("loadFailed " + type + " " + error); }
            public void onVideoStart(int type) { calls.add("start " + type); }
            public void onVideoError(String error) { calls.add("error " + error); }
            public void onVideoClosed(int type) { calls.add("closed " + type); }
            public void onRewardVerify() { calls.add("reward"); }
        };
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void assertEcpmEventAndReport(String adId, String adType, String adData) throws Exception {
        // Index 1 because the load event is saved first; the eCPM event must carry a level
        // property of 3.
        JSONObject ecpm = savedEvents().getJSONObject(1);
        assertEquals("analysis_ad_ecpm", ecpm.getString("event"));
        assertEquals(3, ecpm.getJSONObject("properties").getIntValue("level"));
        // The report is sent on another thread, so the test waits until the dispatcher has
        // recorded exactly one.
        waitFor(() -> reports.size() == 1);
        // signedForm also checks the report's sign against the test key.
        Map<String, String> report = signedForm(reports.get(0));
        assertEquals(adId, report.get("ad_id"));
        assertEquals(adType, report.get("ad_type"));
        assertEquals("show", report.get("action_type"));
        // ad_data is the extra string given to the reward load; for the interstitial, whose loadAd
        // takes none, null means the form had no ad_data at all.
        assertEquals(adData, report.get("ad_data"));
    }

    @Test
    public void rewardedVideoLoadsShowsRewardsAndReports() throws Exception {
        // With false as the fourth argument, one call both loads and shows, so start, reward and
        // close follow loadSuccess.
        SigmobRewardAdPresent.loadAd(activity, "reward_scene", "3", false, "place", "ext");
        waitFor(() -> calls.contains("closed 0"));
        assertEquals(Arrays.asList("loadSuccess 0", "start 0", "reward", "closed 0"), calls);
        assertEquals("load_ad_event", savedEvents().getJSONObject(0).getString("event"));
        assertEcpmEventAndReport("r-ad", "0", "ext");
    }

    @Test
    public void preloadedVideoShowsLaterWithoutANewLoad() throws Exception {
        // With true, the call only preloads: just loadSuccess comes back and nothing plays.
        SigmobRewardAdPresent.loadAd(activity, "reward_scene", "3", true, "place", "ext");
        waitFor(() -> calls.contains("loadSuccess 0"));
        assertEquals(Arrays.asList("loadSuccess 0"), calls);

        // The second call, with false, plays the ad the stub still holds as ready; the list shows
        // no second loadSuccess.
        SigmobRewardAdPresent.loadAd(activity, "reward_scene", "3", false, "place", "ext");
        waitFor(() -> calls.contains("closed 0"));
        assertEquals(Arrays.asList("loadSuccess 0", "start 0", "reward", "closed 0"), calls);
        assertEcpmEventAndReport("r-ad", "0", "ext");
    }

    @Test
    public void interstitialLoadsShowsAndReports() throws Exception {
        SigmobFullScreenAdPresent.loadAd(activity, "interstitial_scene", "3", false, "place");
        waitFor(() -> calls.contains("closed 2"));
        assertEquals(Arrays.asList("loadSuccess 2", "start 2", "closed 2"), calls);
        // Interstitials report type 2 and never get a reward callback.
        assertEcpmEventAndReport("i-ad", "2", null);
    }

    @Test
    public void missingSceneOrConfigFailsTheLoad() throws Exception {
        // An empty scene gives the first failure in the list.
        SigmobRewardAdPresent.loadAd(activity, "", "3", false, "place", "ext");
        // With ad_ids empty, the named scene has no config to look up.
        adIds = "{}";
        SigmobRewardAdPresent.loadAd(activity, "reward_scene", "3", false, "place", "ext");
        // Both failures must be in before adIds changes again, or the next load could see the
        // wrong config.
        waitFor(() -> calls.size() == 2);
        adIds = "{\"reward_scene\":\"r-ad\"}";
        // Cleared again so the next load sees ad_ids holding only reward_scene, which has no
        // other_scene.
        AdPresent.AD_INIT_IS_SUCCESS = false;
        SigmobRewardAdPresent.loadAd(activity, "other_scene", "3", false, "place", "ext");
        waitFor(() -> calls.size() == 3);
        // The three messages are the SDK's own error strings and are compared word for word.
        assertEquals(Arrays.asList("loadFailed 0 场景id不能为空", "loadFailed 0 未获取到广告id配置",
                "loadFailed 0 服务端未配置该广告id"), calls);
    }
}
