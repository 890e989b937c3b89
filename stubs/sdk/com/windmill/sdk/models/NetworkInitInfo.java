// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.models;

/** How one ad network's start went: 1 for started. */
public class NetworkInitInfo {
    private final String networkKey;
    private final int status;

    public NetworkInitInfo(String networkKey, int status) {
        this.networkKey = networkKey;
        this.status = status;
    }

    public String getNetworkKey() {
        return networkKey;
    }

    public int getStatus() {
        return status;
    }
}
