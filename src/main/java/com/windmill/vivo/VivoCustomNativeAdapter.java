/*
 * Bridges the mediation SDK and a VivoNativeAdapter. loadAd builds a new inner adapter for each
 * load and hands it this object twice. The AdapterListener callbacks forward load results, clicks
 * and exposures to the base class's call methods. isReady and destroy may be called before any
 * load, while getNativeAdDataList and notifyBiddingResult require loadAd to have run first.
 */
package com.windmill.vivo;

import android.app.Activity;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

/** WindMill 载入的 vivo 原生广告适配器：加载交给 VivoNativeAdapter，结果交回 SDK */
public class VivoCustomNativeAdapter extends WMCustomNativeAdapter implements AdapterListener {
    private VivoNativeAdapter adapter;

    @Override
    public void loadAd(Activity activity, String placementId, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        adapter = new VivoNativeAdapter(activity, this, this);
        adapter.loadAd(placementId, localExtra, serverExtra);
    }

    @Override
    public boolean isReady() {
        // Ready means a load has started and the inner adapter reports ads; before loadAd this
        // returns false rather than throwing.
        return adapter != null && adapter.hasAds();
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        return adapter.getAdDataList();
    }

    @Override
    public void notifyBiddingResult(boolean win, String price) {
        adapter.sendBidNotification(win, price);
    }

    @Override
    public void destroy() {
        if (adapter != null) adapter.destroy();
    }

    @Override
    public void onNativeAdLoadSuccess(List<WMNativeAdData> list, int ecpm) {
        callLoadSuccess(list, ecpm);
    }

    @Override
    public void onNativeAdFailToLoad(WMAdapterError error) {
        callLoadFail(error);
    }

    @Override
    public void onADClicked(WMNativeAdData adData) {
        callNativeAdClick(adData);
    }

    @Override
    public void onADExposure(WMNativeAdData adData) {
        callNativeAdShow(adData);
    }
}
