/*
 * Runs under Robolectric with the SDK initialised against a mock server. It checks that each
 * report bean, once serialized, already carries the app, device, channel and stored-user values.
 */
package com.beldano.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldano.sdk.bean.ActiveReportData;
import com.beldano.sdk.bean.EventData;
import com.beldano.sdk.bean.EventV3Data;
import com.beldano.sdk.bean.FirstStartData;
import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.bean.SocketReportData;
import com.beldano.sdk.util.MMKVUtils;
import com.beldano.sdk.util.fastjson.FastJsonUtils;

import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import z0.a_2;

@RunWith(RobolectricTestRunner.class)
public class ReportDataTest {

    private static JSONObject json(Object payload) {
        // The payload goes through the JSON string and back, so the checks see it exactly as it
        // would be sent.
        return JSON.parseObject(FastJsonUtils.toJson(payload));
    }

    @Test
    public void payloadsComeFilledFromTheAppDeviceChannelAndUser() {
        TestSupport.initSdk(new MockWebServer());
        // Static fields outlive a single test, so the channel and the timing flag are set here
        // rather than assumed.
        ChannelManage.channelId = "";
        a_2.a = true;
        // now is in seconds to match the timestamp fields checked below; the one-second tolerance
        // covers the clock ticking during the test.
        long now = System.currentTimeMillis() / 1000;

        JSONObject active = json(new ActiveReportData());
        assertEquals("1.0&3.5.8", active.getString("app_ver"));
        assertEquals("test-app", active.getString("app_id"));
        // Only the width*height shape is checked, since the pixel counts depend on the emulated
        // display.
        assertTrue(active.getString("screen").matches("\\d+\\*\\d+"));
        assertEquals("MOBILE", active.getString("network_type"));

        EventData event = new EventData();
        event.events = Collections.singletonList(new EventData.EventsBean());
        assertTrue(Math.abs(json(event).getJSONArray("events").getJSONObject(0).getLongValue("timestamp") - now) <= 1);

        EventV3Data v3 = new EventV3Data();
        v3.events = Collections.singletonList(new EventV3Data.EventsBean());
        JSONObject v3Json = json(v3);
        assertEquals("com.beldano.sdk", v3Json.getString("package_name"));
        JSONObject v3Event = v3Json.getJSONArray("events").getJSONObject(0);
        // With channelId cleared, the event's channel comes out as "0". event_flag is random, so
        // only its length of six is checked.
        assertEquals("0", v3Event.getString("event_channel_id"));
        assertEquals(6, v3Event.getString("event_flag").length());

        assertTrue(Math.abs(json(new FirstStartData()).getLongValue("post_time") - now) <= 1);

        // The openid is empty before any user is stored and is the account after saveUserInfo, so
        // the bean reads the stored user when it is constructed.
        assertEquals("", json(new SocketReportData("x")).getString("openid"));
        LoginResultBean.DataBean user = new LoginResultBean.DataBean();
        user.account = "player1";
        MMKVUtils.saveUserInfo(user);
        JSONObject socket = json(new SocketReportData("x"));
        assertEquals("player1", socket.getString("openid"));
        assertEquals("x", socket.getString("data"));
        assertEquals("1", socket.getString("timing"));
    }
}
