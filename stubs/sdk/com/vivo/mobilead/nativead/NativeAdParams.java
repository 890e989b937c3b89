// Stand-in for the vivo ad SDK (com.vivo.*, not served by the registry): only the members the
// vivo adapter calls; a placement holds the ads put in stock for it (by price), and a load reports
// them, or no ad when there are none.
package com.vivo.mobilead.nativead;

public class NativeAdParams {
    final String posId;
    final int adCount;

    private NativeAdParams(Builder b) {
        posId = b.posId;
        adCount = b.adCount;
    }

    public static class Builder {
        private final String posId;
        private int adCount = 1;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public NativeAdParams build() {
            return new NativeAdParams(this);
        }
    }
}
