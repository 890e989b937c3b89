// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk, not served by the
// registry): only the members the app calls; a load succeeds for a non-empty code id, and an ad is
// a plain placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    private final String codeId;
    private final int adCount;
    private final int orientation;
    private final MediationAdSlot mediationAdSlot;

    private AdSlot(Builder b) {
        codeId = b.codeId == null ? "" : b.codeId;
        adCount = b.adCount;
        orientation = b.orientation;
        mediationAdSlot = b.mediationAdSlot;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private int orientation = TTAdConstant.VERTICAL;
        private int imageWidth;
        private int imageHeight;
        private float expressWidth;
        private float expressHeight;
        private MediationAdSlot mediationAdSlot;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot slot) {
            mediationAdSlot = slot;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
