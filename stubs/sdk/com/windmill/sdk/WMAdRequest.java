// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk;

import com.windmill.sdk.models.AdInfo;

import java.util.Map;
import java.util.function.Consumer;

import adstandin.Placeholder;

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

    /** Loads later on the main thread: an empty placement id has no ad. */
    public void load(Consumer<WindMillError> failed, Runnable loaded) {
        Placeholder.post(() -> {
            if (placementId.isEmpty()) {
                failed.accept(WindMillError.ERROR_AD_NO_FILL);
            } else {
                loaded.run();
            }
        });
    }

    public AdInfo adInfo() {
        return new AdInfo(placementId, "0");
    }
}
