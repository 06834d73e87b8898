package com.beldano.sdk.bean;

import android.os.Build;

import com.beldano.sdk.ChannelManage;
import com.beldano.sdk.Constants;
import com.beldano.sdk.util.DeviceUtil;
import com.beldano.sdk.util.Kits;

import java.io.Serializable;

/**
 * app激活
 */
public class ActiveReportData implements Serializable {
    /**
     * 渠道id
     */
    public String channel_id = ChannelManage.channelId;
    /**
     * 应用id
     */
    public String app_id = Constants.APP_ID;
    /**
     * 应用版本
     */
    public String app_ver = Kits.Package.getVersionName()+ "&3.5.8";
    /**
     * 设备标识
     */
    public String device_id;
    /**
     * 网络类型
     */
    public String network_type =DeviceUtil.GetNetworkType();
    /**
     * sim卡信息
     */
    public String sim = DeviceUtil.getIccId();
    /**
     * 制造商
     */
    public String manufacturer = Build.MANUFACTURER;
    /**
     * 设备型号
     */
    public String model =Build.MODEL;
    /**
     * 系统
     */
    public String os = "android";
    /**
     * 系统版本
     */
    public String os_ver = Build.VERSION.RELEASE;
    /**
     * 屏幕宽高
     */
    public String screen = DeviceUtil.getScreen();
    /**
     * 运营商
     */
    public String carrier = "";
    /**
     * imei标识
     */
    public String imei = "";
    /**
     * imei2标识
     */
    public String imei2 = "";
    /**
     * oaid
     */
    public String oaid = Constants.OAID;
    /**
     * anid
     */
    public String android_id = DeviceUtil.getAndroidId();
    /**
     * mac地址
     */
    public String mac = DeviceUtil.getMac();



}
