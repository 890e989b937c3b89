// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk, not served by the
// registry): only the members the app calls; a load succeeds for a non-empty code id, and an ad is
// a plain placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    private final Map<String, Object> extra;

    private MediationAdSlot(Map<String, Object> extra) {
        this.extra = extra;
    }

    public static class Builder {
        private boolean muted;
        private float volume;
        private boolean bidNotify;
        private final Map<String, Object> extra = new HashMap<>();

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            this.bidNotify = bidNotify;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            extra.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(extra);
        }
    }
}
