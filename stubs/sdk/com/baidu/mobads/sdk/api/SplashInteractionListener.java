// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served by the registry): only the
// members AdsBaidu and its listeners call; a load succeeds for a non-empty placement id once the SDK
// is started, and an ad is a plain placeholder (adstandin.Placeholder) with a close button.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onLpClosed();

    void onAdExposed();

    void onAdSkip();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onADLoaded();
}
