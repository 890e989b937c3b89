// Stand-in for the WindMill (ToBid) ad SDK (com.velrilio.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.velrilio.sdk;

import com.velrilio.sdk.models.AdInfo;

import java.util.Map;

public class WMAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;

    public WMAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId == null ? "" : placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** The error a load reports, or null when the placement can be served. */
    public WindMillError loadError() {
        return placementId.isEmpty() ? WindMillError.ERROR_AD_NO_FILL : null;
    }

    public AdInfo adInfo() {
        return new AdInfo(placementId, "0");
    }
}
