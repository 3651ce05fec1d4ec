// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: what is known of one shown
// placeholder ad. Placeholders earn nothing, so the revenue is 0.
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {
    private final String placementId;
    private final String adFormat;
    private final String showId = UUID.randomUUID().toString();

    public ATAdInfo(String placementId, String adFormat) {
        this.placementId = placementId;
        this.adFormat = adFormat;
    }

    public String getCountry() {
        return "";
    }

    public String getCurrency() {
        return "USD";
    }

    public Double getPublisherRevenue() {
        return 0.0;
    }

    public String getTopOnAdFormat() {
        return adFormat;
    }

    public String getShowId() {
        return showId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement=" + placementId + ", format=" + adFormat + ", showId=" + showId + "}";
    }
}
