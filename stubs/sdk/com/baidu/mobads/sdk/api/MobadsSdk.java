// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served by the registry): only the
// members AdsBaidu and its listeners call; a load succeeds for a non-empty placement id once the SDK
// is started, and an ad is a plain placeholder (adstandin.Placeholder) with a close button.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstandin.Placeholder;

public class MobadsSdk {
    private static String appsid;

    /** Starts the SDK for a non-empty app id. */
    public static boolean init(Context context, String appId) {
        if (appId == null || appId.isEmpty()) return false;
        Placeholder.track(context);
        appsid = appId;
        return true;
    }

    public static boolean isInit() {
        return appsid != null;
    }

    static boolean served(String adPlaceId) {
        return isInit() && adPlaceId != null && !adPlaceId.isEmpty();
    }
}
