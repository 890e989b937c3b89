/*
 * Wraps the Sigmob ad SDK for an Android activity, covering SDK start-up and interstitial, native,
 * reward-video and splash ads; a banner is not offered. Each ad kind first asks the app server for
 * its settings and passes the reply to setAdFilter, which may register a minimum eCPM filter for
 * that ad id. It then builds an SDK request with the current user id and loads it. Results reach
 * the caller through Action callbacks. Interstitial and splash impressions, native clicks and
 * rewarded closes are also posted to the server's ad log endpoint.
 */
package com.prilatec.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.OnInitializationListener;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindCustomController;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;
import com.windmill.sdk.WMWaterfallFilter;
import com.windmill.sdk.WindMillAd;
import com.prilatec.libs.ad.sigmob.natives.NativeAdDemoRender;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdsSigmob {

    /**
     * Same as the three-argument form, but with no failure callback.
     */
    public static void initSDKAd(Activity that, Action success){
        initSDKAd(that,success,null);
    }

    public static void initSDKAd(Activity that, Action success, Action fail){
        // 创建一个新的 Action，封装成功后的逻辑
        Action callSuccess = () -> {
            WindAds.requestPermission(that);
            if (success != null) {
                success.invoke();
            }
        };
        WindAds ads = WindAds.sharedAds();
        // When the SDK is already initialised, the server config is not fetched again and success
        // runs at once.
        if (ads.isInit()) {
            callSuccess.invoke();
            return;
        }

        // The app id and key come from the server's ad config. fail can run from three places: a
        // failed server result, the request's error callback, or SDK init failure.
        App.postsHtml("/api/ad_config/config", null, res -> {
            if (res.isFail()) {
                App.toast(that, res.value("msg"));
                App.v(res.value("msg"));
                if (fail != null) {
                    fail.invoke();
                }
                return;
            }

            App.JsonValue data = res.obj("data");
            // Sigmob
            final String SIGMOB_APP_ID = data.value("app_id");
            final String SIGMOB_APP_KEY = data.value("app_key");

            // These user settings are written on the shared instance before init is called. The 2
            // and 1 are passed as given to the age-restriction and GDPR-consent setters.
            ads.setUserAge(18);
            ads.setAdult(true);
            ads.setPersonalizedAdvertisingOn(true);
            ads.setIsAgeRestrictedUser(2);
            ads.setUserGDPRConsentStatus(1);

            WindAdOptions windAdOptions = new WindAdOptions(SIGMOB_APP_ID, SIGMOB_APP_KEY);
            // An anonymous subclass with no overrides, so every controller method keeps the base
            // class behaviour.
            windAdOptions.setCustomController(new WindCustomController() {
            });

            ads.init(that, windAdOptions, new OnInitializationListener() {
                @Override
                public void onInitializationSuccess() {
                    // 初始化成功后调用成功回调
                    callSuccess.invoke();
                }

                @Override
                public void onInitializationFail(String s) {
                    // 初始化失败时调用失败回调
                    if (fail != null) {
                        fail.invoke();
                    }
                }
            });

        },res->{
            // 请求失败的处理
            if (fail != null) {
                fail.invoke();
            }
        });
    }
    public static void showInterstitial(Activity that){
        showInterstitial(that,null);
    }
    /**
     * finish runs whenever the ad will not appear or has gone: server failure, load error, show
     * error or close. There is no separate show step, because the ad is shown as soon as it loads.
     */
    public static void showInterstitial(Activity that,Action finish){
        App.posts("/api/ad/app_ad_new_intersititial", App.buildParams(), res -> {
            if (res.isFail()) {
                if (finish != null)finish.invoke();
                return;
            }
            App.JsonValue data = res.obj("data");
            final String AD_ID = data.value("ad_id");
            // The filter is registered before the request is built, so it exists for this ad id
            // when loadAd runs.
            setAdFilter(data);
            WindNewInterstitialAdRequest request = new WindNewInterstitialAdRequest(AD_ID, App.getUserId(), null);
            WindNewInterstitialAd ad = new WindNewInterstitialAd(request);

            ad.setWindNewInterstitialAdListener(new WindNewInterstitialAdListener() {
                // 广告预加载成功
                @Override
                public void onInterstitialAdPreLoadSuccess(String placementId) {
                }
                @Override
                public void onInterstitialAdPreLoadFail(String placementId) {
                }
                @Override
                public void onInterstitialAdLoadSuccess(String placementId) {
                    App.v("广告插屏 广告成功加载"+placementId);
                    // The same scene id and description are sent with every interstitial shown
                    // from here.
                    if (ad != null && ad.isReady()) {
                        HashMap<String, String> options = new HashMap<>();
                        options.put("scene_id", "567");
                        options.put("scene_desc", "转盘抽奖");
                        ad.show(options);
                    }
                }

                @Override
                public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                    App.v("广告插屏 广告加载失败"+error.toString());
                    if (finish != null)finish.invoke();
                }
                @Override
                public void onInterstitialAdShow(String placementId) {
                    App.v("广告插屏 广告成功展示"+placementId.toString());
                    Map<String, Object> params = App.buildParams();
                    params.put("json",placementId.toString());
                    params.put("state_text","广告插屏 广告成功展示");
                    // Logs the impression with the placement id as its json value. The server
                    // message is toasted either way, and finish is not involved.
                    App.posts("/api/ad_ecpm/ad_log", params, res -> {
                        if (res.isFail()) {
                            App.toast(that, res.value("msg"));
                            return;
                        }
                        App.toast(that, res.value("msg"));
                    });


                }

                @Override
                public void onInterstitialAdShowError(WindAdError error, String placementId) {
                    App.v("广告插屏 广告播放出错"+error.toString());

                    if (finish != null)finish.invoke();
                }

                @Override
                public void onInterstitialAdClicked(String placementId) {
                    App.v("广告插屏 广告被点击"+placementId.toString());
                }
                @Override
                public void onInterstitialAdClosed(String placementId) {
                    App.v("广告插屏 广告关闭"+placementId.toString());
                    if (finish != null)finish.invoke();
                }

            });
            ad.loadAd();
        });
    }

    public static void showBanner(Activity that, ViewGroup ly){
        // Always throws, so callers have to treat banners as unavailable for this network.
        throw new RuntimeException("无 Banner");
    }

    /** exposed 在广告曝光时运行，可为空 */
    public static void showNative(Activity that, ViewGroup ly, Action exposed){
        // A failed server result returns silently: exposed never runs and ly is left untouched.
        App.posts("/api/ad/app_ad_native", null, res -> {
            if (res.isFail()) return;

            App.JsonValue data = res.obj("data");
            final String AD_ID = data.value("ad_id");
            setAdFilter(data);
            String userId = App.getUserId();

            // Both sizes go into the request options as 0, the same values RewardBuild and
            // SplashBuild send.
            final int REQUEST_WIDTH = 0;
            final int REQUEST_HEIGHT = 0;

            Map<String, Object> options = new HashMap<>();
            options.put("ad_key_width", REQUEST_WIDTH);
            options.put("ad_key_height", REQUEST_HEIGHT);

            WindNativeAdRequest windNativeAdRequest = new WindNativeAdRequest(AD_ID, userId,options);
            WindNativeUnifiedAd ad = new WindNativeUnifiedAd(windNativeAdRequest);

            ad.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
                @Override
                public void onAdLoad(List<WindNativeAdData> list, String placementId) {

                    // Only the first returned ad is rendered; a null or empty list leaves ly
                    // unchanged.
                    if (list != null && list.size() > 0) {

                        WindNativeAdData windNativeAdData = list.get(0);
                        NativeAdDemoRender nativeAdDemoRender = new NativeAdDemoRender();
                        //adView是包含原生广告内容的视图
                        View adView = nativeAdDemoRender.getNativeAdView(that, windNativeAdData, new NativeADEventListener() {
                            @Override
                            public void onAdExposed() {
                                Log.d("windSDK", "onAdExposed: ");
                                if (exposed != null) exposed.invoke();
                            }

                            @Override
                            public void onAdClicked() {
                                Log.d("windSDK", "onAdClicked: ");
                                Log.d("lance", "----------onADClicked----------");

                                // Each click posts an ad log entry with no json field, and the
                                // server message is toasted whatever the result.
                                Map<String, Object> params = App.buildParams();
                                params.put("state_text","原生广告 广告获取奖励");
                                App.posts("/api/ad_ecpm/ad_log", params, res -> {
                                    if (res.isFail()) {
                                        App.toast(that, res.value("msg"));
                                        return;
                                    }
                                    App.toast(that, res.value("msg"));
                                });
                            }

                            @Override
                            public void onAdDetailShow() {
                                Log.d("windSDK", "onAdDetailShow: ");
                            }

                            @Override
                            public void onAdDetailDismiss() {
                                Log.d("windSDK", "onAdDetailDismiss: ");
                            }

                            @Override
                            public void onAdError(WindAdError error) {
                                Log.d("windSDK", "onAdError error code :" + error.toString());
                            }

                        }, new WindNativeAdData.NativeADMediaListener() {
                            @Override
                            public void onVideoLoad() {
                                Log.d("windSDK", "----------onVideoLoad----------");

                            }

                            @Override
                            public void onVideoError(WindAdError error) {
                                Log.d("windSDK", "----------onVideoError----------:" + error.toString());

                            }

                            @Override
                            public void onVideoStart() {
                                Log.d("windSDK", "----------onVideoStart----------");

                            }

                            @Override
                            public void onVideoPause() {
                                Log.d("windSDK", "----------onVideoPause----------");

                            }

                            @Override
                            public void onVideoResume() {
                                Log.d("windSDK", "----------onVideoResume----------");

                            }

                            @Override
                            public void onVideoCompleted() {
                                Log.d("windSDK", "----------onVideoCompleted----------");

                            }
                        });

                        // Picking a dislike reason clears ly, which removes the ad view added
                        // below.
                        windNativeAdData.setDislikeInteractionCallback(that, new WindNativeAdData.DislikeInteractionCallback() {
                            @Override
                            public void onShow() {
                                Log.d("windSDK", "onShow");
                            }

                            @Override
                            public void onSelected(int position, String value, boolean enforce) {

                                Log.d("windSDK", "onSelected: " + position + ":" + value + ":" + enforce);
                                if (ly != null) { //dislike 点击
                                    ly.removeAllViews();
                                }
                            }

                            @Override
                            public void onCancel() {
                                Log.d("windSDK", "onCancel");
                            }
                        });

                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Existing children are removed so this ad is the only one in ly, filling
                        // its width. With a null ly the view is still built and wired but never
                        // shown.
                        if (ly != null) {
                            ly.removeAllViews();
                            ly.addView(adView, layoutParams);
                        }
                    }
                }

                @Override
                public void onAdError(WindAdError error, String placementId) {
                    App.d("SigmobonError:" + error.toString() + ":" + placementId);
                }
            });
            ad.loadAd(1);

        });
    }

    /**
     * A two-step reward video: load fetches the ad id and starts the SDK load, then show plays the
     * ad if it is ready. The one-element isAdClose array holds whether the current ad granted its
     * reward; it is cleared on load success, set on reward and read on close. actionLoad runs only
     * when the SDK load succeeds, while actionLoadFail receives either the server message or the
     * SDK error text.
     */
    public static class RewardBuild{
        /**
         * Replaced on every show call, and run on close whether or not the reward was granted.
         */
        Action actionRewardFinish;
        /** 加载完成与加载失败时运行，可为空 */
        public Action actionLoad;
        public Action1<String> actionLoadFail;
        private final Activity that;
        private WindRewardVideoAd rewardVideoAd;
        private final boolean[] isAdClose = new boolean[]{false};
        public RewardBuild(Activity that){
            this.that = that;
        }
        /**
         * If the server reply or the SDK load has not finished yet, rewardVideoAd is null or not
         * ready, and the finish action runs immediately with no ad shown.
         */
        public RewardBuild show(Action actionRewardFinish){
            this.actionRewardFinish = actionRewardFinish;
            // 播放广告逻辑，例如启动广告播放
            if (this.rewardVideoAd != null && this.rewardVideoAd.isReady()) {
                HashMap<String, String> options = new HashMap<>();
                options.put("scene_id", "567");
                options.put("scene_desc", "转盘抽奖");
                this.rewardVideoAd.show(options);
            }else {
                App.v("广告激励视频播放逻辑 加载失败直接跳过");
                // 播放失败直接运行
                if (actionRewardFinish != null)actionRewardFinish.invoke();
            }
            return this;
        }
        /**
         * Returns at once. rewardVideoAd is assigned only inside the server callback, so isReady
         * stays false until the reply arrives and the SDK finishes loading. A failed server result
         * creates no ad.
         */
        public RewardBuild load(){
            Activity that = this.that;
            App.posts("/api/ad/app_ad_reward", null, res -> {

                if (res.isFail()) {
                    if (actionLoadFail != null) actionLoadFail.invoke(res.value("msg"));
                    return;
                }

                App.JsonValue data = res.obj("data");
                final String AD_ID = data.value("ad_id");
                setAdFilter(data);
                String userId = App.getUserId();

                Map<String, Object> customOptions = new HashMap<String, Object>();
                customOptions.put("ad_key_width", 0);
                customOptions.put("ad_key_height", 0);
                WindRewardAdRequest request = new WindRewardAdRequest(AD_ID, userId, customOptions);
                WindRewardVideoAd ad = new WindRewardVideoAd(request);
                rewardVideoAd = ad;

                // 设置广告的回调事件
                ad.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
                    @Override
                    public void onVideoAdPreLoadSuccess(String placementId) {
                    }

                    @Override
                    public void onVideoAdPreLoadFail(String placementId) {
                    }
                    @Override
                    public void onVideoAdLoadSuccess(String placementId) {
                        //激励视频广告拉取成功时会回调此方法，placementId 是广告位id
                        App.v("广告激励视频 广告成功加载"+placementId);
                        // Cleared on each load so that an earlier reward does not count for this
                        // ad.
                        isAdClose[0] = false;
                        if (actionLoad != null) actionLoad.invoke();
                    }

                    /**
                     * 激励视频广告视频拉取失败时会回调此方法
                     */
                    @Override
                    public void onVideoAdLoadError(WindAdError error, String placementId) {
                        App.v("广告激励视频 广告加载失败"+error.toString());
                        if (actionLoadFail != null) actionLoadFail.invoke(error.toString());
                    }

                    /**
                     * 激励视频广告开始播放时会回调此方法
                     */
                    @Override
                    public void onVideoAdStartPlay(String placementId) {

                    }

                    /**
                     * 激励视频广告开始播放时会回调此方法
                     */
                    @Override
                    public void onVideoAdPlayStart(String placementId) {
                        App.v("广告激励视频 广告成功展示，媒体可在此记录曝光"+placementId);
                    }

                    /**
                     * 激励视频广告播放出错时会回调此方法
                     */
                    @Override
                    public void onVideoAdPlayError(WindAdError error, String placementId) {
                        App.v("广告激励视频 广告播放出错"+error.toString());
                    }

                    /**
                     * 激励视频广告被点击时会回调此方法
                     */
                    @Override
                    public void onVideoAdClicked(String placementId) {
                        App.v("广告激励视频 广告被点击"+placementId.toString());
                    }

                    /**
                     * 激励视频广告获得激励时会回调此方法，可在此发放奖励
                     */
                    @Override
                    public void onVideoAdRewarded(String placementId) {
                        App.v("广告激励视频 广告获取奖励"+placementId.toString());
                        isAdClose[0] = true;
                    }

                    /**
                     * 激励视频广告播放关闭时会回调此方法
                     */
                    @Override
                    public void onVideoAdClosed(String placementId) {
                        App.v("广告激励视频 广告关闭"+placementId.toString());
                        // Both branches run actionRewardFinish. Only a rewarded close posts the ad
                        // log; an unrewarded one shows a toast instead, and isRewarded lets
                        // callers tell the two apart.
                        boolean finish = isAdClose[0];
                        if (finish){
                            Map<String, Object> params = App.buildParams();
                            params.put("json",placementId.toString());
                            params.put("state_text","广告激励视频 广告获取奖励");
                            App.posts("/api/ad_ecpm/ad_log", params, res -> {
                                if (res.isFail()) {
                                    App.toast(that, res.value("msg"));
                                    return;
                                }
                                App.toast(that, res.value("msg"));
                            });
                            if (RewardBuild.this.actionRewardFinish != null)RewardBuild.this.actionRewardFinish.invoke();
                        }else {
                            App.toast(that, "关闭广告");
                            if (actionRewardFinish != null)actionRewardFinish.invoke();
                        }
                    }



                });

                // 请求广告数据
                ad.loadAd();
            });
            return this;
        }

        public boolean isReady() {
            return rewardVideoAd != null && rewardVideoAd.isReady();
        }

        /** 最近一次关闭前是否获得奖励 */
        public boolean isRewarded() {
            return isAdClose[0];
        }
    }

    /**
     * Shows a splash ad over the activity's DecorView and runs actionFinish when the splash should
     * end. That happens on server failure, load error, play finish, play error, skip, or a click
     * that jumpWhenCanClick lets through. Clicks, onPause and onResume share the
     * canJumpImmediately flag that decides when a click may end it.
     */
    public static class SplashBuild{
        ViewGroup splashLY;
        private Action actionFinish;
        private Activity activity;
        private Boolean canJumpImmediately = false;
        public SplashBuild(Activity that){
            this.activity = that;
        }

        public void setCanJumpImmediately(Boolean canJumpImmediately) {
            this.canJumpImmediately = canJumpImmediately;
        }

        /**
         * actionFinish is stored before the request so every ending path can reach it. The method
         * returns before the server replies.
         */
        public SplashBuild show(Action actionFinish) {
            this.actionFinish = actionFinish;
            Activity that = this.activity;
            App.posts("/api/ad/app_ad_splash", null, res -> {
                if (res.isFail()){
                    // A failed server result ends the splash at once, with no ad shown.
                    this.jumpMainActivity();
                    return;
                }
                App.JsonValue data = res.obj("data");
                final String SIGMOB_SPLASH_ID = data.value("ad_id");
                setAdFilter(data);
                String userId = App.getUserId();

                WindSplashADListener splashADListener = new WindSplashADListener() {
                    @Override
                    public void onSplashPreLoadSuccess(String placementId) {
                    }

                    @Override
                    public void onSplashPreLoadFail(String placementId) {

                    }

                    @Override
                    public void onSplashLoadSuccess(String placementId) {
                        //开屏广告拉取成功时会回调此方法
                        App.v("开屏广告 广告成功加载"+placementId);
                    }

                    /**
                     * 开屏广告视频拉取失败时会回调此方法，直接进入主页面
                     */
                    @Override
                    public void onSplashLoadError(WindAdError error, String placementId) {
                        App.v("开屏广告 广告加载失败"+error.toString());
                        jumpMainActivity();
                    }

                    /**
                     * 开屏广告开始播放时会回调此方法
                     */
                    @Override
                    public void onSplashStartPlay(String placementId) {
                        App.v("开屏广告 广告成功展示"+placementId.toString());
                        Map<String, Object> params = App.buildParams();
                        params.put("json",placementId.toString());
                        params.put("state_text","开屏广告 广告成功展示");
                        App.posts("/api/ad_ecpm/ad_log", params, res -> {
                            if (res.isFail()) {
                                App.toast(that, res.value("msg"));
                                return;
                            }
                            App.toast(that, res.value("msg"));
                        });
                    }

                    /**
                     * 开屏广告视频播放完毕会回调此方法，会直接进入主页面
                     */
                    @Override
                    public void onSplashPlayFinish(String placementId) {
                        App.v("开屏广告 广告播放完成"+placementId.toString());
                        jumpMainActivity();
                    }

                    /**
                     * 开屏广告播放出错时会回调此方法，会直接进入主页面
                     */
                    @Override
                    public void onSplashPlayError(WindAdError error, String placementId) {
                        App.v("开屏广告 广告播放出错"+error.toString());
                        jumpMainActivity();
                    }

                    /**
                     * 开屏广告被点击时会回调此方法
                     */
                    @Override
                    public void onSplashClicked(String placementId) {
                        App.v("开屏广告 广告被点击"+placementId.toString());
                        jumpWhenCanClick();
                    }

                    /**
                     * 开屏广告开始倒计时会回调此方法
                     */
                    @Override
                    public void onSplashCountDown(long millisUntilFinished){
                        App.v("开屏广告 广告需要展示"+millisUntilFinished);
                    }

                    /**
                     * 开屏广告播放跳过时会回调此方法，会直接进入主页面
                     */
                    @Override
                    public void onSplashSkipped(String placementId) {
                        App.v("开屏广告 广告播放跳过"+placementId.toString());
                        jumpMainActivity();
                    }

                };

                Map<String, Object> customOptions = new HashMap<String, Object>();
                customOptions.put("ad_key_width", 0);
                customOptions.put("ad_key_height", 0);
                // 开屏请求参数设置
                WindSplashAdRequest request = new WindSplashAdRequest(SIGMOB_SPLASH_ID, userId, customOptions);
                // boolean 值, 是否禁用开屏关闭按钮自动隐藏功能
                request.setDisableAutoHideAd(false);
                // 以当前窗口的 DecorView 作为广告容器
                new WindSplashAD(request,splashADListener).show((ViewGroup) that.getWindow().getDecorView());


            });
            return this;
        }

        /**
         * Starting from false, the first call only sets the flag; a second call with no onPause in
         * between runs actionFinish.
         */
        final void jumpWhenCanClick() {
            if (canJumpImmediately) {
                jumpMainActivity();
            } else {
                canJumpImmediately = true;
            }
        }
        /**
         * Every ending path funnels through here; with a null actionFinish it does nothing.
         */
        final void jumpMainActivity() {
            if (actionFinish != null)actionFinish.invoke();
        }
        /**
         * Clearing the flag stops a click recorded before the pause from letting the next click
         * jump.
         */
        public void onPause() {
            canJumpImmediately = false;
        }

        /**
         * Jumps only if the flag is still true, meaning no onPause has run since it was last set.
         * Either way it leaves the flag true, so the next click jumps at once. Example: click sets
         * it true, pause sets it false, resume does not jump and sets it true, then a click jumps.
         */
        public void onResume() {
            if (canJumpImmediately) {
                jumpWhenCanClick();
            }
            canJumpImmediately = true;
        }
        private int dipsToIntPixels(Float dips, Context context) {
            return Float.floatToIntBits(dips * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        /**
         * Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10 dips at
         * density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
         */
        public int dipsToIntPixels(float dips, Context context) {
            return (int)(dips * context.getResources().getDisplayMetrics().density + 0.5f);
        }

    }

    /**
     * A missing or empty price adds nothing, and neither does one that does not parse as an int;
     * the parsed number is discarded and the original string is passed. For example, "50" adds a
     * filter keeping eCpm at or above "50", while "50.5" adds none. Each call adds another filter,
     * and nothing here removes earlier ones.
     */
    public static void setAdFilter(App.JsonValue data){
        String AD_ID = data.value("ad_id");
        String ad_with_min_price = data.value("ad_with_min_price");
        if (ad_with_min_price != null && !ad_with_min_price.isEmpty()) {
            try {
                // 尝试将字符串转换为整数
                Integer.parseInt(ad_with_min_price);
            } catch (Exception e) {
                return;
            }
            WindMillAd.sharedAds().addFilter(new WMWaterfallFilter(
                    AD_ID
            ).greaterThanEqual("eCpm", ad_with_min_price));
        }
    }
    /**
     * The builder does nothing until load is called.
     */
    public static RewardBuild rewardBuild(Activity that){
        return new RewardBuild(that);
    }

    /**
     * The splash request starts immediately; the returned builder is kept for onPause, onResume
     * and setCanJumpImmediately.
     */
    public static SplashBuild showSplash(Activity that, Action actionFinish){
        return new SplashBuild(that).show(actionFinish);
    }



}
