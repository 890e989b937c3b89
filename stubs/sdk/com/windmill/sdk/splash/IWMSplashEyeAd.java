// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** The small ad a splash leaves behind when it closes. */
public interface IWMSplashEyeAd {
    void show(Activity activity, View zoomOutView, WMSplashEyeAdListener listener);

    int[] getSuggestedSize(Context context);

    void onFinished();

    void destroy();
}
