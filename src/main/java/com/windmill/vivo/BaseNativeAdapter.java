/*
 * Contract for a native ad adapter: load by placement with local and server extras, report
 * readiness, accept the bid outcome, return loaded ads and release them.
 */
package com.windmill.vivo;

import com.windmill.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

/** 自定义原生广告适配器的公共接口 */
public abstract class BaseNativeAdapter {
    public abstract void loadAd(String placementId, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract boolean hasAds();

    public abstract void sendBidNotification(boolean win, String price);

    public abstract void destroy();

    public abstract List<WMNativeAdData> getAdDataList();
}
