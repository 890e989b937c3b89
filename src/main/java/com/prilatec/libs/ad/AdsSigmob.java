package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;

/** Sigmob 广告：转给 utils.AdsSigmob 的静态调用 */
public class AdsSigmob extends AdsBase {
    private com.prilatec.libs.utils.AdsSigmob.RewardBuild rewardBuild;
    private com.prilatec.libs.utils.AdsSigmob.SplashBuild splashBuild;

    @Override
    public void initSDKAd(Activity activity, Action success, Action failure) {
        com.prilatec.libs.utils.AdsSigmob.initSDKAd(activity, success, failure);
    }

    @Override
    public void showInterstitialSuccess(Activity activity, Action callAd, Action1<String> full, Action close) {
        com.prilatec.libs.utils.AdsSigmob.showInterstitial(activity, close);
    }

    @Override
    public void showBannerSuccess(Activity activity, ViewGroup viewGroup, Action load, Action1<String> failure, Action close) {
        try {
            com.prilatec.libs.utils.AdsSigmob.showBanner(activity, viewGroup);
        } catch (RuntimeException e) {
            if (failure != null) failure.invoke(e.getMessage());
        }
    }

    @Override
    public void showNativeSuccess(Activity activity, ViewGroup viewGroup, Action showSuccess, Action1<String> failure, Action close) {
        com.prilatec.libs.utils.AdsSigmob.showNative(activity, viewGroup);
    }

    @Override
    public void loadRewardAndAdClose(Activity activity, Action load, Action1<String> failure, Action adClose, Action1<Boolean> repeat) {
        rewardBuild = com.prilatec.libs.utils.AdsSigmob.rewardBuild(activity).load();
        if (load != null) load.invoke();
    }

    @Override
    public void showRewardSuccess(Activity activity, Action call, Action1<ERewardState> failure, Action onClose) {
        if (rewardBuild == null) {
            if (failure != null) failure.invoke(ERewardState.noInit);
            if (onClose != null) onClose.invoke();
            return;
        }
        rewardBuild.show(() -> {
            if (call != null) call.invoke();
            if (onClose != null) onClose.invoke();
        });
    }

    @Override
    public void showSplash(Activity activity, Action actionSplashFinish) {
        splashBuild = new com.prilatec.libs.utils.AdsSigmob.SplashBuild(activity);
        splashBuild.setCanJumpImmediately(canJumpImmediately);
        splashBuild.show(actionSplashFinish);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (splashBuild != null) splashBuild.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (splashBuild != null) splashBuild.onResume();
    }
}
