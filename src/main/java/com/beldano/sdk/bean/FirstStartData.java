/*
 * Describes a first-launch event with a timestamp in seconds, app id and version, all taken at
 * construction; the name, properties string and channel are left for the caller.
 */
package com.beldano.sdk.bean;

import com.beldano.sdk.Constants;
import com.beldano.sdk.util.Kits;

/**
 * 首次启动事件
 */
public class FirstStartData {
    /**
     * 事件时间 秒级时间戳
     */
    public long post_time = System.currentTimeMillis()/1000;

    public String event_name;
    public String event_properties;
    public String channel_id;
    /**
     * 应用id
     */
    public String app_id = Constants.APP_ID;
    /**
     * 应用版本信息
     */
    public String app_ver = Kits.Package.getVersionName()+"&3.5.8";

}
