/*
 * Reads network, SIM, id, MAC, package and screen details through AwSDK.mApplication, so init must
 * run first. Most getters go through read, which turns a null value or any thrown exception into
 * an empty string. A SecurityException from a missing permission is one such exception.
 * getPackageName and getScreen call Android directly.
 */
package com.beldano.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.beldano.sdk.AwSDK;

import java.util.concurrent.Callable;

/**
 * Device facts read from Android's services; "" where Android refuses.
 */
public class DeviceUtil {

    /**
     * "WIFI", "MOBILE" for any other connection, or "" when offline.
     */
    public static String GetNetworkType() {
        return read(() -> {
            // getActiveNetworkInfo returns null with no network, which gives "" like a
            // disconnected one. Mobile, ethernet and every other connected non-Wi-Fi type all
            // report "MOBILE".
            NetworkInfo info = ((ConnectivityManager) AwSDK.mApplication.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
        });
    }

    public static String getIccId() {
        return read(() -> telephony().getSimSerialNumber());
    }

    public static String getAndroidId() {
        return read(() -> Settings.Secure.getString(AwSDK.mApplication.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getMac() {
        return read(() -> ((WifiManager) AwSDK.mApplication.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress());
    }

    public static String getProvidersName() {
        return read(() -> telephony().getSimOperatorName());
    }

    public static String getPackageName() {
        return AwSDK.mApplication.getPackageName();
    }

    /**
     * Width and height in pixels, as "1080*1920".
     */
    public static String getScreen() {
        DisplayMetrics metrics = AwSDK.mApplication.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) AwSDK.mApplication.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The value, or "" when it is null or Android refuses it.
     */
    private static String read(Callable<String> source) {
        try {
            String value = source.call();
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
