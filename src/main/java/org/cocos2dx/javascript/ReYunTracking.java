/*
 * Thin static wrappers that pass ad show and click events, with their ad source and placement ids,
 * straight to the ReYun Tracking SDK.
 */
package org.cocos2dx.javascript;

import com.reyun.tracking.sdk.Tracking;

/**
 * Reports ads shown and clicked to the ReYun tracking SDK.
 */
public class ReYunTracking {
    public static void setAdShow(String adsourceId, String placementId, String status) {
        Tracking.setAdShow(adsourceId, placementId, status);
    }

    public static void setAdClick(String adsourceId, String placementId) {
        Tracking.setAdClick(adsourceId, placementId);
    }
}
