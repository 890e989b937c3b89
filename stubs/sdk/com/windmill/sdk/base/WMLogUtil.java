// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.base;

import android.util.Log;

public class WMLogUtil {
    public static final String TAG = "WindMill";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
