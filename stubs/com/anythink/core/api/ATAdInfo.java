// Stand-in for the TopOn ad SDK's ad info: the stand-in is the only ad source.
package com.anythink.core.api;

public class ATAdInfo {
    private static final String SOURCE = "stand-in";
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getAdsourceId() {
        return SOURCE;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }
}
