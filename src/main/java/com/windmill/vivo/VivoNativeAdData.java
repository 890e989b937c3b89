/*
 * Adapts one NativeResponse to the mediation SDK's native ad data. The title and origin object
 * come straight from the response, and connectAdToView renders, attaches and registers the view.
 */
package com.windmill.vivo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;
import com.vivo.ad.nativead.NativeResponse;

/** 一条 vivo 原生广告 */
public class VivoNativeAdData extends WMNativeAdData {
    private final NativeResponse nativeResponse;

    public VivoNativeAdData(Activity activity, WMCustomNativeAdapter customAdapter, NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    public Object getOriginNativeAdData() {
        return nativeResponse;
    }

    @Override
    public String getTitle() {
        return nativeResponse.getTitle();
    }

    /** 曝光与点击由 vivo SDK 通过适配器报告 */
    @Override
    public void connectAdToView(Context context, WMNativeAdContainer container, WMNativeAdRender render) {
        View view = render.createView(context, this);
        // Clearing first leaves the rendered view as the container's only child, so a reused
        // container does not keep an earlier ad.
        container.removeAllViews();
        container.addView(view);
        nativeResponse.registerView(view);
    }
}
