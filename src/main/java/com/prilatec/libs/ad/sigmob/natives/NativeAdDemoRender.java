/*
 * Builds a self-rendered Sigmob native ad as a vertical layout with the title above the
 * description. It then registers the whole layout with the SDK, so any tap on it is reported to
 * eventListener.
 */
package com.prilatec.libs.ad.sigmob.natives;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.Collections;

/** Sigmob 原生广告自渲染：标题与描述，点击交给 SDK */
public class NativeAdDemoRender {
    public View getNativeAdView(Activity activity, WindNativeAdData adData, NativeADEventListener eventListener,
                                WindNativeAdData.NativeADMediaListener mediaListener) {
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(adData.getTitle());
        TextView desc = new TextView(activity);
        desc.setText(adData.getDesc());
        view.addView(title);
        view.addView(desc);
        // The layout is both the container and the only clickable view, so a tap anywhere on it
        // counts as an ad click.
        adData.bindViewForInteraction(view, Collections.singletonList(view), eventListener);
        return view;
    }
}
