// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import adstandin.Placeholder;

public class WMNativeAd {
    public interface NativeAdLoadListener {
        void onFeedAdLoad(String placementId);

        void onError(WindMillError error, String placementId);
    }

    private final Context context;
    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> ads = new ArrayList<>();

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        load(error -> listener.onError(error, request.getPlacementId()), () -> listener.onFeedAdLoad(request.getPlacementId()));
    }

    public void loadAd(WMNativeAdListener listener) {
        load(error -> listener.onAdLoadFailed(error, request.getPlacementId()), listener::onAdLoadSuccess);
    }

    private void load(Consumer<WindMillError> failed, Runnable loaded) {
        request.load(failed, () -> {
            ads.clear();
            for (int i = 1; i <= request.getAdCount(); i++) ads.add(new WMNativeAdData(request.adInfo()));
            loaded.run();
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return ads;
    }

    public List<WMNativeAdData> getAdData() {
        return ads;
    }

    /** Binds the app's own views of its ads: clicks on the click views, exposure now. */
    public void connectAdToView(Activity activity, WMNativeAdContainer container, List<View> interactionViews, List<View> clickViews) {
        for (WMNativeAdData ad : ads) ad.bind(container, clickViews);
    }
}
