// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps, for a placement, the lower bound each key's value must reach. */
public class WMWaterfallFilter {
    private final String placementId;
    private final Map<String, String> greaterThanEqual = new LinkedHashMap<>();

    public WMWaterfallFilter(String placementId) {
        this.placementId = placementId;
    }

    public WMWaterfallFilter greaterThanEqual(String key, String value) {
        greaterThanEqual.put(key, value);
        return this;
    }
}
