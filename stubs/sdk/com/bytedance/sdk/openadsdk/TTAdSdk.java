// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk, not served by the
// registry): only the members the app calls; a load succeeds for a non-empty code id, and an ad is
// a plain placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstandin.Placeholder;

public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;
    private static boolean ready;

    public static boolean isSdkReady() {
        return ready;
    }

    public static void init(Context context, TTAdConfig adConfig) {
        Placeholder.track(context);
        config = adConfig;
    }

    /** Succeeds once init has been given an app id. */
    public static void start(InitCallback callback) {
        Placeholder.post(() -> {
            if (config == null || config.appId == null || config.appId.isEmpty()) {
                callback.fail(4000, "init with an app id first");
                return;
            }
            ready = true;
            callback.success();
        });
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
