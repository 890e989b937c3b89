// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk, not served by the
// registry): only the members the app calls; a load succeeds for a non-empty code id, and an ad is
// a plain placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.bytedance.sdk.openadsdk;

/** What the app lets the SDK read; the defaults allow nothing. */
public abstract class TTCustomController {
    public boolean isCanUseLocation() { return false; }

    public TTLocation getTTLocation() { return null; }

    public boolean alist() { return false; }

    public boolean isCanUsePhoneState() { return false; }

    public String getDevImei() { return null; }

    public boolean isCanUseWifiState() { return false; }

    public String getMacAddress() { return null; }

    public boolean isCanUseWriteExternal() { return false; }

    public String getDevOaid() { return null; }

    public String getAndroidId() { return null; }

    public boolean isCanUsePersonalRecommend() { return false; }

    public boolean isCanReadDeviceId() { return false; }

    public boolean isCanUseAdLocation() { return false; }

    public boolean isCanUseLocationForAdRequest() { return false; }

    public String getGoogleAdId() { return null; }
}
