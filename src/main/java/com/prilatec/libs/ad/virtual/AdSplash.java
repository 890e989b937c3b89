/*
 * Splash variant of the web-page ad, shown full screen over the activity content with the caller's
 * callbacks passed straight through.
 */
package com.prilatec.libs.ad.virtual;

import android.app.Activity;
import android.view.View;

import com.prilatec.libs.core.Action1;

/** 虚拟开屏广告 */
public class AdSplash extends VirtualAd {
    public AdSplash(Activity activity, String id) {
        super(activity, id);
    }

    public void show(Action1<View> shown, Action1<String> failed, Action1<View> closed) {
        showFull(shown, failed, closed);
    }
}
