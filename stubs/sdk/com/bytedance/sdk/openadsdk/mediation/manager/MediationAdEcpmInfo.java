// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk, not served by the
// registry): only the members the app calls; a load succeeds for a non-empty code id, and an ad is
// a plain placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** The shown ad's price record; the stand-in serves its own ads ("standin") at eCPM 0. */
public class MediationAdEcpmInfo {
    private final String slotId;
    private final String customData;

    public MediationAdEcpmInfo(String slotId, String customData) {
        this.slotId = slotId;
        this.customData = customData;
    }

    public String getEcpm() { return "0"; }

    public String getSdkName() { return "standin"; }

    public String getCustomSdkName() { return ""; }

    public String getSlotId() { return slotId; }

    public int getReqBiddingType() { return 0; }

    public String getErrorMsg() { return ""; }

    public String getRequestId() { return slotId; }

    public String getRitType() { return ""; }

    public String getAbTestId() { return ""; }

    public String getScenarioId() { return ""; }

    public String getSegmentId() { return ""; }

    public String getChannel() { return ""; }

    public String getSubChannel() { return ""; }

    public String getCustomData() { return customData; }
}
