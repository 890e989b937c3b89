/*
 * Connects the app's ad calls to the mediated ad SDK. Every loader first posts to the app's server
 * and reads ad_id, and for most formats id, from the reply's data object. It then builds an AdSlot
 * and loads the matching format through TTAdSdk.getAdManager().createAdNative(context). initSDKAd
 * initializes and starts the SDK with the server's app_id, and skips the request entirely once the
 * SDK reports ready. Show and click callbacks post eCPM details to /api/ad_ecpm/ad_log. Splash and
 * rewarded video keep state in fields between calls: rewarded video is load first with
 * loadRewardAndAdClose, then showRewardSuccess, and loadRewardListen turns the close event into
 * success or drop-out.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTLocation;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;
import com.prilatec.libs.utils.UIUtils;

import java.util.List;
import java.util.Map;

/**
 * The splash ad, the pending reward ad and the last reward config live in instance fields, so a
 * reward show only finds an ad loaded earlier through this same instance; the inherited action
 * fields are overwritten by each splash or reward call.
 */
public class AdsCsjGroMore extends AdsBase {
    /**
     * Reports readiness through callSuccess, or failure through callFail, and never both for one
     * call. A server rejection, a transport error and an SDK start failure all end in callFail
     * with no message passed on.
     */
    @Override
    public void initSDKAd(Activity context, Action callSuccess, Action callFail) {
        // Wraps the null check once, so the already-ready shortcut and the SDK start callback
        // share one null-safe success path.
        Action netSuccess = () -> {
            if (callSuccess != null) {
                callSuccess.invoke();
            }
        };
        // When the SDK is already ready there is no network call and no second init, and
        // callSuccess runs synchronously before this method returns.
        if (TTAdSdk.isSdkReady()) {
            netSuccess.invoke();
            return;
        }
        // The first lambda handles a parsed server reply and the last only runs callFail; either
        // way nothing is initialized unless the reply succeeds.
        App.postsHtml(
                "/api/ad_config/config",
                null,
                (value) -> {
                    // A server-level failure shows its msg both as a toast and in the log before
                    // callFail, and returns before any SDK call.
                    if (value.isFail()) {
                        App.toast(context, value.value("msg"));
                        App.v(value.value("msg"));
                        if (callFail != null) {
                            callFail.invoke();
                        }
                        return;
                    }
                    // The SDK is configured only from the data object's app_id; mediation and
                    // multi-process support are switched on unconditionally.
                    App.JsonValue v_data = value.obj("data");
                    String app_id = v_data.value("app_id");
                    v_data.value("app_key");
                    // init only configures the SDK; start below decides the outcome. Each boolean
                    // switch in the controller returns true, and each identifier getter, location
                    // included, returns null, so per the SDK's own notes the SDK collects those
                    // values itself.
                    TTAdSdk.init(
                            context,
                            new TTAdConfig.Builder()
                                    .appId(app_id)
                                    .useMediation(true)
                                    .supportMultiProcess(true)
                                    .customController(new TTCustomController() {
                                        /**
                                         * 是否允许sdk主动使用地理位置信息
                                         */
                                        public boolean isCanUseLocation() {
                                            // Returning true lets the SDK use location on its own,
                                            // which pairs with getTTLocation returning null below.
                                            return true;
                                        }

                                        /**
                                         * 自行传入的地理位置信息，返回null时由sdk自己获取
                                         */
                                        public TTLocation getTTLocation() {
                                            return null;
                                        }

                                        /**
                                         * 是否允许sdk主动使用手机硬件参数，如：imei(设备唯一标识)
                                         */
                                        public boolean isCanUsePhoneState() {
                                            // With this true and getDevImei returning null, the
                                            // SDK reads device state itself instead of using a
                                            // supplied value.
                                            return true;
                                        }

                                        /**
                                         * 自行传入的imei信息，返回null时不传入
                                         */
                                        public String getDevImei() {
                                            return null;
                                        }

                                        /**
                                         * 是否允许SDK主动使用ACCESS_WIFI_STATE权限
                                         */
                                        public boolean isCanUseWifiState() {
                                            return true;
                                        }

                                        /**
                                         * 自行传入的手机mac地址信息，返回null时不传入
                                         */
                                        public String getMacAddress() {
                                            return null;
                                        }

                                        /**
                                         * 是否允许SDK主动使用WRITE_EXTERNAL_STORAGE权限
                                         */
                                        public boolean isCanUseWriteExternal() {
                                            return true;
                                        }

                                        /**
                                         * 自行传入的OAID，返回null时不传入
                                         */
                                        public String getDevOaid() {
                                            return null;
                                        }

                                        /**
                                         * 自行传入的androidId，返回null时不传入
                                         */
                                        public String getAndroidId() {
                                            return null;
                                        }

                                        /**
                                         * 是否允许SDK使用穿山甲自定义的个性化推荐开关
                                         */
                                        public boolean isCanUsePersonalRecommend() {
                                            return true;
                                        }

                                        /**
                                         * 是否允许SDK使用ACCESS_COARSE_LOCATION权限
                                         */
                                        public boolean isCanUseLocationForAdRequest() {
                                            return true;
                                        }

                                        /**
                                         * 是否开启剪切板读取权限
                                         */
                                        public boolean alist() {
                                            // The name alist is kept as the SDK interface declares
                                            // it; the existing note ties it to clipboard reading.
                                            return true;
                                        }

                                        /**
                                         * 是否允许SDK穿山甲定向广告开关
                                         */
                                        public boolean isCanUseAdLocation() {
                                            return true;
                                        }

                                        /**
                                         * 自行传入的GAID广告标识符，返回null时不传入
                                         */
                                        public String getGoogleAdId() {
                                            return null;
                                        }
                                    })
                                    .build());

                    // callSuccess waits for this start callback, so callers must not load ads
                    // until callSuccess has fired on a fresh start.
                    TTAdSdk.start(
                            new TTAdSdk.InitCallback() {
                                @Override
                                public void success() {
                                    App.v("--------------------------------------");
                                    App.v("provider 穿山甲 广告联盟 success");
                                    App.v("SDKVersion:" + TTAdSdk.getAdManager().getSDKVersion());
                                    // These flags are literal true constants that mirror the
                                    // controller's returns; they are not read back from the SDK.
                                    App.v("PersonalRecommend:" + true);
                                    App.v("CouldUseLocation:" + true);
                                    App.v("AdLocation:" + true);
                                    App.v("Alist:" + true);
                                    App.v("DeviceInfomation:" + true);
                                    App.v("--------------------------------------");
                                    // Routing through netSuccess keeps the callSuccess null check
                                    // in one place.
                                    netSuccess.invoke();
                                }

                                @Override
                                public void fail(int code, String msg) {
                                    App.v("provider 穿山甲 广告联盟 fail");
                                    if (callFail != null) {
                                        callFail.invoke();
                                    }
                                }
                            }
                    );
                },
                (err) -> {
                    // Transport-level errors take the same silent callFail path as an SDK start
                    // failure, with no toast or log.
                    if (callFail != null) {
                        callFail.invoke();
                    }
                });
    }

    /**
     * Set when the splash renders and read by the click fallback and onDestroySplash; a later
     * splash replaces it without destroying the earlier one.
     */
    CSJSplashAd mCsjSplashAd;
    /**
     * Stores finish in the inherited actionSplashFinish before the request, so it is already set
     * when any of the exits below runs: jumpMainActivity on a server, load or render failure, and
     * closeSplash when the shown ad closes.
     */
    @Override
    public void showSplash(Activity context, Action finish) {
        actionSplashFinish = finish;
        App.posts(
                "/api/ad/app_ad_splash",
                null,
                (value) -> {
                    // Failure here leaves the splash through jumpMainActivity, the same exit used
                    // for load and render failures, and closeSplash is never called on this path.
                    if (value.isFail()) {
                        jumpMainActivity();
                        return;
                    }
                    App.JsonValue v_data = value.obj("data");
                    // ad_id selects the ad slot, while id is only echoed back to the server as
                    // sg_ad_id in the show and click logs.
                    String ad_id = v_data.value("ad_id");
                    String id = v_data.value("id");
                    setAdFilter(v_data);
                    App.getUserId();
                    // The image size is the full screen in pixels, so a 1080 by 2340 pixel screen
                    // requests setImageAcceptedSize(1080, 2340).
                    TTAdSdk.getAdManager()
                            .createAdNative(context)
                            .loadSplashAd(
                                    new AdSlot.Builder()
                                            .setCodeId(ad_id)
                                            .setImageAcceptedSize(UIUtils.getScreenWidthInPx(context), UIUtils.getScreenHeightInPx(context))
                                            .build(),
                                    new TTAdNative.CSJSplashAdListener() {
                                        @Override
                                        public void onSplashLoadSuccess() {
                                            // Load success only logs; the ad is shown once
                                            // rendering succeeds, in onSplashRenderSuccess.
                                            App.v("穿山甲 融合开屏广告 加载成功");
                                        }

                                        @Override
                                        public void onSplashLoadFail(CSJAdError error) {
                                            App.v("穿山甲 融合开屏广告 加载失败 onSplashLoadFail" + error);
                                            jumpMainActivity();
                                        }

                                        @Override
                                        public void onSplashRenderSuccess(CSJSplashAd ad) {
                                            App.v("穿山甲 融合开屏广告 渲染成功");
                                            // Kept so a click callback with a null ad can fall
                                            // back to it and onDestroySplash can release it.
                                            mCsjSplashAd = ad;
                                            //展示广告
                                            ad.showAd(context);
                                            // The interaction listener is attached right after
                                            // showAd on the same ad object; its three callbacks
                                            // log the show, log the click and close the splash.
                                            ad.setSplashInteractionListener(new CSJSplashAd.SplashInteractionListener() {

                                                @Override
                                                public void onSplashAdShow(CSJSplashAd ad) {
                                                    App.v("穿山甲 融合开屏广告 开屏图片展示成功");
                                                    // getShowEcpm is called again for each value logged
                                                    // and each map entry, so every read goes back to the
                                                    // mediation manager.
                                                    App.v("穿山甲 融合开屏广告 展示ecpm = " + ad.getMediationManager().getShowEcpm().getEcpm());
                                                    App.v("穿山甲 融合开屏广告 SdkName = " + ad.getMediationManager().getShowEcpm().getSdkName());
                                                    App.v("穿山甲 融合开屏广告 CustomSdkName = " + ad.getMediationManager().getShowEcpm().getCustomSdkName());

                                                    // Log body: App.buildParams() plus eCPM, a fixed
                                                    // state_text, the show's custom data as json,
                                                    // type_ad splash and the server id as sg_ad_id.
                                                    Map map = App.buildParams();
                                                    map.put("eCPM", ad.getMediationManager().getShowEcpm().getEcpm());
                                                    map.put("state_text", "穿山甲 融合开屏广告 展示ecpm");
                                                    map.put("json", ad.getMediationManager().getShowEcpm().getCustomData());
                                                    map.put("type_ad", "splash");
                                                    map.put("sg_ad_id", id);
                                                    App.posts(
                                                            "/api/ad_ecpm/ad_log",
                                                            map,
                                                            value -> {
                                                                // The log reply is ignored on both outcomes, so a
                                                                // failed splash show log is silent.
                                                                if (value.isFail()) {
                                                                    return;
                                                                }
                                                            }
                                                    );
                                                }

                                                @Override
                                                public void onSplashAdClick(CSJSplashAd ad) {
                                                    App.v("穿山甲 融合开屏广告 onSplashAdClick");


                                                    // The map is built before the null checks, so an
                                                    // early return just drops it without posting
                                                    // anything.
                                                    Map map = App.buildParams();

                                                    // Falls back to the stored splash when the SDK
                                                    // passes a null ad; if both are null the click is
                                                    // not logged.
                                                    if (ad == null) {
                                                        ad = mCsjSplashAd;
                                                    }
                                                    if (ad == null) {
                                                        return;
                                                    }

                                                    map.put("eCPM", ad.getMediationManager().getShowEcpm().getEcpm());
                                                    map.put("state_text", "广告点击 穿山甲 融合开屏广告 展示ecpm");
                                                    map.put("json", ad.getMediationManager().getShowEcpm().getCustomData());
                                                    map.put("type_ad", "splash");
                                                    map.put("sg_ad_id", id);
                                                    // Unlike the show log, the click log toasts the
                                                    // server's msg on both success and failure.
                                                    App.posts("/api/ad_ecpm/ad_log", map, value -> {
                                                        if (value.isFail()) {
                                                            App.toast(context, value.value("msg"));
                                                            return;
                                                        }
                                                        App.toast(context, value.value("msg"));
                                                    });
                                                }

                                                @Override
                                                public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                                    App.v("穿山甲 融合开屏广告 onSplashAdClose");

                                                    // Every close type ends the splash through
                                                    // closeSplash; closeType is not inspected.
                                                    closeSplash(context);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                                            // A render failure leaves the splash through
                                            // jumpMainActivity just like a load failure, and
                                            // mCsjSplashAd stays as it was.
                                            App.v("穿山甲 融合开屏广告 渲染失败 onSplashLoadFail");
                                            jumpMainActivity();
                                        }
                                    },
                                    3500);
                });
    }

    /**
     * Releases the stored splash through its mediation manager when both exist; the field is not
     * cleared, so a second call destroys the same manager again.
     */
    protected void onDestroySplash() {
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            //销毁开屏广告
            mCsjSplashAd.getMediationManager().destroy();
        }
    }

    /**
     * Shows a vertical full-screen video: callSuccess fires as soon as the show is requested, and
     * finish fires when the ad closes. Every failure runs callFail with a message and then finish,
     * and none of them calls callSuccess.
     */
    @Override
    public void showInterstitialSuccess(Activity context, Action callSuccess, Action1<String> callFail, Action finish) {
        // This is the only config request here that sends App.buildParams() as its body; the other
        // loaders send null.
        App.posts(
                "/api/ad/app_ad_new_intersititial",
                App.buildParams(),
                (value) -> {
                    // A server failure reports a fixed message instead of the server's msg, then
                    // finishes without touching the SDK.
                    if (value.isFail()) {
                        if (callFail != null) {
                            callFail.invoke("未初始化");
                        }

                        if (finish != null) {
                            finish.invoke();
                        }
                        return;
                    }

                    App.JsonValue v_data = value.obj("data");
                    String ad_id = v_data.value("ad_id");
                    // id is captured by the show listener below and sent as sg_ad_id when the ad
                    // is shown.
                    String id = v_data.value("id");
                    setAdFilter(v_data);
                    // The mediation slot asks for muted playback at volume 0.7 with bid
                    // notification on; its orientation is fixed to vertical.
                    TTAdSdk.getAdManager()
                            .createAdNative(context)
                            .loadFullScreenVideoAd(new AdSlot.Builder()
                                    .setCodeId(ad_id)
                                    .setOrientation(TTAdConstant.VERTICAL)
                                    //穿山甲竞价信息
                                    .setMediationAdSlot(new MediationAdSlot.Builder()
                                            .setMuted(true) //全局控制默认是否静音
                                            .setVolume(0.7f)
                                            .setBidNotify(true)
                                            .build())

                                    .build(), new TTAdNative.FullScreenVideoAdListener() {
                                @Override
                                public void onError(int code, String message) {
                                    // The SDK's code and message are glued into one string, so
                                    // code 20 with message x reaches callFail as the prefix, 20,
                                    // the separator and then x.
                                    App.v("穿山甲, 全屏卧视频广告加载失败 onError:" + message);
                                    if (callFail != null) {
                                        callFail.invoke("码" + code + "错误信息：" + message);
                                    }
                                    if (finish != null) {
                                        finish.invoke();
                                    }


                                }

                                @Override
                                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                                    App.v("穿山甲融合sdk, 全屏卧视频广告加载,开始执行广告fireViedo方法 onFullScreenVideoAdLoad ad is null?" + (ad == null));
                                    // A null ad takes the else branch and is reported exactly like
                                    // a not-ready ad.
                                    if (ad != null) {

                                        // Both listeners are attached before showFullScreenVideoAd
                                        // is called below, so the show log and the close handling
                                        // are in place for the first event.
                                        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                                            @Override
                                            public void onAdShow() {
                                                // Same log shape as the splash show, with type_ad
                                                // fullScreen and the interstitial's server id.
                                                Map mapNew = App.buildParams();
                                                mapNew.put("eCPM", ad.getMediationManager().getShowEcpm().getEcpm());
                                                mapNew.put("state_text", "穿山甲 全屏卧视频广告---展示");
                                                mapNew.put("json", ad.getMediationManager().getShowEcpm().getCustomData());

                                                mapNew.put("type_ad", "fullScreen");
                                                mapNew.put("sg_ad_id", id);

                                                App.posts(
                                                        "/api/ad_ecpm/ad_log",
                                                        mapNew,
                                                        value -> {
                                                            // Only a failed log reply toasts; a successful one
                                                            // is silent.
                                                            if (value.isFail()) {
                                                                App.toast(context, value.value("msg"));
                                                                return;
                                                            }
                                                        }
                                                );
                                            }

                                            @Override
                                            public void onAdVideoBarClick() {
                                            }

                                            @Override
                                            public void onAdClose() {
                                                App.v("穿山甲 全屏卧视频广告 onFullScreenVideoFinish");
                                                if (finish != null) {
                                                    finish.invoke();
                                                }
                                            }

                                            @Override
                                            public void onVideoComplete() {
                                                App.v("穿山甲 全屏卧视频广告 帧播完 onVideoFrameComplete");
                                            }

                                            @Override
                                            public void onSkippedVideo() {
                                                App.v("穿山甲 全屏卧视频广告 帧播 anSkipVideo");
                                            }
                                        });
                                        // The download callbacks are all empty; app-download
                                        // progress is neither logged nor reported.
                                        ad.setDownloadListener(new TTAppDownloadListener() {
                                            @Override
                                            public void onIdle() {

                                            }

                                            @Override
                                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                                            }

                                            @Override
                                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                                            }

                                            @Override
                                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                                            }

                                            @Override
                                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                                            }

                                            @Override
                                            public void onInstalled(String fileName, String appName) {

                                            }
                                        });

                                        // The ad is shown only when its mediation manager reports
                                        // ready; otherwise the loaded ad is dropped and the caller
                                        // gets a failure.
                                        if (ad.getMediationManager().isReady()) {
                                            // Shown under the custom scene constant with a null
                                            // scene name.
                                            ad.showFullScreenVideoAd(context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
                                            // callSuccess means the show was requested, not that
                                            // the video was watched or closed.
                                            if (callSuccess != null) {
                                                callSuccess.invoke();
                                            }
                                        } else {
                                            App.v("穿山甲太融合的全屏视频未ready，展示别人的把。");

                                            if (callFail != null) {
                                                callFail.invoke("广告加载失败");
                                            }
                                            if (finish != null) {
                                                finish.invoke();
                                            }
                                        }
                                    } else {
                                        App.v("穿山甲失败");
                                        if (callFail != null) {
                                            callFail.invoke("广告加载失败");
                                        }
                                        if (finish != null) {
                                            finish.invoke();
                                        }

                                    }
                                }

                                @Override
                                public void onFullScreenVideoCached() {

                                }

                                @Override
                                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {


                                }

                            });
                });
    }
    /**
     * Empty override: calling it loads nothing, and banners only load through showBannerSuccess.
     */
    @Override
    public void showBanner(Activity context, ViewGroup trackTemplate) {

    }

    /**
     * Fills trackTemplate with one banner. On render success it runs callSuccess and then finish;
     * every failure runs callFail with a message and then finish.
     */
    @Override
    public void showBannerSuccess(Activity context, ViewGroup trackTemplate, Action callSuccess, Action1<String> callFail, Action finish) {
        App.posts(
                "/api/ad/app_ad_banner",
                null,
                (value) -> {
                    // A server failure passes its msg straight to callFail.
                    if (value.isFail()) {

                        if (callFail != null) {
                            callFail.invoke(value.value("msg"));
                        }
                        if (finish != null) {
                            finish.invoke();
                        }
                        return;
                    }

                    App.JsonValue v_data = value.obj("data");
                    String ad_id = v_data.value("ad_id");
                    setAdFilter(v_data);
                    App.getUserId();
                    // The image size is the screen width in pixels by 150 dp converted through
                    // UIUtils.dp2px, and the express view asks for the screen width in dp with a
                    // height of 0, as the trailing note describes.
                    TTAdSdk.getAdManager()
                            .createAdNative(context)
                            .loadBannerExpressAd(new AdSlot.Builder()
                                            .setCodeId(ad_id)
                                            .setImageAcceptedSize(UIUtils.getScreenWidthInPx(context), UIUtils.dp2px(context, 150))
                                            .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(context), 0)//期望的宽dp、高dp
                                            .setAdCount(1)
                                            .build(),
                                    new TTAdNative.NativeExpressAdListener() {
                                        @Override
                                        public void onError(int code, String message) {
                                            App.v("穿山甲融合 横幅广告(Banner广告) 加载失败 " + message);
                                            if (callFail != null) {
                                                callFail.invoke("码" + code + "," + message);
                                            }
                                            if (finish != null) {
                                                finish.invoke();
                                            }
                                        }

                                        @Override
                                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                            // A null or empty list counts as a load failure.
                                            if (ads == null || ads.isEmpty()) {
                                                if (callFail != null) {
                                                    callFail.invoke("广告加载失败");
                                                }
                                                if (finish != null) {
                                                    finish.invoke();
                                                }
                                                return;
                                            }
                                            // Only the first ad is used, which matches the count
                                            // of one requested by setAdCount(1).
                                            TTNativeExpressAd bannerAd = ads.get(0);

                                            // 30 * 1000 evaluates to 30000, passed as the banner's
                                            // slide interval.
                                            bannerAd.setSlideIntervalTime(30 * 1000);
                                            bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                                @Override
                                                public void onAdShow(View view, int type) {
                                                    App.v("穿山甲融合 横幅广告(Banner广告) 加载成功");
                                                    Map map = App.buildParams();

                                                    map.put("eCPM", bannerAd.getMediationManager().getShowEcpm().getEcpm());

                                                    map.put("state_text", "穿山甲 横幅广告（Banner广告）---展示ecpm");
                                                    map.put("json", bannerAd.getMediationManager().getShowEcpm().getCustomData());
                                                    map.put("type_ad", "banner");
                                                    // Banner logs always send the string 0 as sg_ad_id;
                                                    // this loader never reads the config's id.
                                                    map.put("sg_ad_id", "0");

                                                    App.posts(
                                                            "/api/ad_ecpm/ad_log",
                                                            map,
                                                            value -> {
                                                                if (value.isFail()) {
                                                                    App.toast(context, value.value("msg"));
                                                                    return;
                                                                }
                                                                App.toast(context, value.value("msg"));
                                                            }
                                                    );
                                                }

                                                @Override
                                                public void onAdClicked(View view, int type) {
                                                    App.v("广告点击 穿山甲 横幅广告（Banner广告） showAd onAdClick");

                                                    Map map = App.buildParams();

                                                    if (bannerAd == null) {
                                                        return;
                                                    }

                                                    map.put("eCPM", bannerAd.getMediationManager().getShowEcpm().getEcpm());
                                                    map.put("state_text", "广告点击 穿山甲 横幅广告（Banner广告）---展示ecpm");
                                                    map.put("json", bannerAd.getMediationManager().getShowEcpm().getCustomData());
                                                    map.put("type_ad", "banner");
                                                    map.put("sg_ad_id", "0");
                                                    App.posts(
                                                            "/api/ad_ecpm/ad_log",
                                                            map,
                                                            value -> {
                                                                if (value.isFail()) {
                                                                    App.toast(context, value.value("msg"));
                                                                    return;
                                                                }
                                                                App.toast(context, value.value("msg"));
                                                            }
                                                    );
                                                }

                                                @Override
                                                public void onRenderFail(View view, String msg, int code) {
                                                    App.v("穿山甲融合 横幅广告(Banner广告) 渲染失败 " + msg);
                                                    if (callFail != null) {
                                                        callFail.invoke("码" + code + "," + msg);
                                                    }
                                                    if (finish != null) {
                                                        finish.invoke();
                                                    }
                                                }

                                                @Override
                                                public void onRenderSuccess(View bannerView, float width, float height) {
                                                    // A null view still counts as success: callSuccess
                                                    // and finish run, and the container is left
                                                    // unchanged.
                                                    if (bannerView != null) {
                                                        //把Banner广告放到容器中
                                                        trackTemplate.removeAllViews();
                                                        trackTemplate.addView(bannerView);
                                                    }

                                                    if (callSuccess != null) {
                                                        callSuccess.invoke();
                                                    }
                                                    if (finish != null) {
                                                        finish.invoke();
                                                    }
                                                }
                                            });
                                            bannerAd.setDownloadListener(new TTAppDownloadListener() {
                                                @Override
                                                public void onIdle() {

                                                }

                                                @Override
                                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                                                }

                                                @Override
                                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                                                }

                                                @Override
                                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                                }

                                                @Override
                                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                                                }

                                                @Override
                                                public void onInstalled(String fileName, String appName) {

                                                }
                                            });
                                            // render triggers onRenderSuccess or onRenderFail;
                                            // without it the banner never reaches the container
                                            // and neither callback fires.
                                            bannerAd.render();
                                        }
                                    });
                });
    }
    /**
     * Loads one express native ad into trackTemplate: callSuccess when it renders, the show
     * logged when shown; every failure runs callFail, then finish.
     */
    @Override
    public void showNativeSuccess(Activity context, ViewGroup trackTemplate, Action callSuccess, Action1<String> callFail, Action finish) {
        // Shared by all four failure paths so each one runs callFail before finish, with the null
        // checks in one place.
        Action1<String> fail = (msg) -> {
            if (callFail != null) {
                callFail.invoke(msg);
            }
            if (finish != null) {
                finish.invoke();
            }
        };

        App.posts(
                "/api/ad/app_ad_native",
                null,
                (value) -> {
                    if (value.isFail()) {
                        fail.invoke(value.value("msg"));
                        return;
                    }

                    // v_data stays captured by the show listener, which reads the config's id only
                    // when the ad is shown.
                    App.JsonValue v_data = value.obj("data");
                    String ad_id = v_data.value("ad_id");
                    setAdFilter(v_data);
                    App.getUserId();
                    // Only the width is set, the screen width in dp with height 0, and unlike the
                    // banner no image size is given.
                    TTAdSdk.getAdManager()
                            .createAdNative(context)
                            .loadNativeExpressAd(new AdSlot.Builder()
                                            .setCodeId(ad_id)
                                            .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(context), 0)
                                            .setAdCount(1)
                                            .build(),
                                    new TTAdNative.NativeExpressAdListener() {
                                        @Override
                                        public void onError(int code, String message) {
                                            fail.invoke("码" + code + "," + message);
                                        }

                                        @Override
                                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                            if (ads == null || ads.isEmpty()) {
                                                fail.invoke("广告加载失败");
                                                return;
                                            }
                                            // One ad is requested and only the first is wired up
                                            // and rendered.
                                            TTNativeExpressAd nativeAd = ads.get(0);
                                            nativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                                @Override
                                                public void onAdShow(View view, int type) {
                                                    Map map = App.buildParams();
                                                    map.put("eCPM", nativeAd.getMediationManager().getShowEcpm().getEcpm());
                                                    map.put("state_text", "穿山甲 原生广告---展示ecpm");
                                                    map.put("json", nativeAd.getMediationManager().getShowEcpm().getCustomData());
                                                    map.put("type_ad", "native");
                                                    map.put("sg_ad_id", v_data.value("id"));
                                                    // Every log reply's msg is toasted with no success
                                                    // check, so failures and successes look the same to
                                                    // the user.
                                                    App.posts("/api/ad_ecpm/ad_log", map, rt -> App.toast(context, rt.value("msg")));
                                                }

                                                @Override
                                                public void onAdClicked(View view, int type) {
                                                }

                                                @Override
                                                public void onRenderFail(View view, String msg, int code) {
                                                    // Render failure ends the call through fail, so
                                                    // callFail and finish both run.
                                                    fail.invoke("码" + code + "," + msg);
                                                }

                                                @Override
                                                public void onRenderSuccess(View view, float width, float height) {
                                                    // The container's old views are removed before the
                                                    // new ad view is added.
                                                    trackTemplate.removeAllViews();
                                                    trackTemplate.addView(view);
                                                    if (callSuccess != null) {
                                                        callSuccess.invoke();
                                                    }
                                                }
                                            });
                                            // Rendering starts here; the container is filled only
                                            // from onRenderSuccess.
                                            nativeAd.render();
                                        }
                                    });
                });
    }

    /**
     * Loads a rewarded video for a later showRewardSuccess call. Success is reported when the
     * video is cached, failure right away; adClose is passed to the listener and fires when the
     * shown ad closes.
     */
    @Override
    public void loadRewardAndAdClose(Activity context, Action callSuccess, Action1<String> callFail, Action finish, Action1<Boolean> adClose) {
        // Cleared before the request, so an earlier ad cannot be shown while this load is pending
        // and a show in that window gets noReady.
        mTTRewardVideoAd = null;

        App.posts(
                "/api/ad/app_ad_reward",
                null,
                (value) -> {
                    // A server failure passes its msg to callFail and leaves jv_app_ad_reward
                    // holding the previous successful config, if any.
                    if (value.isFail()) {
                        if (callFail != null) {
                            callFail.invoke(value.value("msg"));
                        }
                        if (finish != null) {
                            finish.invoke();
                        }
                        return;
                    }

                    App.JsonValue v_data = value.obj("data");
                    // Stored only after a successful reply and never cleared here, so after one
                    // successful load showRewardSuccess stops returning noInit.
                    jv_app_ad_reward = v_data;
                    String adId = v_data.value("ad_id");
                    // The server id travels to loadRewardListen, which logs it as sg_ad_id when a
                    // rewarded close is reported.
                    String sg_ad_id = v_data.value("id");
                    setAdFilter(v_data);

                    App.getUserId();

                    //step3:创建广告请求参数AdSlot
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(adId)
                            .setOrientation(TTAdConstant.VERTICAL)
                            .setMediationAdSlot(
                                    new MediationAdSlot.Builder()
                                            .setExtraObject("pangle", "pangleRewardCustomData")
                                            .setExtraObject("gdt", "gdtRewardCustomData")
                                            .setExtraObject("baidu", "baiduRewardCustomData")
                                            .build())
                            .build();
                    //step4:请求广告，调用激励视频广告异步请求接口
                    TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {

                            App.v("穿山甲聚合广告联盟 激励视频加载失败 onError" + message);
                            // Load errors pass only the message to callFail, dropping the numeric
                            // code, and then run finish.
                            if (callFail != null) {
                                callFail.invoke(message);
                            }
                            if (finish != null) {
                                finish.invoke();
                            }
                        }

                        @Override
                        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                            // The field is set before loadRewardListen, which reads it immediately
                            // and binds its listener to this ad object.
                            mTTRewardVideoAd = ad;
                            App.v("穿山甲激励视频加载 开始");

                            loadRewardListen(context, callSuccess, callFail, finish, sg_ad_id, adClose);
                        }

                        @Override
                        public void onRewardVideoCached(TTRewardVideoAd ad) {
                            // Caching sets the field again and is the only place this load reports
                            // success, so callSuccess and finish wait until the video is cached.
                            mTTRewardVideoAd = ad;
                            App.v("穿山甲激励视频加载 完成 可在该回调后进行广告展示");
                            if (callSuccess != null) {
                                callSuccess.invoke();
                            }
                            if (finish != null) {
                                finish.invoke();
                            }
                        }

                        @Override
                        public void onRewardVideoCached() {
                        }
                    });
                });
    }

    /**
     * 穿山甲融合 激励视频 互动监听
     *
     * @param context
     */
    public void loadRewardListen(Activity context, Action callSuccess, Action1<String> callFail, Action finish, String sg_ad_id, Action1<Boolean> adClose) {
        // A one-element array lets the anonymous listener write the flag: false at start, set by
        // onRewardArrived, read and reset in onAdClose.
        final boolean[] ad_finish = {false};

        // This needs mTTRewardVideoAd to be set. Its only call site runs right after assigning it.
        // The listener keeps its own ad, since showRewardSuccess clears the field.
        TTRewardVideoAd rewardAd = mTTRewardVideoAd;
        // Each load installs a fresh listener with its own flag, so an earlier ad's reward state
        // never carries over.
        rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            // Closing with a valid reward logs the eCPM, runs actionRewardFinish and the detail
            // action, then calls adClose(true). Any other close runs e_cancel, which toasts, runs
            // actionRewardClose and calls adClose(false).
            @Override
            public void onAdClose() {
                App.v("广告激励视频 广告关闭");
                // This reads ad_finish[0] when it runs, not when it is created: true on the full
                // reward path, false once e_cancel has cleared it.
                Action e_close = () -> {
                    boolean completion = ad_finish[0];
                    if (adClose != null) {
                        adClose.invoke(completion);
                    }
                };
                // 未获得奖励时按中途关闭处理
                Action e_cancel = () -> {
                    ad_finish[0] = false;
                    App.toast(context, "关闭广告");
                    // actionRewardClose is read when the ad closes, so it is the drop-out handler
                    // from the latest showRewardSuccess call.
                    if (actionRewardClose != null) {
                        actionRewardClose.invoke();
                    }
                    e_close.invoke();
                };

                // Without a valid reward the close is treated as quitting early: the caller sees
                // dropOut and adClose(false).
                if (!ad_finish[0]) {
                    e_cancel.invoke();
                    return;
                }
                //获取最佳eCPM
                MediationBaseManager mediationBaseManager = rewardAd.getMediationManager();
                // A missing mediation manager or eCPM info also cancels, even after a valid
                // reward, so the caller sees dropOut instead of success.
                if (mediationBaseManager == null) {
                    e_cancel.invoke();
                    return;
                }
                MediationAdEcpmInfo showEcpm = mediationBaseManager.getShowEcpm();

                if (showEcpm == null) {
                    e_cancel.invoke();
                    return;
                }

                //媒体的最佳eCPM信息
                App.v("广告激励视频 广告展示回调 EcpmInfo: \n" +
                        "SdkName: " + showEcpm.getSdkName() + ",\n" +
                        "CustomSdkName: " + showEcpm.getCustomSdkName() + ",\n" +
                        "SlotId: " + showEcpm.getSlotId() + ",\n" +
                        "Ecpm: " + showEcpm.getEcpm() + ",\n" +
                        "ReqBiddingType: " + showEcpm.getReqBiddingType() + ",\n" +
                        "ErrorMsg: " + showEcpm.getErrorMsg() + ",\n" +
                        "RequestId: " + showEcpm.getRequestId() + ",\n" +
                        "RitType: " + showEcpm.getRitType() + ",\n" +
                        "AbTestId: " + showEcpm.getAbTestId() + ",\n" +
                        "ScenarioId: " + showEcpm.getScenarioId() + ",\n" +
                        "SegmentId: " + showEcpm.getSegmentId() + ",\n" +
                        "Channel: " + showEcpm.getChannel() + ",\n" +
                        "SubChannel: " + showEcpm.getSubChannel() + ",\n" +
                        "customData: " + showEcpm.getCustomData());
                // 发送记录
                Map map = App.buildParams();

                map.put("eCPM", showEcpm.getEcpm());
                map.put("json", "");
                map.put("state_text", "广告激励视频 广告成功展示");
                map.put("type_ad", "reward");
                map.put("sg_ad_id", sg_ad_id);
                // The log post runs alongside the finish actions below, whose outcome does not
                // depend on its reply.
                App.posts(
                        "/api/ad_ecpm/ad_log",
                        map,
                        value -> {
                            if (value.isFail()) {
                                App.toast(context, value.value("msg"));
                                return;
                            }
                            App.toast(context, value.value("msg"));
                        }
                );

                // Set by showRewardSuccess to run callSuccess and then finish, and read when the
                // ad closes, so the latest show's callbacks are the ones used.
                if (actionRewardFinish != null) {
                    actionRewardFinish.invoke();
                }

                // The detail action receives the same map object that was just handed to the log
                // post, carrying eCPM and sg_ad_id.
                if (getActionRewardDetailSuccess() != null) {
                    getActionRewardDetailSuccess().invoke(map);
                }

                // Called while the flag is still true, so adClose receives true; the flag is reset
                // only after this.
                e_close.invoke();
                // Cleared once reported, so a second onAdClose on this listener takes the cancel
                // path.
                ad_finish[0] = false;
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onRewardVerify(boolean isRewardValid, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }


            @Override
            public void onSkippedVideo() {
            }

            // Trace: arrival with true, then close, gives the success path and adClose(true);
            // arrival with false, then close, gives dropOut and adClose(false).
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // Each arrival overwrites the flag, so if true arrives and then false, the close
                // handler sees false.
                ad_finish[0] = isRewardValid;

                // The reward name, amount, proposal, error code and message are read from
                // extraInfo by their SDK key strings for the log only.
                App.v("激励视频看完了 Callback --> rewardVideoAd has onRewardArrived " +
                        "\n奖励是否有效：" + isRewardValid +
                        "\n奖励类型：" + rewardType +
                        "\n奖励名称：" + extraInfo.getString("reward_extra_key_reward_name") +
                        "\n奖励数量：" + extraInfo.getInt("reward_extra_key_reward_amount") +
                        "\n建议奖励百分比：" + extraInfo.getFloat("reward_extra_key_reward_propose") +
                        "错误码\n：" + extraInfo.getInt("reward_extra_key_error_code") +
                        "错误信息\n：" + extraInfo.getString("reward_extra_key_error_msg")
                );
            }
        });
    }

    /**
     * Cleared at the start of each reward load and when it is shown, and set by the load and
     * cached callbacks.
     */
    TTRewardVideoAd mTTRewardVideoAd;
    /**
     * The last successful reward config; showRewardSuccess only checks it for null and reads
     * nothing from it.
     */
    private App.JsonValue jv_app_ad_reward;

    /**
     * The two actions are installed before any check, so even a call that fails right away
     * replaces the handlers that an ad still playing from an earlier show will use when it closes.
     */
    @Override
    public void showRewardSuccess(Activity context, Action callSuccess, Action1<IAds.ERewardState> callFail, Action finish) {

        //Callback when the rewarded video ad closed.

        actionRewardFinish = () -> {
            // Success path: callSuccess, then finish, run only when a valid reward was reported
            // before the close.
            if (callSuccess != null) {
                callSuccess.invoke();
            }
            if (finish != null) {
                finish.invoke();
            }
        };
        actionRewardClose = () -> {
            if (callFail != null) {
                // Drop-out path: the caller gets ERewardState.dropOut, then finish.
                callFail.invoke(IAds.ERewardState.dropOut);
            }
            if (finish != null) {
                finish.invoke();
            }
        };


        // No successful reward config has been loaded yet, so the caller gets noInit and nothing
        // is shown.
        if (jv_app_ad_reward == null) {
            App.v("广告激励视频播放逻辑 加载失败直接跳过");
            if (callFail != null) {
                callFail.invoke(IAds.ERewardState.noInit);
            }
            if (finish != null) {
                finish.invoke();
            }
            return;
        }

        // loadRewardAndAdClose clears this field at its start, and a show clears it, so a show
        // requested before the next ad loads gets noReady.
        if (mTTRewardVideoAd == null) {
            App.v("广告激励视频播放逻辑 没有准备好");

            if (callFail != null) {
                callFail.invoke(IAds.ERewardState.noReady);
            }
            if (finish != null) {
                finish.invoke();
            }
            return;
        }

        // The local keeps the ad alive while the field is cleared before showing, so a second show
        // call gets noReady instead of replaying this ad.
        TTRewardVideoAd rewardAd = mTTRewardVideoAd;
        mTTRewardVideoAd = null;
        rewardAd.showRewardVideoAd(context);
    }

    /**
     * Every loader calls this with the server's data object right after parsing it and before
     * requesting the ad; the body here is empty, so an override is the only way that data affects
     * the request.
     */
    public void setAdFilter(App.JsonValue jv_data) {

    }

}
