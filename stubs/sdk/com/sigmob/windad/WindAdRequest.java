// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served by the registry): only the
// members the app calls; loading succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.sigmob.windad;

import java.util.Map;
import java.util.function.Consumer;

import adstandin.Placeholder;

public class WindAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;

    public WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId == null ? "" : placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** Loads later on the main thread: an empty placement id has no ad. */
    public void load(Consumer<WindAdError> failed, Runnable loaded) {
        Placeholder.post(() -> {
            if (placementId.isEmpty()) {
                failed.accept(new WindAdError(500, "no ad for an empty placement id"));
            } else {
                loaded.run();
            }
        });
    }
}
