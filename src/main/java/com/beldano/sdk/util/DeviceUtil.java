package com.beldano.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.beldano.sdk.AwSDK;

/**
 * Device facts read from Android's services; "" where Android refuses.
 */
public class DeviceUtil {

    /**
     * "WIFI", "MOBILE" for any other connection, or "" when offline.
     */
    public static String GetNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AwSDK.mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIccId() {
        try {
            return emptyIfNull(telephony().getSimSerialNumber());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId() {
        try {
            return emptyIfNull(Settings.Secure.getString(AwSDK.mApplication.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMac() {
        try {
            WifiManager wifi = (WifiManager) AwSDK.mApplication.getSystemService(Context.WIFI_SERVICE);
            return emptyIfNull(wifi.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getProvidersName() {
        try {
            return emptyIfNull(telephony().getSimOperatorName());
        } catch (Exception e) {
            return "";
        }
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

    private static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }
}
