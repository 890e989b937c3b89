// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.splash;

import com.windmill.sdk.WMAdRequest;

import java.util.Map;

public class WMSplashAdRequest extends WMAdRequest {
    private boolean disableAutoHideAd;
    private String appTitle;
    private String appDesc;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    public void setDisableAutoHideAd(boolean disable) {
        disableAutoHideAd = disable;
    }

    public void setAppTitle(String title) {
        appTitle = title;
    }

    public void setAppDesc(String desc) {
        appDesc = desc;
    }

    /** The label of the placeholder: the app's title and description. */
    String label() {
        return getPlacementId() + " " + appTitle + " " + appDesc;
    }
}
