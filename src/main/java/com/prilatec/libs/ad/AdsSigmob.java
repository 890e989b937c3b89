/*
 * Sigmob ads, passed to the static helpers in utils.AdsSigmob. The instance keeps the current
 * reward build and splash build, so loading and showing a reward go through the same object, and
 * it forwards page pause and resume to the splash build. Which callbacks are passed on varies by
 * format, so some parameters of the interface methods are not used.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;

/** Sigmob 广告：转给 utils.AdsSigmob 的静态调用 */
public class AdsSigmob extends AdsBase {
    private com.prilatec.libs.utils.AdsSigmob.RewardBuild rewardBuild;
    private Action1<Boolean> rewardRepeat;
    private com.prilatec.libs.utils.AdsSigmob.SplashBuild splashBuild;

    @Override
    public void initSDKAd(Activity activity, Action success, Action failure) {
        com.prilatec.libs.utils.AdsSigmob.initSDKAd(activity, success, failure);
    }

    @Override
    public void showInterstitialSuccess(Activity activity, Action callAd, Action1<String> full, Action close) {
        // Only close is passed on, so callAd and full are not called here.
        com.prilatec.libs.utils.AdsSigmob.showInterstitial(activity, close);
    }

    @Override
    public void showBannerSuccess(Activity activity, ViewGroup viewGroup, Action load, Action1<String> failure, Action close) {
        // A RuntimeException from showBanner goes to failure with its message. load and close are
        // not passed on.
        try {
            com.prilatec.libs.utils.AdsSigmob.showBanner(activity, viewGroup);
        } catch (RuntimeException e) {
            if (failure != null) failure.invoke(e.getMessage());
        }
    }

    @Override
    public void showNativeSuccess(Activity activity, ViewGroup viewGroup, Action showSuccess, Action1<String> failure, Action close) {
        // Only showSuccess is passed on, so failure and close are not called here.
        com.prilatec.libs.utils.AdsSigmob.showNative(activity, viewGroup, showSuccess);
    }

    @Override
    public void loadRewardAndAdClose(Activity activity, Action load, Action1<String> failure, Action adClose, Action1<Boolean> repeat) {
        // Each call makes a new build, which replaces the one that showRewardSuccess will use.
        rewardBuild = com.prilatec.libs.utils.AdsSigmob.rewardBuild(activity);
        rewardRepeat = repeat;
        rewardBuild.actionLoad = load;
        // A load failure reports its message and then runs adClose.
        rewardBuild.actionLoadFail = msg -> {
            if (failure != null) failure.invoke(msg);
            if (adClose != null) adClose.invoke();
        };
        rewardBuild.load();
    }

    /** 奖励后 call，中途关闭 dropOut，关闭后加载下一个 */
    @Override
    public void showRewardSuccess(Activity activity, Action call, Action1<ERewardState> failure, Action onClose) {
        // Local copies keep the close callback tied to the build and repeat that were current when
        // show was called, even if a new load replaces the fields.
        com.prilatec.libs.utils.AdsSigmob.RewardBuild shown = rewardBuild;
        Action1<Boolean> repeat = rewardRepeat;
        // With no load yet the state is noInit. A build that exists but is not ready gives
        // noReady. null means the ad can be shown.
        ERewardState state = shown == null ? ERewardState.noInit : !shown.isReady() ? ERewardState.noReady : null;
        if (state != null) {
            if (failure != null) failure.invoke(state);
            if (onClose != null) onClose.invoke();
            return;
        }
        shown.show(() -> {
            if (shown.isRewarded()) {
                if (call != null) call.invoke();
            } else if (failure != null) failure.invoke(ERewardState.dropOut);
            if (onClose != null) onClose.invoke();
            // repeat receives the same reward flag that chose between call and dropOut.
            if (repeat != null) repeat.invoke(shown.isRewarded());
        });
    }

    @Override
    public void showSplash(Activity activity, Action actionSplashFinish) {
        splashBuild = new com.prilatec.libs.utils.AdsSigmob.SplashBuild(activity);
        // The current foreground flag is copied once at creation. Later changes reach the build
        // through onPause and onResume.
        splashBuild.setCanJumpImmediately(canJumpImmediately);
        splashBuild.show(actionSplashFinish);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause or resume that arrives before showSplash.
        if (splashBuild != null) splashBuild.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (splashBuild != null) splashBuild.onResume();
    }
}
