/*
 * Holds one batch of user events for upload. The outer object carries the app, channel, device,
 * network, version and time zone fields, and events holds the individual entries. Each initialized
 * field is read when the object is constructed. unique_id starts empty, channel_id starts as "0",
 * and device_id stays null until it is set.
 */
package com.beldano.sdk.bean;

import com.beldano.sdk.Constants;
import com.beldano.sdk.util.DeviceUtil;
import com.beldano.sdk.util.Kits;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 用户事件上报
 */
public class EventData implements Serializable {
    /**
     * 应用id
     */
    public String app_id = Constants.APP_ID;
    /**
     * 用户标识
     */
    public String unique_id ="";
    /**
     * 渠道id
     */
    public String channel_id ="0";
    /**
     * 设备标识
     */
    public String device_id;
    /**
     * 网络类型
     */
    public String network_type =DeviceUtil.GetNetworkType();
    /**
     * 应用版本信息
     */
    public String app_ver = Kits.Package.getVersionName()+ "&3.5.8";
    /**
     * 时区
     */
    public String timezone = TimeZone.getDefault().getID();

    /**
     * 操作系统
     */
    public String equipmentType = "Android";

    public List<EventsBean> events;

    /**
     * Each entry stamps its own time in whole seconds when it is created, so 12345678 ms becomes
     * 12345.
     */
    public static class EventsBean implements Serializable {
        /**
         * 事件名
         */
        public String event ="";
        /**
         * 事件时间 秒级时间戳
         */
        public long timestamp = System.currentTimeMillis()/1000;
        /**
         * 事件属性
         */
        public Map<String,Object> properties =new HashMap<>();


    }
}
