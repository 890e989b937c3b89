// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk, not served by the
// registry): only the members the app calls; a load succeeds for a non-empty code id, and an ad is
// a plain placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adstandin.Placeholder;

public class TTAdNative {
    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private static final int NO_AD = 20001;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean served(AdSlot slot) {
        return TTAdSdk.isSdkReady() && !slot.getCodeId().isEmpty();
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        Placeholder.post(() -> {
            if (!served(slot)) {
                listener.onError(NO_AD, "no ad");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        Placeholder.post(() -> {
            if (!served(slot)) {
                listener.onError(NO_AD, "no ad");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        Placeholder.post(() -> {
            if (!served(slot)) {
                listener.onError(NO_AD, "no ad");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) ads.add(new TTNativeExpressAd((Activity) context, slot));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /** Native express ads are drawn as the banners are. */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadBannerExpressAd(slot, listener);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        Placeholder.post(() -> {
            if (!served(slot)) {
                listener.onError(NO_AD, "no ad");
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context, slot));
        });
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        Placeholder.post(() -> {
            if (!served(slot)) {
                listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad"));
                return;
            }
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(slot));
        });
    }
}
