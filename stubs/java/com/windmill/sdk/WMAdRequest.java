package com.windmill.sdk;

import java.util.Map;

/**
 * Stand-in for the WindMill ad SDK (not served): what a rewarded or interstitial ad is asked for.
 */
public class WMAdRequest {
    private final String placementId;

    /**
     * userId and options are dropped here; the real request keeps both for the load.
     */
    public WMAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
