// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk;

public class WMAdConfig {
    private final WMCustomController customController;

    private WMAdConfig(WMCustomController customController) {
        this.customController = customController;
    }

    public static class Builder {
        private WMCustomController customController;

        public Builder customController(WMCustomController controller) {
            customController = controller;
            return this;
        }

        public WMAdConfig build() {
            return new WMAdConfig(customController);
        }
    }
}
