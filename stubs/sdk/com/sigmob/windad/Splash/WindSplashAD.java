// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served by the registry): only the
// members the app calls; loading succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.sigmob.windad.Splash;

import android.view.ViewGroup;

import adstandin.Placeholder;

/** Loads, then shows in the container; its close button skips the splash. */
public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void show(ViewGroup container) {
        String id = request.getPlacementId();
        request.load(error -> listener.onSplashLoadError(error, id), () -> {
            listener.onSplashLoadSuccess(id);
            Placeholder.showIn(container, id, () -> listener.onSplashSkipped(id));
            listener.onSplashStartPlay(id);
        });
    }
}
