/*
 * Stores the logged-in user and a queue of pending events as JSON strings under two keys of one
 * private preferences file. getToken reads back through getUserInfo, and saveEventData appends to
 * the queue. Every access goes through AwSDK.mApplication, so init must run first.
 */
package com.beldano.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.beldano.sdk.AwSDK;
import com.beldano.sdk.bean.EventData;
import com.beldano.sdk.bean.LoginResultBean;

/**
 * The SDK's local store. MMKV's native library can't load everywhere the SDK runs, so this keeps
 * its values as JSON in the app's SharedPreferences.
 */
public class MMKVUtils {
    public static final String PREFS_NAME = "aw_sdk";
    public static final String KEY_USER_INFO = "user_info";
    public static final String KEY_EVENT_DATA = "event_data";

    private static SharedPreferences prefs() {
        return AwSDK.mApplication.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(LoginResultBean.DataBean userInfo) {
        prefs().edit().putString(KEY_USER_INFO, JSON.toJSONString(userInfo)).apply();
    }

    /**
     * @return the stored user, or null when none is stored
     */
    public static LoginResultBean.DataBean getUserInfo() {
        String json = prefs().getString(KEY_USER_INFO, null);
        return json == null ? null : JSON.parseObject(json, LoginResultBean.DataBean.class);
    }

    public static String getToken() {
        LoginResultBean.DataBean userInfo = getUserInfo();
        // A missing user and a user with no token both give "", never null.
        return userInfo == null || userInfo.token == null ? "" : userInfo.token;
    }

    /**
     * Appends the event to the ones waiting to be reported.
     */
    public static void saveEventData(EventData.EventsBean bean) {
        // A missing key starts from "[]", so the first save stores a one-element array. Each later
        // save rewrites the whole list with one more entry.
        JSONArray events = JSON.parseArray(prefs().getString(KEY_EVENT_DATA, "[]"));
        events.add(bean);
        prefs().edit().putString(KEY_EVENT_DATA, events.toJSONString()).apply();
    }
}
