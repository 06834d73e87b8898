/*
 * Process-wide settings. AwSDK.init fills the app id, key and server URL, which HttpApi reads for
 * every request and its signature.
 */
package com.beldano.sdk;

import java.util.HashMap;
import java.util.Map;

public class Constants {
    public static String APP_ID = "";
    public static String APP_KEY = "";
    public static String SERVER_URL = "";
    public static String OAID = "";
    public static String CUSTOM_ID = "";
    /**
     * Scene id to ad id, filled from the server's ad config.
     */
    public static Map<String, String> CONFIG_AD_IDS = new HashMap<>();
}
