/*
 * Banner variant of the web-page ad: it sets a fixed banner height and passes the caller's
 * container and callbacks on to the shared VirtualAd placement.
 */
package com.prilatec.libs.ad.virtual;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.UIUtils;

/** 虚拟 Banner 广告 */
public class AdBanner extends VirtualAd {
    public AdBanner(Activity activity, String id) {
        super(activity, id);
    }

    public void show(ViewGroup container, Action1<View> shown, Action1<String> failed, Action1<View> closed) {
        // 150 dp is converted to pixels for the current screen, for example 300 px at density 2.0,
        // and the ad then fills the container's width.
        show(container, UIUtils.dp2px(activity, 150), shown, failed, closed);
    }
}
