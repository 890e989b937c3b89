// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api; no file of the app shows its real API, so
// this small one is written from AdsKuaishou's calls): a load succeeds for a non-empty position
// id, and an ad is a plain placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.kwad.sdk.api;

import android.content.Context;

import adstandin.Placeholder;

public class KsAdSDK {
    public interface InitCallback {
        void onSuccess();

        void onFail(int code, String msg);
    }

    public interface LoadListener {
        void onLoaded(KsAd ad);

        void onError(int code, String msg);
    }

    private static boolean init;

    public static boolean isInit() {
        return init;
    }

    public static void init(Context context, String appId, InitCallback callback) {
        Placeholder.track(context);
        Placeholder.post(() -> {
            if (appId == null || appId.isEmpty()) {
                callback.onFail(40001, "app id missing");
                return;
            }
            init = true;
            callback.onSuccess();
        });
    }

    public static void load(String posId, LoadListener listener) {
        Placeholder.post(() -> {
            if (!init || posId == null || posId.isEmpty()) {
                listener.onError(40003, "no ad");
                return;
            }
            listener.onLoaded(new KsAd(posId));
        });
    }
}
