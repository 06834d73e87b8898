package com.windmill.sdk.models;

/**
 * Stand-in for the WindMill ad SDK (not served): the shown ad. No network sells it, so it has no
 * price and no network name.
 */
public class AdInfo {

    /**
     * Always null here, unlike the real SDK, which reports the shown ad's eCPM.
     */
    public String geteCPM() {
        return null;
    }

    public String getNetworkName() {
        return null;
    }
}
