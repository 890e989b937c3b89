// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk, not served by the
// registry): only the members the app calls; a load succeeds for a non-empty code id, and an ad is
// a plain placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    final String appId;
    final boolean useMediation;
    final boolean supportMultiProcess;
    final TTCustomController customController;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        useMediation = b.useMediation;
        supportMultiProcess = b.supportMultiProcess;
        customController = b.customController;
    }

    public static class Builder {
        private String appId;
        private boolean useMediation;
        private boolean supportMultiProcess;
        private TTCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder useMediation(boolean use) {
            useMediation = use;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            supportMultiProcess = support;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            customController = controller;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
