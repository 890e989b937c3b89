/*
 * Wraps the WindMill ad SDK behind AdsBase: SDK start-up plus interstitial, banner, native,
 * rewarded and splash ads. initSDKAd fetches an app id from the server and starts the SDK. Every
 * ad method except showRewardSuccess follows the same path: it posts to a server path, reads
 * data.ad_id, passes the data object to setAdFilter, then builds an SDK request keyed by
 * App.getUserId(). Outcomes go back through the caller's Action callbacks. Rewarded ads take two
 * calls in order: loadRewardAndAdClose stores the ad in rewardVideoAd, and showRewardSuccess shows
 * whatever that field holds.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.qq.e.R;
import com.windmill.sdk.INetworkInitCallBack;
import com.windmill.sdk.INetworkInitResult;
import com.windmill.sdk.MediaCustomController;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillConsentStatus;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.WindMillUserAgeStatus;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardedAdListener;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;
import com.windmill.sdk.splash.WMSplashEyeAdListener;
import com.prilatec.libs.ad.tobid.natives.NativeAdDemoRender;
import com.prilatec.libs.ad.tobid.splash.SplashZoomOutManager;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds state between calls: the rewarded ad loaded by one method is shown by another, so both
 * calls must go to the same instance.
 */
public class AdsTobid extends AdsBase {
    /**
     * Replaced on every loadRewardAndAdClose before its load finishes. It is null until the first
     * successful config response, a case showRewardSuccess reports as noInit.
     */
    private WMRewardAd rewardVideoAd;
    private View zoomOutView = null;

    @Override
    public void initSDKAd(Activity context, Action actionSuccess) {
        initSDKAd(context, actionSuccess, null);
    }

    @Override
    public void initSDKAd(Activity context, Action actionSuccess, Action actionError) {

        WindMillAd windMillAd = WindMillAd.sharedAds();
        // Shared tail of both paths: it requests permissions, loads the OAID certificate PEM from
        // assets into the SDK, and then runs actionSuccess. An IOException, such as a missing
        // asset, is rethrown unchecked, so actionSuccess is skipped and the exception leaves
        // whichever callback ran actionDone.
        Action actionDone = () -> {
            WindMillAd.requestPermission(context);

            try {
                // The asset bytes are decoded with the platform default charset because the
                // InputStreamReader is given none.
                InputStream inputStream = context.getResources().getAssets().open("com.prilatec.youquceping.cert.pem");
                InputStreamReader streamReader = new InputStreamReader(inputStream);
                BufferedReader reader = new BufferedReader(streamReader);
                String line;
                StringBuilder builder = new StringBuilder();
                // readLine drops line breaks, so each line gets its own back and the PEM keeps its
                // lines.
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append('\n');
                }
                // Closing the BufferedReader already closes the reader and stream it wraps, so the
                // next two close calls have nothing left to release.
                reader.close();// 关闭字节流
                streamReader.close();// 关闭字节流
                inputStream.close();// 关闭字节流
                String readLine = builder.toString();
                windMillAd.setOAIDCertPem(readLine);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            if (actionSuccess != null) {
                actionSuccess.invoke();
            }
        };
        // A repeated call takes this branch, so the permission request and the PEM load run again
        // on every call while the network request is skipped.
        if (windMillAd.isInit()){
            actionDone.invoke();
            return;
        }
        // Two kinds of failure are handled. A server reply marked as failed shows its msg as a
        // toast and in the log, then runs actionError. The second lambda, the error callback, runs
        // actionError with no toast.
        App.postsHtml("/api/ad_config/config", null, serverOut -> {
            if (serverOut.isFail()) {
                App.toast(context,serverOut.value("msg"));
                App.v(serverOut.value("msg"));

                if (actionError != null) {
                    actionError.invoke();
                }
                return;
            }
            App.JsonValue dataServer = serverOut.obj("data");

            // appId is the only config value passed on; startWithAppId needs it.
            String appId = dataServer.value("app_id");
            dataServer.value("app_key");

            // These privacy and process settings are fixed values, not server-driven, and are
            // applied before startWithAppId is called.
            windMillAd.setUserAge(18);//设置用户年龄
            windMillAd.setAdult(true);//设置用户是否成年
            windMillAd.setPersonalizedAdvertisingOn(true);
            windMillAd.setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO);
            windMillAd.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT);//设置GDPR同意授权。 ACCEPT：同意授权
            windMillAd.setSupportMultiProcess(true);//是否多进程

            //设置广告网络初始化完成回调，可以感知各平台初始化情况
            windMillAd.setNetworkInitListener(new INetworkInitCallBack() {
                @Override
                public void onCompleted(String name, INetworkInitResult result) {
                    //name: 广告平台名称
                    //INetworkInitResult：广告平台初始化结果
                }
            });

            //初始化sdk
            windMillAd.startWithAppId(context, appId, new WMAdConfig.Builder()
                    .customController(new MediaCustomController() {
                        @Override
                        public String getOAID() {
                            return super.getOAID();
                        }

                        @Override
                        public boolean isCanUseWifiState() {
                            return super.isCanUseWifiState();

                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            return super.isCanUsePhoneState();
                        }

                        @Override
                        public String getImei() {
                            return super.getImei();
                        }

                        @Override
                        public boolean isCanUseLocation() {
                            return true;
                        }
                    })
                    .build());

            // This runs in the same response callback, right after startWithAppId, so success
            // means the start call returned, not that any ad network finished.
            actionDone.invoke();

        }, err -> {
            if (actionError != null) {
                actionError.invoke();
            }
        });
    }

    @Override
    public void showInterstitialSuccess(Activity context, Action actionSuccess, Action1<String> actionError, Action actionClose) {
        App.posts("/api/ad/app_ad_new_intersititial", App.buildParams(), serverOut -> {
            if (serverOut.isFail()) {
                if (actionError != null) {
                    actionError.invoke("未初始化");
                }
                if (actionClose != null) {
                    actionClose.invoke();
                }
                return;
            }
            App.JsonValue dataServerOut = serverOut.obj("data");

            String adId = dataServerOut.value("ad_id");

            setAdFilter(dataServerOut);

            String uniContainerId = App.getUserId();
            // Unlike the banner, native, reward and splash requests, this one passes null options
            // instead of the zero width/height map.
            WMInterstitialAdRequest request = new WMInterstitialAdRequest(adId, uniContainerId, null);
            WMInterstitialAd ad = new WMInterstitialAd(context, request);
            // The listener is attached before loadAd so that the load-success callback, which
            // drives show, is not missed.
            ad.setInterstitialAdListener(new WMInterstitialAdListener() {
                @Override
                public void onInterstitialAdLoadSuccess(String placementId) {
                    // isReady is checked even after a reported load success; a not-ready ad closes
                    // silently instead of erroring.
                    if (ad.isReady()) {
                        ad.show(null);
                    } else {
                        if (actionClose != null) {
                            actionClose.invoke();
                        }
                    }
                }

                @Override
                public void onInterstitialAdPlayStart(AdInfo adInfo) {
                    if (actionSuccess != null) {
                        actionSuccess.invoke();
                    }
                }

                @Override
                public void onInterstitialAdPlayEnd(AdInfo adInfo) {

                }

                @Override
                public void onInterstitialAdPlayError(WindMillError windMillError, AdInfo adInfo) {
                    if (actionError != null) {
                        actionError.invoke("广告播放错误");
                    }
                    if (actionClose != null) {
                        actionClose.invoke();
                    }
                }

                @Override
                public void onInterstitialAdLoadError(WindMillError windMillError, String placementId) {
                    if (actionError != null) {
                        actionError.invoke("广告加载错误");
                    }
                    if (actionClose != null) {
                        actionClose.invoke();
                    }
                }

                @Override
                public void onInterstitialAdClicked(AdInfo adInfo) {

                }

                @Override
                public void onInterstitialAdClosed(AdInfo adInfo) {
                    if (actionClose != null) {
                        actionClose.invoke();
                    }
                }
            });
            ad.loadAd();
        });
    }

    @Override
    public void showBannerSuccess(Activity context, ViewGroup objAdVg, Action actionSuccess, Action1<String> actionError, Action actionClose) {
        App.posts("/api/ad/app_ad_banner", null, serverOut -> {

            if (serverOut.isFail()) {
                if (actionError != null) {
                    actionError.invoke("未初始化");
                }
                if (actionClose != null) {
                    actionClose.invoke();
                }
                return;
            }
            App.JsonValue dataServerOut = serverOut.obj("data");

            String adId = dataServerOut.value("ad_id");

            setAdFilter(dataServerOut);

            String uniContainerId = App.getUserId();
            // Zero width and height are passed under the SDK's option keys, as in the native,
            // reward and splash requests.
            Map<String, Object> options = new HashMap<>();
            options.put("ad_key_width", 0);
            options.put("ad_key_height", 0);
            WMBannerAdRequest request = new WMBannerAdRequest(adId, uniContainerId, options);
            WMBannerView view = new WMBannerView(context);
            // Auto animation is turned on for this banner view.
            view.setAutoAnimation(true);
            view.setAdListener(new WMBannerAdListener() {
                @Override
                public void onAdLoadSuccess(String placementId) {
                    App.v("横幅广告 广告成功加载 " + placementId);
                    if (view.isReady() && objAdVg != null) {
                        objAdVg.removeAllViews();
                        objAdVg.addView(view);
                    }
                }

                @Override
                public void onAdShown(AdInfo adInfo) {
                    App.v("横幅广告 广告成功展示 " + adInfo);

                    Map data = App.buildParams();
                    data.put("json", adInfo.toString());
                    data.put("state_text", "横幅广告 广告成功展示");
                    // The log request's reply msg is toasted whether or not it failed; the
                    // branches differ only in returning early.
                    App.posts("/api/ad_ecpm/ad_log", data, response -> {
                        if (response.isFail()) {
                            App.toast(context, response.value("msg"));
                            return;
                        }
                        App.toast(context, response.value("msg"));
                    });

                    if (actionSuccess != null) {
                        actionSuccess.invoke();
                    }
                    if (actionClose != null) {
                        actionClose.invoke();
                    }
                }

                @Override
                public void onAdLoadError(WindMillError windMillError, String placementId) {
                    App.v("横幅广告 广告加载失败 " + windMillError + " " + placementId);
                    if (actionError != null) {
                        actionError.invoke("广告加载失败");
                    }
                    if (actionClose != null) {
                        actionClose.invoke();
                    }
                }

                @Override
                public void onAdClosed(AdInfo adInfo) {

                }

                @Override
                public void onAdClicked(AdInfo adInfo) {

                }

                @Override
                public void onAdAutoRefreshed(AdInfo adInfo) {

                }

                @Override
                public void onAdAutoRefreshFail(WindMillError windMillError, String placementId) {

                }
            });
            view.loadAd(request);
            if (objAdVg != null) {
                objAdVg.removeAllViews();
                objAdVg.addView(view);
            }
        });
    }

    @Override
    public void showNativeSuccess(Activity context, ViewGroup objAdVg, Action actionSuccess, Action1<String> actionError, Action actionClose) {
        App.posts("/api/ad/app_ad_native", null, serverOut -> {
            if (serverOut.isFail()) {
                if (actionError != null) {
                    actionError.invoke("未初始化");
                }
                if (actionClose != null) {
                    actionClose.invoke();
                }
                return;
            }
            App.JsonValue dataServerOut = serverOut.obj("data");

            String adId = dataServerOut.value("ad_id");

            setAdFilter(dataServerOut);

            String uniContainerId = App.getUserId();
            Map<String, Object> options = new HashMap<>();
            options.put("ad_key_width", 0);
            options.put("ad_key_height", 0);

            // The count argument 1 asks for a single ad, matching the use of index 0 below.
            WMNativeAdRequest request = new WMNativeAdRequest(adId, uniContainerId, 1, options);
            WMNativeAd nativeAd = new WMNativeAd(context, request);

            nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
                @Override
                public void onFeedAdLoad(String placementId) {
                    List<WMNativeAdData> nativeADDataList = nativeAd.getNativeADDataList();
                    if (nativeADDataList != null && nativeADDataList.size() > 0) {
                        WMNativeAdData nativeAdData = nativeADDataList.get(0);
                        //设置广告交互监听
                        bindListenerNative(context, nativeAdData, actionSuccess, actionError, actionClose);
                        //模板广告
                        if (nativeAdData.isExpressAd()) {
                            nativeAdData.render();
                            View expressAdView = nativeAdData.getExpressAdView();

                            if (objAdVg != null) {
                                objAdVg.removeAllViews();
                                objAdVg.addView(expressAdView);
                            }
                        } else {
                            //自渲染
                            WMNativeAdContainer container = new WMNativeAdContainer(context);
                            NativeAdDemoRender adRender = new NativeAdDemoRender();
                            nativeAdData.connectAdToView(context, container, adRender);
                            //添加到广告位
                            if (objAdVg != null) {
                                objAdVg.removeAllViews();
                                objAdVg.addView(container);
                            }
                        }
                    }

                }

                @Override
                public void onError(WindMillError windMillError, String placementId) {
                    App.d("tobid显示原生广告 Error:" + windMillError.toString() + ":" + placementId);
                    if (actionError != null) {
                        actionError.invoke("广告加载失败");
                    }
                    if (actionClose != null) {
                        actionClose.invoke();
                    }
                }
            });
        });
    }

    /**
     * 绑定监听
     */
    private void bindListenerNative(Activity context, WMNativeAdData nativeAdData, Action actionSuccess, Action1<String> actionError, Action actionClose) {
        nativeAdData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADExposed(AdInfo adInfo) {
                App.v("tobid显示原生广告 ----------onADExposed----------");
                // As the banner does on its first impression, exposure posts the show log and
                // runs actionSuccess and actionClose.
                Map data = App.buildParams();
                data.put("json", adInfo.toString());
                data.put("state_text", "原生广告 广告成功展示");
                App.posts("/api/ad_ecpm/ad_log", data, response -> {
                    if (response.isFail()) {
                        App.toast(context, response.value("msg"));
                        return;
                    }
                    App.toast(context, response.value("msg"));
                });
                if (actionSuccess != null) {
                    actionSuccess.invoke();
                }
                if (actionClose != null) {
                    actionClose.invoke();
                }
            }


            @Override
            public void onADClicked(AdInfo adInfo) {
                // A click posts the reward log.
                App.v("tobid原生广告 广告获取奖励" + adInfo.toString());
                Map data = App.buildParams();
                data.put("json", adInfo.toString());
                data.put("state_text", "原生广告 广告获取奖励");
                App.posts("/api/ad_ecpm/ad_log", data, response -> {
                    if (response.isFail()) {
                        App.toast(context, response.value("msg"));
                        return;
                    }
                    App.toast(context, response.value("msg"));
                });
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float v, float v1) {
                App.v("tobid原生广告 ----------onRenderSuccess----------:" + v + ":" + v1);
            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError windMillError) {
                App.v("tobid原生广告 ----------onADError----------:" + windMillError.toString());
                if (actionError != null) {
                    actionError.invoke("广告加载失败");
                }
                if (actionClose != null) {
                    actionClose.invoke();
                }
            }
        });
        // Video events are only logged; the check compares the SDK's pattern type with the literal
        // 4 as written.
        if (nativeAdData.getAdPatternType() == 4) {
            //设置Video回调监听
            nativeAdData.setMediaListener(new WMNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                    App.v("tobid原生广告 ----------onVideoLoad----------");
                }

                @Override
                public void onVideoError(WindMillError error) {
                    App.v("tobid原生广告 ----------onVideoError----------:" + error.toString());
                }

                @Override
                public void onVideoStart() {
                    App.v("tobid原生广告 ----------onVideoStart----------");
                }

                @Override
                public void onVideoPause() {
                    App.v("tobid原生广告 ----------onVideoPause----------");
                }

                @Override
                public void onVideoResume() {
                    App.v("tobid原生广告 ----------onVideoResume----------");
                }

                @Override
                public void onVideoCompleted() {
                    App.v("tobid原生广告 ----------onVideoCompleted----------");
                }
            });
        }

        // Download events are only logged; the check compares the SDK's interaction type with the
        // literal 1.
        if (nativeAdData.getInteractionType() == 1) {
            nativeAdData.setDownloadListener(new WMNativeAdData.AppDownloadListener() {
                @Override
                public void onIdle() {
                    App.v("tobid原生广告 ----------onIdle----------");
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    App.v("tobid原生广告 ----------onADExposed----------");
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    App.v("tobid原生广告 ----------onDownloadActive----------");

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    App.v("tobid原生广告 ----------onDownloadFailed----------");

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    App.v("tobid原生广告 ----------onDownloadFinished----------");

                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    App.v("tobid原生广告 ----------onInstalled----------");

                }
            });
        }
    }

    @Override
    public void loadRewardAndAdClose(Activity context, Action actionSuccess, Action1<String> actionError, Action actionClose, Action1<Boolean> callbackRegist) {
        App.posts("/api/ad/app_ad_reward", null, serverOut -> {
            if (serverOut.isFail()) {
                if (actionError != null) {
                    actionError.invoke(serverOut.value("msg"));
                }
                if (actionClose != null) {
                    actionClose.invoke();
                }
                return;
            }
            App.JsonValue dataServerOut = serverOut.obj("data");

            String adId = dataServerOut.value("ad_id");

            setAdFilter(dataServerOut);

            // The user id is the second request argument here, in the slot the other ad types fill
            // with the same App.getUserId value.
            String userId = App.getUserId();
            Map<String, Object> options = new HashMap<>();
            options.put("ad_key_width", 0);
            options.put("ad_key_height", 0);
            WMRewardAdRequest request = new WMRewardAdRequest(adId, userId, options);
            WMRewardAd ad = new WMRewardAd(context, request);
            rewardVideoAd = ad;
            // A one-element array lets the anonymous listener change the reward flag, since
            // captured locals must be effectively final.
            boolean[] isComplete = {false};
            // In this listener, show success runs actionSuccess and actionClose, and a close after
            // onReward runs actionSuccess again. Failures report their message and then the close.
            ad.setRewardedAdListener(new WMRewardedAdListener() {

                @Override
                public void onRewardAdLoadSuccess(String placementId) {
                    App.v("广告成功加载" + placementId);
                }

                @Override
                public void onRewardAdShowSuccess(AdInfo info) {
                    App.v("广告成功展示" + info.toString());
                    if (actionSuccess != null) {
                        actionSuccess.invoke();
                    }
                    if (actionClose != null) {
                        actionClose.invoke();
                    }
                    // The flag is reset on show so that a reward from an earlier play of this ad
                    // cannot carry into the next close.
                    isComplete[0] = false;
                }

                @Override
                public void onRewardAdShowFail(WindMillError error, AdInfo info) {
                    App.v("广告展示失败" + error.toString() + info.toString());
                    // The dialog is built on the passed Activity and cannot be cancelled from
                    // outside it. The neutral and negative buttons close it and report the
                    // failure, then the close, to the callers.
                    android.content.DialogInterface.OnClickListener giveUp = (dialogInterface, which) -> {
                        if (actionError != null) {
                            actionError.invoke(error.getMessage());
                        }
                        if (actionClose != null) {
                            actionClose.invoke();
                        }
                    };
                    Dialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context)
                            .setTitle("看广告得积分")
                            .setMessage(error.getMessage())
                            .setCancelable(false)
                            .setPositiveButton("立即重试", (dialogInterface, which) -> {
                                // Retry reloads the same ad object. Its listeners stay attached,
                                // so the usual load and show callbacks follow, and so does this
                                // dialog again if showing fails again.
                                ad.loadAd();
                            })
                            .setNeutralButton("稍后再试", giveUp)
                            .setNegativeButton("取消", giveUp)
                            .create();
                    dialog.show();
                }

                @Override
                public void onRewardAdPlayStart(AdInfo info) {
                    App.v("广告开始播放" + info.toString());
                }

                @Override
                public void onRewardAdPlayEnd(AdInfo info) {
                    App.v("广告播放完毕" + info.toString());
                }

                @Override
                public void onRewardAdPlayFail(WindMillError error, AdInfo info) {
                    App.v("广告播放失败" + error.toString() + info.toString());
                    if (actionError != null) {
                        actionError.invoke("广告播放失败");
                    }
                    if (actionClose != null) {
                        actionClose.invoke();
                    }
                }

                @Override
                public void onRewardAdPlayClosed(AdInfo info) {
                    App.v("广告播放被关闭" + info.toString());
                    // actionSuccess runs here only when onReward fired earlier in the same play. A
                    // close without a reward still runs actionClose.
                    if (isComplete[0]) {
                        if (actionSuccess != null) {
                            actionSuccess.invoke();
                        }
                        isComplete[0] = false;
                    }
                    if (actionClose != null) {
                        actionClose.invoke();
                    }
                }

                @Override
                public void onReward(AdInfo info) {
                    App.v("广告获取奖励" + info.toString());
                    // Set only here; onRewardAdPlayClosed reads it and clears it.
                    isComplete[0] = true;
                }

                @Override
                public void onRewardAdClicked(AdInfo info) {
                    App.v("广告点击了" + info.toString());
                }

                @Override
                public void onRewardAdLoadError(WindMillError windMillError, String placementId) {
                    // A load failure logs the SDK error but hands callers a fixed message instead
                    // of the SDK text.
                    App.v("广告加载失败" + windMillError.toString());
                    if (actionError != null) {
                        actionError.invoke("广告加载失败");
                    }
                    if (actionClose != null) {
                        actionClose.invoke();
                    }
                }

            });
            // The ad holds one listener, the one set last: this one runs the load's callbacks on
            // load and the show's (with the reward log) on close.
            ad.setRewardAdListener(new AdsTobidRewardListener(this, new boolean[1], actionSuccess, actionClose, ad, callbackRegist, context, actionError, dataServerOut));
            // Loading starts only after both listener calls so that load callbacks go to the final
            // listener.
            ad.loadAd();
        });
    }

    @Override
    public void showRewardSuccess(Activity context, Action actionSuccess, Action1<IAds.ERewardState> callbackResult, Action actionClose) {
        actionRewardFinish = () -> {
            if (actionSuccess != null) {
                actionSuccess.invoke();
            }
            if (actionClose != null) {
                actionClose.invoke();
            }
        };
        actionRewardClose = () -> {
            if (callbackResult != null) {
                callbackResult.invoke(IAds.ERewardState.dropOut);
            }
            if (actionClose != null) {
                actionClose.invoke();
            }
        };
        if (rewardVideoAd == null) {
            App.v("广告激励视频播放逻辑 没有初始化");
            if (callbackResult != null) {
                callbackResult.invoke(IAds.ERewardState.noInit);
            }
            if (actionClose != null) {
                actionClose.invoke();
            }
            return;
        }
        if (!rewardVideoAd.isReady()) {
            App.v("广告激励视频播放逻辑 没有准备好");
            if (callbackResult != null) {
                callbackResult.invoke(IAds.ERewardState.noReady);
            }
            if (actionClose != null) {
                actionClose.invoke();
            }
            return;
        }

        // The scene options are fixed strings sent with every rewarded show.
        HashMap<String, String> options = new HashMap<>();
        options.put("scene_id", "567");
        options.put("scene_desc", "转盘抽奖");
        rewardVideoAd.show(context, options);
    }


    @Override
    public void showSplash(Activity context, Action actionSplashFinish) {

        this.actionSplashFinish = actionSplashFinish;

        App.posts("/api/ad/app_ad_splash", null, serverOut -> {
            if (serverOut.isFail()) {
                jumpMainActivity();
                return;
            }

            App.JsonValue dataServerOut = serverOut.obj("data");

            String adId = dataServerOut.value("ad_id");

            setAdFilter(dataServerOut);
            String uniContainerId = App.getUserId();

            WMSplashAdListener splashAdListener = new WMSplashAdListener() {
                @Override
                public void onSplashAdSuccessPresent(AdInfo adInfo) {
                    App.v("开屏广告成功展示 " + adInfo.toString());
                    Map data = App.buildParams();
                    data.put("json", adInfo.toString());
                    data.put("state_text", "开屏广告成功展示 广告获取奖励");
                    // As with banner and native shows, the reply msg is toasted whether or not the
                    // log request failed.
                    App.posts("/api/ad_ecpm/ad_log", data, response -> {
                        if (response.isFail()) {
                            App.toast(context, response.value("msg"));
                            return;
                        }
                        App.toast(context, response.value("msg"));
                    });
                }

                @Override
                public void onSplashAdSuccessLoad(String placementId) {
                    App.v("开屏广告成功加载 " + placementId);

                }

                @Override
                public void onSplashAdFailToLoad(WindMillError error, String placementId) {
                    App.e("开屏广告展示失败 " + error.toString());

                    if (splashLY != null) {
                        splashLY.removeAllViews();
                        splashLY.setVisibility(View.GONE);
                    }
                    jumpMainActivity();

                }

                @Override
                public void onSplashAdFailToPresent(WindMillError error, String placementId) {
                    jumpMainActivity();
                }

                @Override
                public void onSplashAdClicked(AdInfo adInfo) {
                    App.v("开屏广告点击 " + adInfo.toString());
                }

                @Override
                public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd splashEyeAd) {
                    App.v("开屏广告关闭 " + adInfo.toString());
                    // The eye ad is destroyed right on close, so no eye ad outlives the splash
                    // here.
                    if (splashEyeAd != null) {
                        splashEyeAd.destroy();
                    }
                    //关闭广告成功，跳转后续页面
                    jumpWhenCanClick();

                }
            };

            Map<String, Object> options = new HashMap<>();
            options.put("ad_key_width", 0);
            options.put("ad_key_height", 0);
            WMSplashAdRequest request = new WMSplashAdRequest(adId, uniContainerId, options);
            // false leaves automatic hiding of the ad enabled.
            request.setDisableAutoHideAd(false);
            // The title comes from the app_name string resource.
            request.setAppTitle(context.getResources().getString(R.string.app_name));
            request.setAppDesc("欢迎使用");
            // The listener is given at construction, before loading, so load-failure callbacks
            // reach it.
            new WMSplashAd(context, request, splashAdListener).loadAdAndShow(null);

        });
    }

    private DisplayMetrics getRealMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    private void showSplashEyeAd(final Activity activity, final IWMSplashEyeAd eyeAd) {
        if (eyeAd == null) {
            return;
        }
        eyeAd.show(activity, null, new WMSplashEyeAdListener() {
            @Override
            public void onAnimationStart(View zoomoutView) {
                Log.i("SplashEyeAd", "----------onAnimationStart---------: eye ad");
                SplashZoomOutManager zoomOutManager = SplashZoomOutManager.getInstance(activity.getApplicationContext());
                int[] suggestedSize = eyeAd.getSuggestedSize(activity.getApplicationContext());
                if (suggestedSize != null) {
                    zoomOutManager.setSplashEyeAdViewSize(suggestedSize[0], suggestedSize[1]);
                }
                ViewGroup contentView = activity.findViewById(android.R.id.content);
                zoomOutManager.startZoomOut(zoomoutView, contentView, contentView, new SplashZoomOutManager.AnimationCallBack() {
                    @Override
                    public void animationStart(int animationTime) {
                        Log.i("SplashEyeAd", "----------animationStart---------: eye ad");
                    }

                    @Override
                    public void animationEnd() {
                        Log.i("SplashEyeAd", "----------animationEnd---------: eye ad");
                        //动画播放结束，通知广告，停止splash eye相关逻辑
                        eyeAd.onFinished();
                    }
                });


            }

            @Override
            public void onAdDismiss(boolean byUser) {
                Log.i("SplashEyeAd", "----------onAdDismiss---------:" + byUser);
                //清除静态数据
                SplashZoomOutManager.getInstance(activity.getApplicationContext()).clearStaticData();
                //开屏眼睛广告被销毁，回收eye ad相关对象和资源
                if (eyeAd != null) {
                    eyeAd.destroy();
                }

            }
        });
    }

    /**
     * Called by every ad method here with the server's data object, right after a successful reply
     * and before the SDK request is built. A missing or empty ad_with_min_price is skipped, and a
     * non-numeric one is caught and ignored, so this never throws for bad values.
     */
    public void setAdFilter(App.JsonValue dataServerOut) {
        dataServerOut.value("ad_id");
        String adWithMinPrice = dataServerOut.value("ad_with_min_price");
        if (adWithMinPrice != null && !adWithMinPrice.isEmpty()) {
            try {
                // 解析结果暂未使用
                Integer.parseInt(adWithMinPrice);
            } catch (Exception e) {
            }
        }
    }
}
