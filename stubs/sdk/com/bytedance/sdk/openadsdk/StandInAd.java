// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk, not served by the
// registry): only the members the app calls; a load succeeds for a non-empty code id, and an ad is
// a plain placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** What the stand-in's ads share: the slot and the price record filled in when shown. */
public class StandInAd {
    protected final AdSlot slot;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    protected TTAppDownloadListener downloadListener;

    StandInAd(AdSlot slot) {
        this.slot = slot;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    protected void shown() {
        mediationManager.setShowEcpm(new MediationAdEcpmInfo(slot.getCodeId(), ""));
    }
}
