// Stand-in for the TopOn ad SDK's entry point: no ad network stands behind it, so there is nothing to set up.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    /**
     * Empty; the real init sets the SDK up.
     */
    public static void init(Context context, String appId, String appKey) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }
}
