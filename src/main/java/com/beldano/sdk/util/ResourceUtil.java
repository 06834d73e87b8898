/*
 * Resolves string resources by name in the game's package. An unknown name gives id 0, and
 * getString then throws Resources.NotFoundException.
 */
package com.beldano.sdk.util;

import com.beldano.sdk.AwSDK;

public class ResourceUtil {
    /**
     * A string resource looked up by its name.
     */
    public static String getString(String name) {
        int id = AwSDK.mApplication.getResources().getIdentifier(name, "string", AwSDK.mApplication.getPackageName());
        return AwSDK.mApplication.getString(id);
    }
}
