// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk, not served by the
// registry): only the members the app calls; a load succeeds for a non-empty code id, and an ad is
// a plain placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private MediationAdEcpmInfo showEcpm;
    private boolean ready = true;

    /** A loaded ad is ready until it is destroyed. */
    public boolean isReady() {
        return ready;
    }

    /** Null until the ad is shown. */
    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void setShowEcpm(MediationAdEcpmInfo info) {
        showEcpm = info;
    }

    public void destroy() {
        showEcpm = null;
        ready = false;
    }
}
