/*
 * Builds a ToBid native ad view as a vertical layout of three text rows. The rows hold the title,
 * the description and the action text, in that order.
 */
package com.prilatec.libs.ad.tobid.natives;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;

/** ToBid 原生广告自渲染：标题、描述与按钮文字 */
public class NativeAdDemoRender implements WMNativeAdRender {
    @Override
    public View createView(Context context, WMNativeAdData adData) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        // Each string gets its own TextView, added in array order.
        for (String text : new String[]{adData.getTitle(), adData.getDesc(), adData.getActionDescription()}) {
            TextView tv = new TextView(context);
            tv.setText(text);
            view.addView(tv);
        }
        return view;
    }
}
