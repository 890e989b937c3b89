/*
 * Static facade over a single ad provider held in the field ads. It starts as AdsNone and is
 * replaced by initSDKAd according to the ad_type in the server's ad config. Most show and load
 * wrappers null-check each callback and post it to App.getHandler(). The banner, native,
 * four-argument splash and feed wrappers pass callbacks straight to the provider. initSDKAd must
 * succeed first; until then every request goes to AdsNone. canJumpImmediately is kept here so that
 * a provider created later starts with the current value.
 */
package com.prilatec.libs.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.prilatec.libs.ad.AdsBaidu;
import com.prilatec.libs.ad.AdsBase;
import com.prilatec.libs.ad.AdsCsj;
import com.prilatec.libs.ad.AdsCsjGroMore;
import com.prilatec.libs.ad.AdsKuaishou;
import com.prilatec.libs.ad.AdsNone;
import com.prilatec.libs.ad.AdsSigmob;
import com.prilatec.libs.ad.AdsTobid;
import com.prilatec.libs.ad.AdsVirtual;
import com.prilatec.libs.ad.IAds;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;

public class Ads {
    /**
     * Holds the last value from setCanJumpImmediately, onPause (false) or onResume (true), and is
     * copied into the provider that initSDKAd selects.
     */
    private static boolean canJumpImmediately;
    public static AdsBase ads = new AdsNone();

    public static void initSDKAd(Activity activity, Action runAction, Action errorAction){
        // The result callback handles a server-reported failure through isFail, and the separate
        // error callback handles a failed request; both post errorAction.
        App.postsHtml("/api/ad_config/config",null,(r)->{
            if (r.isFail()) {
                App.v(r.value("msg"));
                if (errorAction != null) {
                    App.getHandler().post(()->{
                        errorAction.invoke();
                    });
                }
                return;
            }
            // An ad_type that matches no branch keeps the current provider, which is AdsNone on
            // the first call or the earlier provider on a repeat call. Its initSDKAd still runs.
            String ad_type = r.obj("data").value("ad_type");
            if ("tobid".equals(ad_type)){
                ads = new AdsTobid();
            }else if ("sigmob".equals(ad_type)){
                ads = new AdsSigmob();
            }else if ("csj".equals(ad_type)) {
                ads = new AdsCsj();
            }else if ("baidu".equals(ad_type)){
                ads = new AdsBaidu();
            }else if ("csj_gro_more".equals(ad_type)){
                ads = new AdsCsjGroMore();
            }else if ("virtual".equals(ad_type)){
                ads = new AdsVirtual();
            }else if ("kuaishou".equals(ad_type)){
                ads = new AdsKuaishou();
            }
            // Set before init so the new provider starts with the flag already recorded by onPause
            // and onResume.
            ads.setCanJumpImmediately(canJumpImmediately);
            // The provider's init callbacks are forwarded without posting; the two-argument
            // overload adds the post for runAction.
            ads.initSDKAd(activity,()->{
                if (runAction != null) {
                    runAction.invoke();
                }
            },()->{
                if (errorAction != null) {
                    errorAction.invoke();
                }
            });
        },(err)->{
            App.e("广告初始化失败，未找到广告类型");
            if (errorAction != null) {
                App.getHandler().post(()->{
                    errorAction.invoke();
                });
            }
        });
    }
    public static void initSDKAd(Activity activity, Action runAction){
        // Wraps runAction in a handler post and passes no error action, so the caller gets no
        // notice of failure.
        initSDKAd(activity,()->{
            if (runAction != null) {
                App.getHandler().post(()->{
                    runAction.invoke();
                });
            }
        },null);
    }
    public static void initSDKAd(Activity activity){
        initSDKAd(activity,null,null);
    }

    //显示插屏
    public static void showInterstitial(Activity activity){
        ads.showInterstitial(activity,null);
    }
    public static void showInterstitial(Activity activity, Action closeAction){
        // The close action reaches the provider through a handler post; the one-argument form
        // passes null, so the provider gets no callback.
        ads.showInterstitial(activity,()->{
            if (closeAction != null) {
                App.getHandler().post(()->{
                    closeAction.invoke();
                });
            }
        });
    }
    public static void showInterstitialSuccess(Activity activity, Action successAction, Action1<String> errorAction, Action closeAction){
        ads.showInterstitialSuccess(activity,()->{
            if (successAction != null) {
                App.getHandler().post(()->{
                    successAction.invoke();
                });
            }
        },(error)->{
            if (errorAction != null) {
                App.getHandler().post(()->{
                    errorAction.invoke(error);
                });
            }
        },()->{
            if (closeAction != null) {
                App.getHandler().post(()->{
                    closeAction.invoke();
                });
            }
        });
    }
    public static void showInterstitialSuccess(Activity activity, Action successAction){
        // The provider receives null error and close actions in this overload.
        ads.showInterstitialSuccess(activity,()->{
            if (successAction != null) {
                App.getHandler().post(()->{
                    successAction.invoke();
                });
            }
        },null,null);
    }

    //显示banner
    public static void showBanner(Activity activity, ViewGroup viewGroup){
        ads.showBanner(activity,viewGroup);
    }
    public static void showBanner(Activity activity, ViewGroup viewGroup, Action successAction, Action1<String> errorAction, Action closeAction){
        // Callbacks go to the provider unwrapped, so they run on the provider's thread, not the
        // handler's.
        ads.showBannerSuccess(activity,viewGroup,successAction,errorAction,closeAction);
    }
    //显示原生广告
    public static void showNative(Activity activity, ViewGroup viewGroup){
        ads.showNative(activity,viewGroup);
    }
    public static void showNative(Activity activity, ViewGroup viewGroup, Action successAction, Action1<String> errorAction, Action closeAction){
        ads.showNativeSuccess(activity,viewGroup,successAction,errorAction,closeAction);
    }

    //显示激励视频，回调切换到主线程
    public static void showReward(Activity activity,Action removeAction){
        ads.showReward(activity,()->{
            if (removeAction != null) {
                App.getHandler().post(()->{
                    removeAction.invoke();
                });
            }
        });
    }
    /**
     * errorAction receives the provider's ERewardState, which JsInterface maps to a text name.
     */
    public static void showRewardSuccess(Activity activity,Action successAction, Action1<IAds.ERewardState> errorAction, Action closeAction){
        ads.showRewardSuccess(activity,()->{
            if (successAction != null) {
                App.getHandler().post(()->{
                    successAction.invoke();
                });
            }
        },(code)->{
            if (errorAction != null) {
                App.getHandler().post(()->{
                    errorAction.invoke(code);
                });
            }
        },()->{
            if (closeAction != null) {
                App.getHandler().post(()->{
                    closeAction.invoke();
                });
            }
        });
    }
    public static void showRewardSuccess(Activity activity,Action successAction){
        ads.showRewardSuccess(activity,()->{
            if (successAction != null) {
                App.getHandler().post(()->{
                    successAction.invoke();
                });
            }
        });
    }
    public static void loadReward(Activity activity){
        ads.loadReward(activity,null,null,null);
    }
    public static void loadReward(Activity activity, Action successAction, Action1<String> errorAction, Action closeAction){
        ads.loadReward(activity,()->{
            if (successAction != null) {
                App.getHandler().post(()->{
                    successAction.invoke();
                });
            }
        },(error)->{
            if (errorAction != null) {
                App.getHandler().post(()->{
                    errorAction.invoke(error);
                });
            }
        },()->{
            if (closeAction != null) {
                App.getHandler().post(()->{
                    closeAction.invoke();
                });
            }
        });
    }
    public static void loadRewardAndAdClose(Activity activity, Action successAction, Action1<String> errorAction, Action closeAction,
                                            Action1<Boolean> adCloseAction){
        // adCloseAction receives the provider's Boolean flag on close. Each callback is posted on
        // its own, so they reach the handler in the order the provider fires them.
        ads.loadRewardAndAdClose(activity,()->{
            if (successAction != null) {
                App.getHandler().post(()->{
                    successAction.invoke();
                });
            }
        },(error)->{
            if (errorAction != null) {
                App.getHandler().post(()->{
                    errorAction.invoke(error);
                });
            }
        },()->{
            if (closeAction != null) {
                App.getHandler().post(()->{
                    closeAction.invoke();
                });
            }
        },(isRewardVerify)->{
            if (adCloseAction != null) {
                App.getHandler().post(()->{
                    adCloseAction.invoke(isRewardVerify);
                });
            }
        });
    }

    //先加载激励视频，加载成功后再显示
    public static void loadShowReward(Activity activity, Action successAction, Action1<String> errorAction, Action closeAction){
        // Two stages: loadRewardAndAdClose fetches the ad, and its success callback, already
        // running on the handler, calls showRewardSuccess. The inner actions therefore invoke
        // directly, with no second post.
        loadRewardAndAdClose(activity,()->{
            showRewardSuccess(activity,()->{
                //成功观看视频
                if (successAction != null) {
                    successAction.invoke();
                }
            },(str)->{
                //发生错误
                if (errorAction != null) {
                    // The show stage reports an ERewardState, but this method's errorAction takes
                    // a String, so the state is passed as its toString().
                    errorAction.invoke(str.toString());
                }
            },()->{
                //视频关闭
                if (closeAction != null) {
                    closeAction.invoke();
                }
            });
        },(str)->{
            //请求视频错误
            if (errorAction != null) {
                errorAction.invoke(str);
            }
        },()->{
            // closeAction is attached to the close callback of both the load stage and the show
            // stage, so it can run once from each.
            if (closeAction != null) {
                closeAction.invoke();
            }
        },(b)->{
            //视频关闭回调
        });
    }

    //开屏广告
    public static void showSplash(Activity activity, Action successAction){
        ads.showSplash(activity,()->{
            if (successAction != null) {
                App.getHandler().post(()->{
                    successAction.invoke();
                });
            }
        });
    }
    public static void showSplash(Activity activity){
        ads.showSplash(activity,null);
    }
    public static void showSplash(Activity activity,Action successAction,Action1<String> errorAction,Action closeAction){
        ads.showSplash(activity,successAction,errorAction,closeAction);
    }


    //广告是否可以随时跳转
    public static void setCanJumpImmediately(Boolean canJumpImmediately) {
        // A null argument is stored here as false, and the raw value is also forwarded to the
        // current provider.
        Ads.canJumpImmediately = canJumpImmediately != null && canJumpImmediately;
        ads.setCanJumpImmediately(canJumpImmediately);
    }
    public static void onPause(){
        // Clears the flag and forwards the pause to the current provider; onResume sets the flag
        // back to true.
        canJumpImmediately = false;
        if (ads != null) {
            ads.onPause();
        }
    }
    public static void onResume(){
        canJumpImmediately = true;
        if (ads != null) {
            ads.onResume();
        }
    }

    //信息流广告
    public static void showFeedAd(Activity activity,Action successAction,Action1<String> errorAction,Action closeAction){
        ads.showFeedAd(activity,successAction,errorAction,closeAction);
    }

}
