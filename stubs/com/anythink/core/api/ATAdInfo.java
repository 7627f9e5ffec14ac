// Stand-in for the TopOn ad SDK's ad info: the stand-in is the only ad source, with no network and no price.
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

    public String getNetworkFirmId() {
        return SOURCE;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public double getEcpm() {
        return 0;
    }

    public int getEcpmPrecision() {
        return 0;
    }

    public String getCurrency() {
        return "CNY";
    }
}
