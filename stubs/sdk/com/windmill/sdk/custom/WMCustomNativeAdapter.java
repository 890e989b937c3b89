// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.custom;

import android.app.Activity;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

/**
 * A network's native ads brought into the SDK: the SDK calls load and hears the results through
 * its Listener; the adapter reports them with the call methods.
 */
public abstract class WMCustomNativeAdapter {
    public interface Listener {
        void onLoaded(List<WMNativeAdData> ads, int ecpm);

        void onFailed(WMAdapterError error);

        void onClicked(WMNativeAdData ad);

        void onShown(WMNativeAdData ad);
    }

    private String placementId = "";
    private int adCount = 1;
    private int ecpm;
    private Listener listener;

    /** The SDK's part: asks the adapter for adCount ads of the placement. */
    public final void load(Activity activity, String placementId, int adCount, Map<String, Object> localExtra,
                           Map<String, Object> serverExtra, Listener listener) {
        this.placementId = placementId;
        this.adCount = adCount;
        this.listener = listener;
        loadAd(activity, placementId, localExtra, serverExtra);
    }

    public abstract void loadAd(Activity activity, String placementId, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract boolean isReady();

    public abstract List<WMNativeAdData> getNativeAdDataList();

    /** The SDK tells the adapter whether its bid won, and the price. */
    public abstract void notifyBiddingResult(boolean win, String price);

    public abstract void destroy();

    public int getAdCount() {
        return adCount;
    }

    public AdInfo getAdInFo(WMNativeAdData ad) {
        return new AdInfo(placementId, String.valueOf(ecpm));
    }

    public void callLoadSuccess(List<WMNativeAdData> ads, int ecpm) {
        this.ecpm = ecpm;
        listener.onLoaded(ads, ecpm);
    }

    public void callLoadFail(WMAdapterError error) {
        listener.onFailed(error);
    }

    public void callNativeAdClick(WMNativeAdData ad) {
        listener.onClicked(ad);
    }

    public void callNativeAdShow(WMNativeAdData ad) {
        listener.onShown(ad);
    }
}
