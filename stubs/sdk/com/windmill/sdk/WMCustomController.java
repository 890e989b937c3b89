// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk;

import android.location.Location;

/** What the app lets the SDK read; the defaults allow nothing. */
public abstract class WMCustomController {
    public String getOAID() {
        return "";
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getImei() {
        return "";
    }

    public boolean isCanUseLocation() {
        return false;
    }

    public Location getLocation() {
        return null;
    }
}
