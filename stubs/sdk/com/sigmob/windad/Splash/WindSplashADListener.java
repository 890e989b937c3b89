// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served by the registry): only the
// members the app calls; loading succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    void onSplashPreLoadSuccess(String placementId);

    void onSplashPreLoadFail(String placementId);

    void onSplashLoadSuccess(String placementId);

    void onSplashLoadError(WindAdError error, String placementId);

    void onSplashStartPlay(String placementId);

    void onSplashPlayFinish(String placementId);

    void onSplashPlayError(WindAdError error, String placementId);

    void onSplashClicked(String placementId);

    void onSplashCountDown(long millisUntilFinished);

    void onSplashSkipped(String placementId);
}
