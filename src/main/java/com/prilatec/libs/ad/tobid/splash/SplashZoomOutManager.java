/*
 * Shrinks a splash view into a small corner window. A lazily made singleton computes the target
 * size once, 30 percent of the screen width with a 16:9 portrait height and a 16dp margin, unless
 * setSplashEyeAdViewSize overrides it. startZoomOut moves the splash into a new holder inside
 * zoomOutContainer and animates it to the bottom-right. clearStaticData drops the singleton so the
 * next getInstance measures again.
 */
package com.prilatec.libs.ad.tobid.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prilatec.libs.utils.UIUtils;

/** 开屏点睛：把开屏视图缩小到右下角 */
public class SplashZoomOutManager {
    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }

    private static final int ANIMATION_TIME = 300;
    private static SplashZoomOutManager instance;
    private final int margin;
    private int zoomOutWidth;
    private int zoomOutHeight;

    private SplashZoomOutManager(Context context) {
        margin = UIUtils.dp2px(context, 16);
        zoomOutWidth = Math.round(UIUtils.getScreenWidthInPx(context) * 0.3f);
        // For example, a 1080px-wide screen gives zoomOutWidth 324 and zoomOutHeight 576.
        zoomOutHeight = Math.round(zoomOutWidth * 16 / 9f);
    }

    public static synchronized SplashZoomOutManager getInstance(Context context) {
        // The context is only read on the first call, and later calls return the same sizes.
        if (instance == null) instance = new SplashZoomOutManager(context);
        return instance;
    }

    public void setSplashEyeAdViewSize(int width, int height) {
        // These values replace the computed size for every later startZoomOut.
        zoomOutWidth = width;
        zoomOutHeight = height;
    }

    /** 把 splash 从原位缩放移动到 zoomOutContainer 的右下角，结束后放进 zoomOutContainer */
    public ViewGroup startZoomOut(View splash, ViewGroup decorView, ViewGroup zoomOutContainer, AnimationCallBack callBack) {
        // A splash that has not been laid out yet reports 0, so the decor view's size is used
        // instead.
        int fromWidth = splash.getWidth() > 0 ? splash.getWidth() : decorView.getWidth();
        int fromHeight = splash.getHeight() > 0 ? splash.getHeight() : decorView.getHeight();
        // A zero size keeps the scale at 1 instead of dividing by zero.
        float scaleX = fromWidth > 0 ? (float) zoomOutWidth / fromWidth : 1f;
        float scaleY = fromHeight > 0 ? (float) zoomOutHeight / fromHeight : 1f;
        // The view must be detached first, because addView throws if the child already has a
        // parent.
        if (splash.getParent() instanceof ViewGroup) ((ViewGroup) splash.getParent()).removeView(splash);
        FrameLayout holder = new FrameLayout(decorView.getContext());
        holder.addView(splash, new FrameLayout.LayoutParams(fromWidth, fromHeight));
        zoomOutContainer.addView(holder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With the pivot at the top-left, scaling keeps that corner fixed, and the translation
        // alone places it. For example, with decor width 1080, zoomOutWidth 324 and a 48px margin,
        // translationX is 708, so the right edge ends 48px from the screen edge.
        splash.setPivotX(0);
        splash.setPivotY(0);
        if (callBack != null) callBack.animationStart(ANIMATION_TIME);
        splash.animate().scaleX(scaleX).scaleY(scaleY)
                .translationX(decorView.getWidth() - zoomOutWidth - margin)
                .translationY(decorView.getHeight() - zoomOutHeight - margin)
                .setDuration(ANIMATION_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (callBack != null) callBack.animationEnd();
                    }
                });
        // The returned holder is the view that was added to zoomOutContainer.
        return holder;
    }

    /** 点睛结束后清掉单例，下次按新屏幕重新计算 */
    public void clearStaticData() {
        instance = null;
    }
}
