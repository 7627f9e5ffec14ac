// Stand-in for the ReYun tracking SDK (an analytics service): it logs each event under the tag "Tracking".
package com.reyun.tracking.sdk;

import android.util.Log;

public class Tracking {
    public static void setAdShow(String adsourceId, String placementId, String status) {
        // The real SDK reports the event to the ReYun service instead of logging it.
        Log.i("Tracking", "setAdShow " + adsourceId + " " + placementId + " " + status);
    }

    public static void setAdClick(String adsourceId, String placementId) {
        Log.i("Tracking", "setAdClick " + adsourceId + " " + placementId);
    }
}
