/*
 * Callbacks a native ad adapter uses to return loaded ads with their ecpm or an error, and to
 * report each click and exposure.
 */
package com.windmill.vivo;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.natives.WMNativeAdData;

import java.util.List;

/** 适配器把加载结果与点击、曝光交回 */
public interface AdapterListener {
    void onNativeAdLoadSuccess(List<WMNativeAdData> list, int ecpm);

    void onNativeAdFailToLoad(WMAdapterError error);

    void onADClicked(WMNativeAdData adData);

    void onADExposure(WMNativeAdData adData);
}
