/*
 * Interstitial variant of the web-page ad, placed over the whole activity content through showFull
 * with the caller's callbacks unchanged.
 */
package com.prilatec.libs.ad.virtual;

import android.app.Activity;
import android.view.View;

import com.prilatec.libs.core.Action1;

/** 虚拟新插屏广告 */
public class AdNewIntersititial extends VirtualAd {
    public AdNewIntersititial(Activity activity, String id) {
        super(activity, id);
    }

    public void show(Action1<View> shown, Action1<String> failed, Action1<View> closed) {
        showFull(shown, failed, closed);
    }
}
