/*
 * Wraps the WindMill ad SDK. Each ad format first posts to an app server endpoint, then reads
 * ad_id from the response's data object. setAdFilter applies an optional minimum price, and only
 * then is the matching SDK request built with its listener. initSDKAd fetches the app id from the
 * server and starts the SDK, or skips straight to success when the SDK already reports itself
 * initialised. Rewarded ads split loading from showing through a RewardBuild kept in a static
 * field. SplashBuild holds the splash finish action and a flag that, when the ad closes, decides
 * whether to navigate at once or wait for the next onResume.
 */
package com.prilatec.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.R;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WMCustomController;
import com.windmill.sdk.WMWaterfallFilter;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillConsentStatus;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.WindMillNetworkInitListener;
import com.windmill.sdk.WindMillUserAgeStatus;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.models.NetworkInitInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdListener;
import com.windmill.sdk.natives.WMNativeAdRequest;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardedAdListener;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdRequest;
import com.windmill.sdk.splash.WMSplashEyeAdListener;
import com.prilatec.libs.ad.tobid.splash.SplashZoomOutManager;
import com.prilatec.libs.core.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdsTobid {

    /**
     * Shared by loadReward and showReward. It is assigned only in loadReward, so showReward relies
     * on loadReward having run first.
     */
    public static RewardBuild rewardBuild;
    /**
     * 初始化sdk
     */
    public static void initSDKAd(final Activity that, final Action actionSucc) {
        initSDKAd(that, actionSucc, null);
    }

    /**
     * When the SDK already reports isInit, only the permission request and the success action run,
     * with no server call. Otherwise the config is fetched, the SDK's user and consent settings
     * are applied and startWithAppId is called. actionFail runs both when the response carries a
     * failure flag and from the request's second callback.
     */
    public static void initSDKAd(final Activity that, final Action actionSucc, final Action actionFail) {
        // Wraps the caller's success action so the SDK permission request comes first on both the
        // already-initialised path and the fresh-start path.
        final Action actionS = () -> {
            WindMillAd.requestPermission(that);
            if (actionSucc != null) {
                actionSucc.invoke();
            }
        };

        WindMillAd sharedAds = WindMillAd.sharedAds();
        if (sharedAds.isInit()) {
            actionS.invoke();
            return;
        }

        App.postsHtml("/api/ad_config/config"
            , null
            , response -> {
                // A failure flag toasts and logs the server's msg before actionFail runs, and the
                // SDK is not started.
                if (response.isFail()) {
                    App.toast(that, response.value("msg"));
                    App.v(response.value("msg"));
                    if (actionFail != null) {
                        actionFail.invoke();
                    }
                    return;
                }

            App.JsonValue app_config = response.obj("data");
            String ad_mine_id = app_config.value("app_id");
            String ad_mine_key = app_config.value("app_key");

            // Applies a fixed profile before startWithAppId: age 18, adult, personalised ads on,
            // not age-restricted, GDPR consent accepted and multi-process support on.
            sharedAds.setUserAge(18);
            sharedAds.setAdult(true);
            sharedAds.setPersonalizedAdvertisingOn(true);
            sharedAds.setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO);
            sharedAds.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT);
            sharedAds.setSupportMultiProcess(true);

            // Only logs each network's key and init status. Success does not wait for these
            // results.
            sharedAds.setNetworkInitListener(new WindMillNetworkInitListener() {
                @Override
                public void complete(Map<String, NetworkInitInfo> initInfo) {
                    for (String key : initInfo.keySet()) {
                        NetworkInitInfo networkInitInfo = initInfo.get(key);
                        String networkKey = networkInitInfo.getNetworkKey();
                        int status = networkInitInfo.getStatus();
                        App.v("广告平台 " + networkKey + "，初始化状态" + status);
                    }
                }
            });
            sharedAds.startWithAppId(that
                , ad_mine_id
                , new WMAdConfig.Builder()
                    .customController(new WMCustomController() {
                        // Returns a new GPS-provider Location with constant coordinates each time
                        // the SDK asks, not a device fix.
                        @Override
                        public Location getLocation() {
                            double latitude = 31.24;
                            double longitude = 121.29;
                            //定位类型设置
                            String provider = LocationManager.GPS_PROVIDER;
                            Location location = new Location(provider);
                            location.setLatitude(latitude);
                            location.setLongitude(longitude);
                            return location;
                        }
                    })
                    .build()
            );
            // Runs right after startWithAppId returns, not after the network listener's complete
            // callback. Callers therefore continue before the ad networks report their init
            // status.
            actionS.invoke();
        }, response -> {
            if (actionFail != null) {
                actionFail.invoke();
            }
        });
    }

    /**
     * 插屏广告
     */
    public static void showInterstitial(final Activity that) {
        showInterstitial(that, null);
    }
    /**
     * Loads and shows in one step, because the interstitial is shown as soon as
     * onInterstitialAdLoadSuccess fires. action is the continuation for each exit handled here: a
     * server failure, preload or load failure, play end, play error and close. It does not run on
     * play start or a click.
     */
    public static void showInterstitial(final Activity that, final Action action) {
        App.posts("/api/ad/app_ad_new_intersititial"
            , App.buildParams()
            , response -> {
                if (response.isFail()) {
                    if (action != null) {
                        action.invoke();
                    }
                    return;
                }

                App.JsonValue ad_view_config = response.obj("data");
                String ad_mine_id = ad_view_config.value("ad_id");

                // The filter is added before the request is built, so it is registered before this
                // ad starts loading; the other formats follow the same order.
                setAdFilter(ad_view_config);

                WMInterstitialAdRequest request = new WMInterstitialAdRequest(ad_mine_id, App.getUserId(), null);
                WMInterstitialAd mWMInterstitialAd = new WMInterstitialAd(that, request);
                mWMInterstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
                    @Override
                    public void onInterstitialAdLoadSuccess() {
                        // Shows on the Activity that requested the load, with no extra show
                        // options.
                        mWMInterstitialAd.show(that, null);
                    }

                    @Override
                    public void onInterstitialAdPreLoadSuccess() {
                    }

                    @Override
                    public void onInterstitialAdPreLoadFail(WindMillError windMillError, String adId) {
                        if (action != null) {
                            action.invoke();
                        }
                    }

                    @Override
                    public void onInterstitialAdLoadFail(WindMillError windMillError, String adId) {
                        if (action != null) {
                            action.invoke();
                        }
                    }

                    @Override
                    public void onInterstitialAdPlayStart(AdInfo adInfo) {
                    }

                    @Override
                    public void onInterstitialAdPlayEnd(AdInfo adInfo) {
                        if (action != null) {
                            action.invoke();
                        }
                    }

                    @Override
                    public void onInterstitialAdPlayError(WindMillError windMillError, AdInfo adInfo) {
                        if (action != null) {
                            action.invoke();
                        }
                    }

                    @Override
                    public void onInterstitialAdClicked(AdInfo adInfo) {
                        // A click is only logged; the flow continues through the play-end and
                        // close callbacks.
                        App.v("插屏广告 广告获取奖励" + adInfo.toString());
                    }

                    @Override
                    public void onInterstitialAdClosed() {
                        if (action != null) {
                            action.invoke();
                        }
                    }
                });
                mWMInterstitialAd.loadAd();
            });
    }

    /**
     * 横幅广告
     */
    public static void showBanner(final Activity that, final ViewGroup container) {
        // Has no completion callback: a server failure returns silently, and SDK events are only
        // logged.
        App.posts("/api/ad/app_ad_banner"
            , null
            , response -> {
                if (response.isFail()) {
                    return;
                }

                App.JsonValue ad_view_config = response.obj("data");
                String ad_mine_id = ad_view_config.value("ad_id");

                setAdFilter(ad_view_config);

                String userId = App.getUserId();
                Map<String, Object> options = new HashMap<>();
                // Width and height 0 are sent as the size options; the native, reward and splash
                // requests send the same pair.
                options.put("ad_key_width", 0);
                options.put("ad_key_height", 0);
                WMBannerAdRequest request = new WMBannerAdRequest(ad_mine_id, userId, options);
                WMBannerView wmBannerView = new WMBannerView(that);
                wmBannerView.setAutoAnimation(true);
                wmBannerView.setAdListener(new WMBannerAdListener() {
                    @Override
                    public void onBannerAdLoadSuccess() {
                        Log.d("AdsTobid", "----------onLoadSuccess---------:");
                    }

                    @Override
                    public void onBannerAdLoadFail(WindMillError windMillError, String placementId) {
                        Log.d("AdsTobid", "-----------onLoadFail---------:" + windMillError.toString());
                    }

                    @Override
                    public void onBannerAdShow(AdInfo adInfo) {
                        App.v("横幅广告 广告显示" + adInfo.toString());
                    }

                    @Override
                    public void onBannerAdShowError(WindMillError windMillError, AdInfo adInfo) {
                        Log.d("AdsTobid", "----------onShowError----------" + windMillError.toString());
                    }

                    @Override
                    public void onBannerAdClick(AdInfo adInfo) {
                        App.v("横幅广告 广告获取奖励" + adInfo.toString());
                    }

                    @Override
                    public void onBannerAdClose(AdInfo adInfo) {
                        Log.d("AdsTobid", "----------onClose----------");
                    }
                });
                wmBannerView.loadAd(request);

                // The banner is attached right after loadAd is called, without waiting for
                // onBannerAdLoadSuccess, and any earlier children of the container are removed
                // first. With a null container the banner still loads but has no parent.
                if (container != null) {
                    container.removeAllViews();
                    container.addView(wmBannerView);
                }
            });
    }


    /**
     * 原生广告
     */
    public static void showNative(final Activity that, final ViewGroup container) {
        // Requests native ads and, on success, builds one view per returned item from the
        // listitem_recycler_view_native layout. Each view gets its own WMNativeAdContainer and is
        // appended to container without clearing it, so repeated calls add more ad views.
        App.posts("/api/ad/app_ad_native"
            , null
            , response -> {
                if (response.isFail()) {
                    return;
                }

                App.JsonValue ad_view_config = response.obj("data");
                String ad_mine_id = ad_view_config.value("ad_id");

                setAdFilter(ad_view_config);

                String userId = App.getUserId();
                Map<String, Object> options = new HashMap<>();
                options.put("ad_key_width", 0);
                options.put("ad_key_height", 0);
                //1表示个数
                WMNativeAdRequest request = new WMNativeAdRequest(ad_mine_id, userId, 1, options);
                WMNativeAd wmNativeAd = new WMNativeAd(that, request);

                wmNativeAd.loadAd(new WMNativeAdListener() {
                    @Override
                    public void onAdLoadFailed(WindMillError windMillError, String s) {
                        Log.d("AdsTobid", "----------onAdLoadFailed----------");
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        // Iterates over every returned item even though the request asks for one,
                        // so any extra items each get their own container.
                        List<WMNativeAdData> adDatas = wmNativeAd.getAdData();
                        for (int position = 0; position < adDatas.size(); position++) {
                            WMNativeAdContainer nativeAdContainer = new WMNativeAdContainer(that);
                            View view = LayoutInflater.from(that).inflate(R.layout.listitem_recycler_view_native, nativeAdContainer, false);

                            ViewGroup interactionLayout = view.findViewById(R.id.native_interact_rl);
                            TextView title = view.findViewById(R.id.title);
                            title.setText(adDatas.get(position).getTitle());
                            TextView desc = view.findViewById(R.id.desc);
                            desc.setText(adDatas.get(position).getDesc());
                            TextView action = view.findViewById(R.id.action);
                            action.setText(adDatas.get(position).getActionDescription());
                            ImageView adLogo = view.findViewById(R.id.adIconIv);
                            adLogo.setImageBitmap(adDatas.get(position).getAdLogo());
                            nativeAdContainer.addView(view);

                            // Only native_interact_rl is registered as the interaction view, while
                            // the whole inflated item is registered as the click view.
                            List<View> interactionViewList = new ArrayList<>();
                            interactionViewList.add(interactionLayout);

                            List<View> clickViewList = new ArrayList<>();
                            clickViewList.add(view);

                            // Binds the views to the ad before the container is put on screen. The
                            // listeners from bindListenerNative are attached right after.
                            wmNativeAd.connectAdToView(that, nativeAdContainer, interactionViewList, clickViewList);

                            bindListenerNative(that, adDatas.get(position));

                            container.addView(nativeAdContainer);
                        }
                    }
                });
            });
    }

    /**
     * Always sets an interaction listener, and adds the media and download listeners only for the
     * matching pattern and interaction types. A click posts adInfo's string with a fixed label to
     * the ad_log endpoint, and the server's msg is toasted whether the post failed or succeeded.
     */
    static void bindListenerNative(final Activity that, WMNativeAdData wmNativeAdData) {
        wmNativeAdData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADExposed(AdInfo adInfo) {
                Log.d("AdsTobid", "----------onADExposed----------");
            }

            @Override
            public void onADRenderSuccess(AdInfo advertiser, View view, float v, float v1) {
                Log.d("AdsTobid", "----------onRenderSuccess----------:" + v + ":" + v1);
            }

            @Override
            public void onADError(AdInfo advertiser, WindMillError windMillError) {
                Log.d("AdsTobid", "----------onADError----------:" + windMillError.toString());
            }

            @Override
            public void onADClicked(AdInfo adInfo) {
                Log.d("AdsTobid", "----------onADClicked----------");
                App.v("原生广告 广告获取奖励" + adInfo.toString());
                // Starts from the common request params, then adds the ad's description as json
                // and a state label.
                Map params = App.buildParams();
                params.put("json", adInfo.toString());
                params.put("state_text", "原生广告 广告获取奖励");
                App.posts("/api/ad_ecpm/ad_log"
                    , params
                    , response2 -> {
                        if (response2.isFail()) {
                            App.toast(that, response2.value("msg"));
                        } else {
                            App.toast(that, response2.value("msg"));
                        }
                    });
            }
        });

        // 4: video pattern
        if (wmNativeAdData.getAdPatternType() == 4) {
            wmNativeAdData.setMediaListener(new WMNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                    Log.d("AdsTobid", "----------onVideoLoad----------");
                }

                @Override
                public void onVideoError(WindMillError error) {
                    Log.d("AdsTobid", "----------onVideoError----------:" + error.toString());
                }

                @Override
                public void onVideoStart() {
                    Log.d("AdsTobid", "----------onVideoStart----------");
                }

                @Override
                public void onVideoPause() {
                    Log.d("AdsTobid", "----------onVideoPause----------");
                }

                @Override
                public void onVideoResume() {
                    Log.d("AdsTobid", "----------onVideoResume----------");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d("AdsTobid", "----------onVideoCompleted----------");
                }
            });
        }
        // 1: download interaction
        if (wmNativeAdData.getInteractionType() == 1) {
            wmNativeAdData.setDownloadListener(new WMNativeAdData.AppDownloadListener() {
                @Override
                public void onIdle() {
                    Log.d("AdsTobid", "----------onIdle----------");
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("AdsTobid", "----------onADExposed----------");
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("AdsTobid", "----------onDownloadActive----------");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("AdsTobid", "----------onDownloadFailed----------");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.d("AdsTobid", "----------onDownloadFinished----------");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.d("AdsTobid", "----------onInstalled----------");
                }
            });
        }
    }


    /**
     * 激励视频广告
     *
     */
    public static RewardBuild rewardBuild(final Activity that) {
        // Returns a new builder that is not stored in the static field, so loadReward and
        // showReward never see it.
        return new RewardBuild(that);
    }

    /**
     * The shared builder is created once and then loads and shows on the latest Activity given.
     * Loading is skipped only when an ad is ready. A load still in progress is not ready yet, so a
     * second call starts another request.
     */
    public static void loadReward(final Activity that) {
        if (rewardBuild == null) {
            rewardBuild = new RewardBuild(that);
        }
        // Replaces the Activity on every call, so a builder made for an earlier Activity loads and
        // shows on the newest one.
        rewardBuild.that = that;
        if (!rewardBuild.isLoad()) {
            rewardBuild.load();
        }
    }

    /**
     * Delegates to the shared builder; when no ad is ready, its show runs actionRewardFinish at
     * once.
     */
    public static void showReward(Action actionRewardFinish) {
        rewardBuild.show(actionRewardFinish);
    }

    /**
     * Adds a waterfall filter for this ad id only when ad_with_min_price is a non-empty integer
     * string. For example, "50" passes parseInt and is sent as the eCpm lower bound, while an
     * empty string, null or "1.5" adds none. addFilter is called on the shared SDK instance each
     * time a numeric price arrives.
     */
    public static void setAdFilter(App.JsonValue ad_view_config) {
        String ad_mine_id = ad_view_config.value("ad_id");
        String minPrice = ad_view_config.value("ad_with_min_price");
        if (minPrice != null && !minPrice.isEmpty()) {
            // only numeric prices are used as a filter
            try {
                // Used only as a check: the price string itself, not the parsed number, goes to
                // greaterThanEqual.
                Integer.parseInt(minPrice);
            } catch (Exception e) {
                return;
            }
            WindMillAd.sharedAds().addFilter(new WMWaterfallFilter(ad_mine_id).greaterThanEqual("eCpm", minPrice));
        }
    }

    /**
     * Holds at most one WMRewardAd, and each load replaces it. actionRewardFinish runs when no ad
     * is ready at show time, when showing fails, or when the ad closes after onReward. A close
     * without a reward does not call it.
     */
    public static class RewardBuild {
        /**
         * Replaced by load() as soon as the server responds, before the new ad has loaded. isLoad
         * therefore reports false until the SDK marks the new ad ready.
         */
        private WMRewardAd rewardVideoAd;
        /**
         * Read by load() when its request starts and by show() at show time.
         */
        private Activity that;
        /**
         * Set by each show call and read by the listener when the ad ends, so the listener runs
         * the action passed to the latest show.
         */
        Action actionRewardFinish;

        public RewardBuild(Activity that) {
            this.that = that;
        }

        /**
         * Shows only when the current ad reports ready; otherwise actionRewardFinish runs at once
         * and the caller continues without a reward. The endings after a real show are handled by
         * the listener set in load().
         */
        public RewardBuild show(Action actionRewardFinish) {
            this.actionRewardFinish = actionRewardFinish;

            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                //配置参数说明：
                HashMap<String, String> options = new HashMap<>();
                // A fixed scene id and description are sent with every show.
                options.put("scene_id", "567");
                options.put("scene_desc", "转盘抽奖");
                rewardVideoAd.show(that, options);
            } else {
                App.v("广告激励视频播放逻辑 加载失败直接跳过");
                if (actionRewardFinish != null) {
                    actionRewardFinish.invoke();
                }
            }
            return this;
        }

        /**
         * Fetches the reward ad id, applies the price filter and starts an SDK load, returning
         * before the server replies. A failure response returns before rewardVideoAd is
         * reassigned, so the previous ad stays in place.
         */
        public RewardBuild load() {
            // Captures the Activity at call time, so a later change to this.that does not affect
            // this request.
            Activity that = this.that;
            App.posts("/api/ad/app_ad_reward"
                , null
                , response -> {
                    if (response.isFail()) {
                        return;
                    }

                    App.JsonValue ad_view_config = response.obj("data");
                    String ad_mine_id = ad_view_config.value("ad_id");

                    setAdFilter(ad_view_config);

                    String userId = App.getUserId();
                    Map<String, Object> options = new HashMap<String, Object>();
                    options.put("ad_key_width", 0);
                    options.put("ad_key_height", 0);
                    WMRewardAdRequest request = new WMRewardAdRequest(ad_mine_id, userId, options);

                    //创建广告对象
                    WMRewardAd ad = new WMRewardAd(that, request);
                    rewardVideoAd = ad;
                    // A one-element array so the anonymous listener can set it. It is created per
                    // load, so a reward from an earlier ad does not carry over to this one.
                    boolean[] hasReward = {false};
                    ad.setRewardedAdListener(new WMRewardedAdListener() {
                        @Override
                        public void onReward(AdInfo adInfo) {
                            Log.d("AdsTobid", "----------onReward----------");
                            App.v("广告激励视频播放逻辑 广告上报获取奖励" + adInfo.toString());
                            hasReward[0] = true;
                        }

                        @Override
                        public void onRewardedAdLoadSuccess() {
                            Log.d("AdsTobid", "----------onRewardedAdLoadSuccess----------");
                        }

                        @Override
                        public void onRewardedAdPreLoadSuccess() {
                            Log.d("AdsTobid", "----------onRewardedAdPreLoadSuccess----------");
                        }

                        @Override
                        public void onRewardedAdPreLoadFail(WindMillError windMillError, String adId) {
                            Log.d("AdsTobid", "----------onRewardedAdPreLoadFail----------:" + windMillError.toString());
                        }

                        @Override
                        public void onRewardedAdLoadFail(WindMillError windMillError, String adId) {
                            Log.d("AdsTobid", "----------onRewardedAdLoadFail----------" + windMillError.toString());
                        }

                        @Override
                        public void onRewardedAdShow(AdInfo adInfo) {
                        }

                        @Override
                        public void onRewardedAdShowError(WindMillError windMillError, AdInfo adInfo) {
                            Log.d("AdsTobid", "----------onVideoError----------:" + windMillError.toString());

                            // A show error ends the flow at once, with no reward check.
                            if (actionRewardFinish != null) {
                                actionRewardFinish.invoke();
                            }
                        }

                        @Override
                        public void onRewardedAdClicked(AdInfo adInfo) {
                            App.v("广告激励视频播放逻辑 广告点击事件 广告获取奖励" + adInfo.toString());
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            Log.d("AdsTobid", "----------onRewardedAdClosed----------");
                            // Closing the ad runs the callback only after a granted reward.
                            if (hasReward[0] && actionRewardFinish != null)
                                actionRewardFinish.invoke();
                        }
                    });

                    // The listener is set before loading starts, so callbacks from this load reach
                    // it.
                    ad.loadAd();
                });
            return this;
        }

        /**
         * True only when an ad object exists and the SDK reports it ready; an ad still loading
         * gives false.
         */
        public boolean isLoad() {
            return rewardVideoAd != null && rewardVideoAd.isReady();
        }
    }


    /**
     * 开屏广告
     */
    public static SplashBuild showSplash(final Activity that, final Action actionFinish) {
        // Creates a builder and starts its request at once. The returned SplashBuild carries the
        // onPause and onResume state that decides when closing navigates.
        return new SplashBuild(that).show(actionFinish);
    }

    /**
     * Ties one splash request to the host's lifecycle. canJumpImmediately decides whether the
     * close callback navigates now or waits: onPause clears it and onResume sets it.
     */
    public static class SplashBuild {
        private Action actionFinish;
        private Activity that;
        ViewGroup splashLY;

        private Boolean canJumpImmediately = false;

        private View zoomOutView = null;


        public SplashBuild(Activity that) {
            this.that = that;
        }

        public void setCanJumpImmediately(Boolean canJumpImmediately) {
            this.canJumpImmediately = canJumpImmediately;
        }

        /**
         * Each failure path here navigates. A server failure calls jumpMainActivity directly,
         * while SDK load and present failures reach it through SplashAdListener.
         */
        public SplashBuild show(final Action actionFinish) {
            this.actionFinish = actionFinish;

            final Activity that = this.that;
            App.posts("/api/ad/app_ad_splash"
                , null
                , response -> {
                    if (response.isFail()) {
                        jumpMainActivity();
                        return;
                    }

                    App.JsonValue ad_view_config = response.obj("data");
                    String ad_mine_id = ad_view_config.value("ad_id");

                    setAdFilter(ad_view_config);

                    String userId = App.getUserId();

                    //构建监听器
                    SplashAdListener splashAdListener = new SplashAdListener(this, that);

                    Map<String, Object> options = new HashMap<>();
                    options.put("ad_key_width", 0);
                    options.put("ad_key_height", 0);
                    WMSplashAdRequest splashAdRequest = new WMSplashAdRequest(ad_mine_id, userId, options);
                    // Passing false leaves the SDK's automatic hiding of the ad enabled.
                    splashAdRequest.setDisableAutoHideAd(false);
                    //设置应用名称
                    splashAdRequest.setAppTitle(that.getResources().getString(R.string.app_name));
                    //设置应用描述
                    splashAdRequest.setAppDesc("欢迎使用");
                    WMSplashAd splashAd = new WMSplashAd(that, splashAdRequest, splashAdListener);
                    // Loads and shows in one call. All later navigation comes from
                    // SplashAdListener's callbacks.
                    splashAd.loadAdAndShow(zoomOutView);
                });
            return this;
        }

        /**
         * Jumps only on the second signal. If the flag is already true it runs actionFinish;
         * otherwise it sets the flag and waits. Trace: onResume sets true and then the ad closes,
         * so it jumps now. Or onPause sets false and the ad closes, so the flag becomes true, and
         * the next onResume sees true and jumps.
         */
        final void jumpWhenCanClick() {
            if (this.canJumpImmediately) {
                jumpMainActivity();
            } else {
                this.canJumpImmediately = true;
            }
        }

        /**
         * With a null actionFinish nothing happens; the splash flow simply has no continuation.
         */
        final void jumpMainActivity() {
            if (this.actionFinish != null) {
                this.actionFinish.invoke();
            }
        }


        /**
         * Clearing the flag makes a close that arrives while paused defer its jump to the next
         * onResume.
         */
        public void onPause() {
            this.canJumpImmediately = false;
        }

        /**
         * If a close arrived while paused, the flag is already true and this jumps. In every case
         * the flag ends true, so a later close jumps at once.
         */
        public void onResume() {
            if (this.canJumpImmediately) {
                this.jumpWhenCanClick();
            }
            this.canJumpImmediately = true;
        }

        private int dipsToIntPixels(
            Float dips,
            Context context) {
            final float scale = context.getResources()
                .getDisplayMetrics().density;
            return Float.floatToIntBits(dips * scale + 0.5f);
        }

        /**
         * 将 dips 值转换成新的像素
         *
         * @param floatValue 数量数
         * @param context    上下文
         * @return 像素值
         */
        public int dipsToIntPixels(float floatValue, Context context) {
            // Rounds to the nearest pixel by adding 0.5 before truncating. For example, 16 dips at
            // density 2.75 gives 44.0 + 0.5 = 44.5, which truncates to 44.
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) ((floatValue * scale) + 0.5f);
        }

        private DisplayMetrics getRealMetrics(Context context) {
            WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics reports the full display size, including areas used by system
            // decorations.
            mWindowManager.getDefaultDisplay().getRealMetrics(metrics);
            return metrics;
        }

        /**
         * Plays the splash eye ad's zoom-out into the Activity's content root. At animation start
         * the suggested size is applied and SplashZoomOutManager animates the view; the eye ad's
         * onFinished runs when the animation ends. Dismissal clears the manager's static data and
         * destroys the eye ad.
         */
        private void showSplashEyeAd(final IWMSplashEyeAd splashEyeAd) {
            if (splashEyeAd == null) {
                return;
            }

            splashEyeAd.show(that
                , null
                , new WMSplashEyeAdListener() {
                    @Override
                    public void onAdDismiss(boolean byUser) {
                        Log.i("AdsTobid", "----------onAdDismiss---------:" + byUser);
                        SplashZoomOutManager.getInstance(that.getApplicationContext()).clearStaticData();

                        splashEyeAd.destroy();
                    }

                    @Override
                    public void onAnimationStart(final View view) {
                        Log.i("AdsTobid", "----------onAnimationStart---------: eye ad");
                        SplashZoomOutManager zoomOutManager = SplashZoomOutManager.getInstance(that.getApplicationContext());
                        int[] size = splashEyeAd.getSuggestedSize(that.getApplicationContext());
                        // A null suggested size skips the size call entirely.
                        if (size != null) {
                            zoomOutManager.setSplashEyeAdViewSize(size[0], size[1]);
                        }
                        // The content root is passed as both layout arguments to startZoomOut.
                        ViewGroup rootLayout = that.findViewById(android.R.id.content);
                        zoomOutManager.startZoomOut(view, rootLayout, rootLayout, new SplashZoomOutManager.AnimationCallBack() {
                            @Override
                            public void animationStart(int animationTime) {
                                Log.i("AdsTobid", "----------animationStart---------: eye ad");
                            }

                            @Override
                            public void animationEnd() {
                                Log.i("AdsTobid", "----------animationEnd---------: eye ad");
                                splashEyeAd.onFinished();
                            }
                        });

                    }
                });
        }
    }

}
