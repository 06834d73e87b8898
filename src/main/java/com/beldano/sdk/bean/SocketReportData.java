/*
 * Builds a report payload from the saved token, app id, stored account and device details, with
 * data holding the caller's content. Field initializers run before each constructor body, so
 * initOpenId overwrites the empty openid default whenever MMKVUtils returns user info.
 */
package com.beldano.sdk.bean;

import android.os.Build;

import com.beldano.sdk.Constants;
import com.beldano.sdk.util.DeviceUtil;
import com.beldano.sdk.util.Kits;
import com.beldano.sdk.util.MMKVUtils;

import java.io.Serializable;

import z0.a_2;

public class SocketReportData implements Serializable {

    public SocketReportData(){
        initOpenId();
    }

    public void initOpenId(){
        LoginResultBean.DataBean userInfo = MMKVUtils.getUserInfo();
        if (userInfo!=null){
            openid = userInfo.account;
        }
    }

    /**
     * Sets data before looking up the account; a null argument replaces the empty default.
     */
    public SocketReportData(String data){
        this.data = data;
        initOpenId();
    }

    public String token = MMKVUtils.getToken();
    public String app_id = Constants.APP_ID;
    public String openid = "";
    public String data = "";
    public String ext = "";
    public String timing = a_2.a?"1":"0";
    public String app_ver = Kits.Package.getVersionName()+ "&3.5.8";
    public String os = "android";
    public String os_ver = Build.VERSION.RELEASE;
    public String carrier = DeviceUtil.getProvidersName();
    public String manufacturer = Build.MANUFACTURER;
    public String model =Build.MODEL;
    public String screen = DeviceUtil.getScreen();
    public String package_name = DeviceUtil.getPackageName();


}
