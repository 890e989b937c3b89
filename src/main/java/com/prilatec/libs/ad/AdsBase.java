/*
 * Shared base for the ad networks that keeps their splash and reward callbacks in public fields.
 * The splash finish action is delivered at most once per assignment, because jumpMainActivity
 * clears it before running it. canJumpImmediately follows the page's foreground state through
 * onPause and onResume, and jumpWhenCanClick defers the jump until the next onResume.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;

import java.util.Map;

/** 广告基类：开屏跳转与激励视频回调 */
public abstract class AdsBase implements IAds {
    public Action actionSplashFinish;
    public Action actionRewardFinish;
    public Action actionRewardClose;
    protected Action1<Map> actionRewardDetailSuccess;
    /** 开屏广告的容器，没有时为 null */
    protected ViewGroup splashLY;

    /** 页面在前台时开屏可以立即跳转 */
    protected boolean canJumpImmediately;
    /** 开屏已结束但页面不在前台，等 onResume 再跳 */
    private boolean jumpPending;

    public void setCanJumpImmediately(Boolean canJumpImmediately) {
        // A null argument counts as false.
        this.canJumpImmediately = canJumpImmediately != null && canJumpImmediately;
    }

    public void onPause() {
        canJumpImmediately = false;
    }

    public void onResume() {
        canJumpImmediately = true;
        // This runs a jump that jumpWhenCanClick deferred while the page was paused.
        if (jumpPending) jumpMainActivity();
    }

    /** 结束开屏，只执行一次 */
    public void jumpMainActivity() {
        jumpPending = false;
        Action finish = actionSplashFinish;
        // Because the field is cleared first, a second call, for example a dismissal and a failure
        // both arriving, finds null and does nothing.
        actionSplashFinish = null;
        if (finish != null) finish.invoke();
    }

    public void jumpWhenCanClick() {
        if (canJumpImmediately) {
            jumpMainActivity();
        } else {
            jumpPending = true;
        }
    }

    public void closeSplash(Activity activity) {
        // The subclass releases its splash before the finish action runs.
        onDestroySplash();
        jumpMainActivity();
    }

    /** 子类释放开屏广告 */
    protected void onDestroySplash() {
    }

    public Action1<Map> getActionRewardDetailSuccess() {
        return actionRewardDetailSuccess;
    }
}
