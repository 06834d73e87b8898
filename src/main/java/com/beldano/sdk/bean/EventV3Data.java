/*
 * Carries a batch of events together with a fuller device profile. It holds user and device ids,
 * customer and registration channel ids, app and SDK versions, network, time zone, package,
 * carrier, OS, hardware and screen details, and a data_source of "client". Every field is read
 * when the object is constructed, so static values such as ChannelManage.regChannelId must already
 * be set by then. Unlike the other report classes here, app_ver holds only the app version, and
 * the SDK version sits in sdk_ver.
 */
package com.beldano.sdk.bean;

import android.os.Build;

import com.beldano.sdk.AwSDK;
import com.beldano.sdk.ChannelManage;
import com.beldano.sdk.Constants;
import com.beldano.sdk.util.DeviceUtil;
import com.beldano.sdk.util.Kits;
import com.snail.antifake.jni.EmulatorDetectUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 用户事件上报
 */
public class EventV3Data implements Serializable {
    /**
     * 用户id
     */
    public String user_id ="";
    /**
     * 设备标识
     */
    public String device_id ="";
    /**
     * 客户id
     */
    public String customer_id = Constants.CUSTOM_ID;
    /**
     * 渠道id
     */
    public String channel_id = ChannelManage.regChannelId;
    /**
     * 应用版本信息
     */
    public String app_ver = Kits.Package.getVersionName();
    /**
     * SDK版本
     */
    public String sdk_ver = "3.5.8";

    /**
     * 网络类型
     */
    public String network_type = DeviceUtil.GetNetworkType();
    /**
     * 时区
     */
    public String timezone = TimeZone.getDefault().getID();

    /**
     * packageName
     */
    public String package_name = DeviceUtil.getPackageName();
    /**
     * 是否模拟器
     */
    public int simulator = EmulatorDetectUtil.a(AwSDK.mApplication)?1:0;
    /**
     * 操作系统
     */
    public String os ="android";
    /**
     * 运营商
     */
    public String carrier = DeviceUtil.getProvidersName();
    /**
     * 系统版本
     */
    public String os_ver = Build.VERSION.RELEASE;
    /**
     * 制造商
     */
    public String manufacturer = Build.MANUFACTURER;
    /**
     * 设备型号
     */
    public String model =Build.MODEL;
    /**
     * 屏幕宽
     */
    public String screen = DeviceUtil.getScreen();

    /**
     * 来源client/server
     */
    public String data_source ="client";

    /**
     * Starts null, and the caller supplies the entries.
     */
    public List<EventsBean> events;

    /**
     * Each entry takes a fresh event_flag from Kits.createRandom6 and its time in whole seconds.
     * Its event_channel_id comes from ChannelManage.channelId and falls back to "0" when
     * Kits.Empty.check reports that id as empty.
     */
    public static class EventsBean implements Serializable {
        /**
         * 事件id
         */
        public String event_id ="";
        /**
         * 事件渠道id
         */
        public String event_channel_id = Kits.Empty.check(ChannelManage.channelId)?"0":ChannelManage.channelId;
        /**
         * 事件时间
         */
        public long event_time = System.currentTimeMillis()/1000;
        /**
         * 事件标识
         */
        public String event_flag = Kits.createRandom6();

        /**
         * 自定义属性
         */
        public Map<String,Object> properties =new HashMap<>();


    }
}
