// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.models;

/** The ad that was shown: its placement and price. */
public class AdInfo {
    private final String placementId;
    private final String eCPM;

    public AdInfo(String placementId, String eCPM) {
        this.placementId = placementId;
        this.eCPM = eCPM;
    }

    public String getPlacementId() {
        return placementId;
    }

    @Override
    public String toString() {
        return "{\"placementId\":\"" + placementId + "\",\"eCPM\":\"" + eCPM + "\"}";
    }
}
