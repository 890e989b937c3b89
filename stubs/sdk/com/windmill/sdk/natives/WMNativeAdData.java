// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk.natives;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.List;

/** One native ad; a custom adapter subclasses it for its network's ads. */
public class WMNativeAdData {
    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);

        void onADError(AdInfo adInfo, WindMillError error);
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindMillError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    public interface AppDownloadListener {
        void onIdle();

        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onInstalled(String fileName, String appName);
    }

    public NativeAdInteractionListener interactionListener;
    protected NativeADMediaListener mediaListener;
    protected AppDownloadListener downloadListener;
    private final AdInfo adInfo;

    protected WMNativeAdData() {
        this(new AdInfo("", "0"));
    }

    WMNativeAdData(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public String getTitle() {
        return "原生广告 " + adInfo.getPlacementId();
    }

    public String getDesc() {
        return "";
    }

    public String getActionDescription() {
        return "";
    }

    public Bitmap getAdLogo() {
        return null;
    }

    /** The ad's form: 4 would be a video; the stand-in's ads are images. */
    public int getAdPatternType() {
        return 1;
    }

    /** 1 would be an app download; the stand-in's ads open a page. */
    public int getInteractionType() {
        return 2;
    }

    public boolean isExpressAd() {
        return false;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setMediaListener(NativeADMediaListener listener) {
        mediaListener = listener;
    }

    public void setDownloadListener(AppDownloadListener listener) {
        downloadListener = listener;
    }

    /** The stand-in has no express (SDK-drawn) ads, so there is nothing to render. */
    public void render() {
    }

    public View getExpressAdView() {
        return null;
    }

    /** Draws the ad with the render into the container and reports it exposed; a click on it reports a click. */
    public void connectAdToView(Context context, WMNativeAdContainer container, WMNativeAdRender render) {
        View view = render.createView(context, this);
        container.removeAllViews();
        container.addView(view);
        bind(view, List.of(view));
    }

    void bind(View view, List<View> clickViews) {
        for (View v : clickViews) {
            v.setOnClickListener(c -> {
                if (interactionListener != null) interactionListener.onADClicked(adInfo);
            });
        }
        if (interactionListener != null) {
            interactionListener.onADRenderSuccess(adInfo, view, view.getWidth(), view.getHeight());
            interactionListener.onADExposed(adInfo);
        }
    }
}
