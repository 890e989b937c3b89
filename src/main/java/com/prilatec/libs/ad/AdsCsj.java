/*
 * Connects the app's ad calls to the TTAdSdk ad SDK. Each show or load method first asks the app
 * server for an ad config at a fixed path, reads its ad_id, builds an AdSlot, then has the SDK
 * load and render or show that ad. Results go back through the caller's Action callbacks; most
 * failure paths run actionFail with a message, then actionFilter. Reward video takes two steps:
 * loadRewardAndAdClose keeps the server config and the loaded ad in fields, and a later
 * showRewardSuccess installs the finish and close callbacks and plays that ad. initSDKAd starts
 * the SDK from a server-supplied app id; the other methods call TTAdSdk.getAdManager() and so rely
 * on it having run.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;
import com.prilatec.libs.utils.UIUtils;

import java.util.List;
import java.util.Map;

public class AdsCsj extends AdsBase {
	/**
	 * Server config from the last successful reward request. showRewardSuccess checks it for null
	 * to tell "never configured" apart from "configured but video not ready".
	 */
	private App.JsonValue jv_app_ad_reward;

	// 穿山甲激励视频
	TTRewardVideoAd mTTRewardVideoAd;

	/**
	 * Finishes at once if the SDK is already ready. Otherwise it fetches app_id from the server,
	 * builds a TTAdConfig, then calls init and start. actionFinish runs only from start's success
	 * callback; actionFail runs on a failed server reply, a failed request or a failed start.
	 */
	@Override
	public void initSDKAd(Activity that, Action actionFinish, Action actionFail) {
		// Wraps the null check once so the ready shortcut and the start-success callback share it.
		Action actionLast = () -> {
			if (null != actionFinish) {
				actionFinish.invoke();
			}
		};
		// Repeated calls after a successful start skip the server round trip entirely.
		boolean isInit = TTAdSdk.isSdkReady();
		if (isInit) {
			actionLast.invoke();
			return;
		}

		// The first callback handles server replies, and the second runs when the request itself
		// fails. Both failure paths end in actionFail.
		App.postsHtml("/api/ad_config/config", null, (data) -> {
			if(data.isFail()) {
				App.toast(that, data.value("msg"));
				App.v(data.value("msg"));
				if (null != actionFail) {
					actionFail.invoke();
				}
				return;
			}
			// Only app_id goes into the config; appKey is read but not passed to the builder.
			App.JsonValue dataIn = data.obj("data");
			String appId = dataIn.value("app_id");
			String appKey = dataIn.value("app_key");
			// 穿山甲sdk初始化
			TTAdConfig config = new TTAdConfig.Builder().appId(appId).supportMultiProcess(true).customController(new TTCustomController() {
			    // Returning true lets the SDK read the device id through this controller.
			    @Override
			    public boolean isCanReadDeviceId() {
			        return true;
			    }
			}).build();
			// init must come before start; only start's callback reports whether the SDK is
			// usable.
			TTAdSdk.init(that, config);
			TTAdSdk.start(new TTAdSdk.InitCallback() {
				@Override
				public void success() {
					App.v("穿山甲SDK初始化完成");
					actionLast.invoke();
				}

				@Override
				public void fail(int code, String msg) {
					App.v("穿山甲SDK初始化失败：" + code + ": " + msg);
					if (null != actionFail) {
						actionFail.invoke();
					}
				}
			});
		}, (data) -> {
			if (null != actionFail) {
				actionFail.invoke();
			}
		});

	}

	/**
	 * Loads a full-screen video ad and shows it as an interstitial as soon as it loads, without
	 * waiting for the cache callback. action runs only when the user closes the ad. A failed
	 * server reply passes a fixed message to actionFail, not the server's msg.
	 */
	@Override
	public void showInterstitialSuccess(Activity that, Action action, Action1<String> actionFail, Action actionFilter) {
		Map params = App.buildParams();
		App.posts("/api/ad/app_ad_new_intersititial", params, (data) -> {
			if (data.isFail()) {
				if (actionFail != null) {
					actionFail.invoke("未初始化");
				}
				if (actionFilter != null) {
					actionFilter.invoke();
				}
				return;
			}
			App.JsonValue dataIn = data.obj("data");
			String ad_id = dataIn.value("ad_id");
			String sgAdId = dataIn.value("id");
			// Parses the config's price field, as with every other ad type here.
			setAdFilter(dataIn);
			// 创建TTAdNative对象
			TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(that);

			// 创建参数
			MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder().setMuted(true)
					.setVolume(0.7f).setBidNotify(true).build();

			// 创建插屏的参数
			AdSlot adSlot = new AdSlot.Builder().setCodeId(ad_id) // 广告代码
					.setOrientation(TTAdConstant.VERTICAL).setMediationAdSlot(mediationAdSlot).build();

			// Loads asynchronously; exactly one of onError or onFullScreenVideoAdLoad decides
			// whether anything is shown.
			mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
				@Override
				public void onError(int code, String message) {
					App.v("广告插屏穿山甲失败：" + code + ": " + message);
					if (actionFail != null) {
						actionFail.invoke("SDK请求出错：" + code + "：" + message);
					}
					if (actionFilter != null) {
						actionFilter.invoke();
					}
				}

				@Override
				public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
					App.v("加载插屏穿山甲完成");

					// The listener is attached before showFullScreenVideoAd so the close event,
					// and so action, is not missed.
					ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
						@Override
						public void onAdShow() {
							App.v("前台通知显示广告");
						}

						@Override
						public void onAdVideoBarClick() {
						}

						@Override
						public void onAdClose() {
							if (action != null) {
								action.invoke();
							}
						}

						@Override
						public void onVideoComplete() {
						}

						@Override
						public void onSkippedVideo() {
						}
					});
			        // The ad is shown straight from the load callback, so the cached callbacks
			        // below only log.
			        ad.showFullScreenVideoAd(that, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
				}

				// Two cached overloads exist in the listener interface; neither affects showing.
				@Override
				public void onFullScreenVideoCached() {
					App.v("加载完成插屏穿山甲完成");
				}

				@Override
				public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
				}
			});
		});
	}

	/**
	 * Fire-and-forget banner: no callbacks, and every failure is only logged or ignored.
	 */
	@Override
	public void showBanner(Activity that, ViewGroup mExpressContainer) {
		App.posts("/api/ad/app_ad_banner", null, (data) -> {
			if (data.isFail()) {
				return;
			}
			App.JsonValue dataIn = data.obj("data");
			String ad_id = dataIn.value("ad_id");
			setAdFilter(dataIn);
			// 穿山甲代码
			String userID = App.getUserId();
			TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(that);
			// Requested image size is the full screen width in px by 150 dp converted to px.
			int imageWidth = UIUtils.getScreenWidthInPx(that);
			int imageHeight = UIUtils.dp2px(that, 150.0f);

			// The express width is the screen width in dp, and a height of 0 leaves the height to
			// the SDK.
			AdSlot adSlot = new AdSlot.Builder().setCodeId(ad_id)
					.setImageAcceptedSize(imageWidth, imageHeight) // 广告尺寸
					.setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(that), 0)
					.setAdCount(1)
					.build();

			mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
				@Override
				public void onError(int code, String message) {
					App.v("广告穿山甲失败：" + code + ": " + message);
				}

				@Override
				public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
					// An empty or null list returns silently, so the container stays unchanged.
					if (ads == null || ads.size() == 0) {
						return;
					}
					// AdCount is 1, so only the first ad is used.
					TTNativeExpressAd mTTAd = ads.get(0);
					// 30 * 1000 = 30000 ms, so the banner rotates every 30 seconds.
					mTTAd.setSlideIntervalTime(30 * 1000);
					// 渲染成功后把广告视图放入容器
					mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
						@Override
						public void onAdClicked(View view, int type) {
						}

						@Override
						public void onAdShow(View view, int type) {
						}

						@Override
						public void onRenderFail(View view, String msg, int code) {
							App.v("广告穿山甲失败：" + code + ": " + msg);
						}

						@Override
						public void onRenderSuccess(View view, float width, float height) {
							// Clearing first makes a repeated call replace the old banner instead
							// of stacking views.
							mExpressContainer.removeAllViews();
							mExpressContainer.addView(view);
						}
					});
					// Rendering is asynchronous; the view reaches the container only through
					// onRenderSuccess.
					mTTAd.render();
				}
			});
		});
	}

	/**
	 * Same flow as showBanner, but it reports back. action runs after the view is added, and
	 * request or render failures run actionFail then actionFilter. An empty ad list returns
	 * without calling any callback.
	 */
	@Override
	public void showBannerSuccess(Activity that, ViewGroup mExpressContainer, Action action, Action1<String> actionFail, Action actionFilter) {
		App.posts("/api/ad/app_ad_banner", null, (data) -> {
			if (data.isFail()) {
				if (actionFail != null) {
					actionFail.invoke(data.value("msg"));
				}
				if (actionFilter != null) {
					actionFilter.invoke();
				}
				return;
			}
			App.JsonValue dataIn = data.obj("data");
			String ad_id = dataIn.value("ad_id");
			setAdFilter(dataIn);
			// 穿山甲代码
			String userID = App.getUserId();
			TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(that);
			int imageWidth = UIUtils.getScreenWidthInPx(that);
			int imageHeight = UIUtils.dp2px(that, 150.0f);

			AdSlot adSlot = new AdSlot.Builder().setCodeId(ad_id)
					.setImageAcceptedSize(imageWidth, imageHeight) // 广告尺寸
					.setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(that), 0)
					.setAdCount(1)
					.build();

			mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
				@Override
				public void onError(int code, String message) {
					if (actionFail != null) {
						actionFail.invoke("SDK请求出错：" + code + "：" + message);
					}
					if (actionFilter != null) {
						actionFilter.invoke();
					}
					App.v("广告穿山甲失败：" + code + ": " + message);
				}

				@Override
				public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
					if (ads == null || ads.size() == 0) {
						return;
					}
					TTNativeExpressAd mTTAd = ads.get(0);
					mTTAd.setSlideIntervalTime(30 * 1000);
					// 渲染成功后把广告视图放入容器
					mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
						@Override
						public void onAdClicked(View view, int type) {
						}

						@Override
						public void onAdShow(View view, int type) {
						}

						@Override
						public void onRenderFail(View view, String msg, int code) {
							App.v("广告穿山甲失败：" + code + ": " + msg);
							if (actionFail != null) {
								actionFail.invoke("SDK渲染出错：" + code + "：" + msg);
							}
							if (actionFilter != null) {
								actionFilter.invoke();
							}
						}

						@Override
						public void onRenderSuccess(View view, float width, float height) {
							// The container is replaced before action runs, so action sees the
							// banner in place.
							mExpressContainer.removeAllViews();
							mExpressContainer.addView(view);
							if (action != null) {
								action.invoke();
							}
						}
					});
					mTTAd.render();
				}
			});
		});
	}

	/**
	 * Loads one native express ad into the container. Unlike the banners, an empty ad list counts
	 * as a failure. Each time the ad is shown, an impression record goes to the server.
	 */
	@Override
	public void showNativeSuccess(Activity that, ViewGroup mExpressContainer, Action action, Action1<String> actionFail, Action actionFilter) {
		// Every failure runs actionFail with its message, then actionFilter.
		Action1<String> fail = (msg) -> {
			if (actionFail != null) {
				actionFail.invoke(msg);
			}
			if (actionFilter != null) {
				actionFilter.invoke();
			}
		};
		App.posts("/api/ad/app_ad_native", null, (data) -> {
			if (data.isFail()) {
				fail.invoke(data.value("msg"));
				return;
			}
			App.JsonValue dataIn = data.obj("data");
			String ad_id = dataIn.value("ad_id");
			// The server-side record id, captured by the show listener for the ad_log request.
			String sgAdId = dataIn.value("id");
			setAdFilter(dataIn);
			// 穿山甲代码
			String userID = App.getUserId();
			TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(that);
			// Only the express width is set; no image size is requested for native ads.
			AdSlot adSlot = new AdSlot.Builder().setCodeId(ad_id)
					.setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(that), 0)
					.setAdCount(1)
					.build();
			mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
				@Override
				public void onError(int code, String message) {
					fail.invoke("SDK请求出错：" + code + "：" + message);
				}

				@Override
				public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
					if (ads == null || ads.size() == 0) {
						fail.invoke("广告加载失败");
						return;
					}
					TTNativeExpressAd mTTAd = ads.get(0);
					mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
						@Override
						public void onAdClicked(View view, int type) {
						}

						@Override
						public void onAdShow(View view, int type) {
							// Every onAdShow posts one log entry, and the reply's msg is toasted
							// whether it succeeded or not.
							Map params = App.buildParams();
							params.put("json", "");
							params.put("state_text", "原生广告 广告成功展示");
							params.put("sg_ad_id", sgAdId);
							App.posts("/api/ad_ecpm/ad_log", params, (data) -> App.toast(that, data.value("msg")));
						}

						@Override
						public void onRenderFail(View view, String msg, int code) {
							fail.invoke("SDK渲染出错：" + code + "：" + msg);
						}

						@Override
						public void onRenderSuccess(View view, float width, float height) {
							mExpressContainer.removeAllViews();
							mExpressContainer.addView(view);
							if (action != null) {
								action.invoke();
							}
						}
					});
					mTTAd.render();
				}
			});
		});
	}

	/**
	 * Preloads a reward video for a later showRewardSuccess. action and actionFilter run when the
	 * video is cached, not when it is shown. adClose later receives whether a valid reward
	 * arrived.
	 */
	@Override
	public void loadRewardAndAdClose(Activity that, Action action, Action1<String> actionFail, Action actionFilter, Action1<Boolean> adClose) {
		App.posts("/api/ad/app_ad_reward", null, (data) -> {
			if (data.isFail()) {
				if (actionFail != null) {
					actionFail.invoke(data.value("msg"));
				}
				if (actionFilter != null) {
					actionFilter.invoke();
				}
				return;
			}
			App.JsonValue dataIn = data.obj("data");
			// Stored before the SDK load, so if the load then fails, showRewardSuccess reports
			// noReady rather than noInit. Example: server ok, SDK onError → config set, ad field
			// null → noReady.
			jv_app_ad_reward = dataIn;
			String ad_id = dataIn.value("ad_id");
			String sgAdId = dataIn.value("id");
			setAdFilter(dataIn);
			String userID = App.getUserId();
			// 创建TTAdNative对象
			TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(that);

			// Per-network extra objects are passed by string key through the mediation slot.
			AdSlot adSlot = new AdSlot.Builder().setCodeId(ad_id) // 广告代码
					.setOrientation(TTAdConstant.VERTICAL)
					.setMediationAdSlot(new MediationAdSlot.Builder()
							.setExtraObject("pangle", "pangleRewardCustomData") // 设置pangle自定義參數
							.setExtraObject("gdt", "gdtRewardCustomData") // 设置gdt自定義參數
							.setExtraObject("baidu", "baiduRewardCustomData") // 设置baidu自定義參數
							.build()).build();

			mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
				@Override
				public void onError(int code, String message) {
					if (actionFail != null) {
						actionFail.invoke("SDK请求出错：" + code + "：" + message);
					}
					if (actionFilter != null) {
						actionFilter.invoke();
					}
				}

				@Override
				public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
					// The field is set before loadRewardListen, which reads it to attach the
					// listener.
					mTTRewardVideoAd = ad;
					App.v("穿山甲激励视频加载 开始");
					loadRewardListen(that, action, actionFail, actionFilter, sgAdId, adClose);

				}

				@Override
				public void onRewardVideoCached() {
				}

				@Override
				public void onRewardVideoCached(TTRewardVideoAd ad) {
					// Reaching the cached state is the signal that the video can be shown, so
					// action and actionFilter run here.
					mTTRewardVideoAd = ad;
					App.v("穿山甲激励视频加载 完成 可在该回调后进行广告展示");
					if (action != null) {
						action.invoke();
					}
					if (actionFilter != null) {
						actionFilter.invoke();
					}
				}
			});
		});
	}

	/**
	 * Attaches the reward listener to the ad currently in mTTRewardVideoAd, so it must run after
	 * that field is set. The reward flag lives in a one-element array so the anonymous listener
	 * can change it. onRewardArrived writes the flag, and onAdClose reads it to choose between the
	 * finish and close callbacks.
	 */
	public void loadRewardListen(Activity that, Action action, Action1<String> actionFail, Action actionFilter, String sg_ad_id, Action1<Boolean> adClose) {
		boolean[] ad_finish = { false };
		// The listener keeps its own ad, since showRewardSuccess clears the field.
		TTRewardVideoAd rewardAd = mTTRewardVideoAd;
		rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
			@Override
			public void onRewardVerify(boolean isRewardValid, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
			}

			@Override
			public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
				// The last reported validity wins; a later false overrides an earlier true.
				ad_finish[0] = isRewardValid;
			}

			@Override
			public void onSkippedVideo() {
			}

			@Override
			public void onAdVideoBarClick() {
			}

			@Override
			public void onAdShow() {
			}

			@Override
			public void onAdClose() {
				App.v("广告激励视频 广告关闭");
				if (adClose != null) {
					// adClose sees the flag before it is reset below.
					adClose.invoke(ad_finish[0]);
				}
				if (ad_finish[0]) {
					// Reset so a repeated close event does not log the reward twice.
					ad_finish[0] = false;
					Map params = App.buildParams();
					params.put("json", "");
					params.put("state_text", "广告激励视频 广告获取奖励");
					params.put("sg_ad_id", sg_ad_id);

					// eCPM is optional: a missing manager or missing show info leaves the key out
					// of the log.
					MediationBaseManager mediationManager = rewardAd.getMediationManager();
					if (mediationManager != null) {
						MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
						if (showEcpm != null) {
							params.put("eCPM", showEcpm.getEcpm());
						}
					}
					// Both branches toast the server's msg; the failure branch just returns early.
					App.posts("/api/ad_ecpm/ad_log", params, (data) -> {
						if (data.isFail()) {
							App.toast(that, data.value("msg"));
							return;
						}
						App.toast(that, data.value("msg"));
					});
					// These callbacks are read when the ad closes, so they are whatever the most
					// recent showRewardSuccess installed.
					if (actionRewardFinish != null) {
						actionRewardFinish.invoke();
					}
				} else {
					App.toast(that, "关闭广告");
					if (actionRewardClose != null) {
						actionRewardClose.invoke();
					}
				}
			}

			@Override
			public void onVideoComplete() {
			}

			@Override
			public void onVideoError() {
			}
		});
	}

	/**
	 * Installs the reward callbacks first so the listener finds them, then picks one of three
	 * outcomes. No config → actionFinish(noInit) then actionClose. Config but no loaded ad →
	 * actionFinish(noReady) then actionClose. Otherwise the ad plays. On close with a reward,
	 * action then actionClose run; without one, actionFinish(dropOut) then actionClose.
	 */
	@Override
	public void showRewardSuccess(Activity that, Action action, Action1<IAds.ERewardState> actionFinish, Action actionClose) {
		this.actionRewardFinish = () -> {
			if (action != null) {
				action.invoke();
			}
			if (actionClose != null) {
				actionClose.invoke();
			}
		};
		this.actionRewardClose = () -> {
			if (actionFinish != null) {
				actionFinish.invoke(IAds.ERewardState.dropOut);
			}
			if (actionClose != null) {
				actionClose.invoke();
			}
		};
		if (jv_app_ad_reward == null) {
			App.v("广告激励视频播放逻辑 加载失败直接跳过");
			if (actionFinish != null) {
				actionFinish.invoke(IAds.ERewardState.noInit);
			}
			if (actionClose != null) {
				actionClose.invoke();
			}
			return;
		}
		// The config is present but the video has not loaded yet, or was shown already.
		if (mTTRewardVideoAd == null) {
			App.v("广告激励视频播放逻辑 没有准备好");
			if (actionFinish != null) {
				actionFinish.invoke(IAds.ERewardState.noReady);
			}
			if (actionClose != null) {
				actionClose.invoke();
			}
			return;
		}
		// Clearing the field before showing makes each loaded ad play at most once; a second call
		// returns noReady until another load.
		TTRewardVideoAd rewardAd = mTTRewardVideoAd;
		mTTRewardVideoAd = null;
		rewardAd.showRewardVideoAd(that);
	}

	/**
	 * Errors, timeouts, a null ad or view, skip and time-over all end in jumpMainActivity. A
	 * successful show waits for skip or time-over.
	 */
	@Override
	public void showSplash(Activity that, Action actionSplashFinish) {
		// Stored on the instance before the request, ahead of any jumpMainActivity call.
		this.actionSplashFinish = actionSplashFinish;
		App.posts("/api/ad/app_ad_splash", null, (data) -> {
			if (data.isFail()) {
				jumpMainActivity();
				return;
			}
			App.JsonValue dataIn = data.obj("data");
			String ad_id = dataIn.value("ad_id");
			String sgAdId = dataIn.value("id");
			setAdFilter(dataIn);
			String userID = App.getUserId();
			// 创建TTAdNative对象
			TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(that);
			// The requested image size is the full screen in px.
			AdSlot adSlot = new AdSlot.Builder()
					.setCodeId(ad_id).setImageAcceptedSize(UIUtils.getScreenWidthInPx(that), UIUtils.getScreenHeightInPx(that)).build();
			// The trailing 3500 is the load timeout in milliseconds (3.5 s); past it, onTimeout
			// fires.
			mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
				@Override
				public void onError(int code, String msg) {
					jumpMainActivity();
				}

				@Override
				public void onTimeout() {
					jumpMainActivity();
				}

				@Override
				public void onSplashAdLoad(TTSplashAd ad) {
					if (ad == null) {
						jumpMainActivity();
						return;
					}
					// 获取SplashView
					View view = ad.getSplashView();
					if (view == null) {
						jumpMainActivity();
						return;
					}
					// 设置SplashView的交互监听器
					ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
						@Override
						public void onAdClicked(View view, int type) {
						}

						@Override
						public void onAdShow(View view, int type) {
						}

						@Override
						public void onAdSkip() {
							jumpMainActivity();
						}

						@Override
						public void onAdTimeOver() {
							jumpMainActivity();
						}
					});
					// 把开屏视图放到页面上
					((ViewGroup) that.findViewById(android.R.id.content)).addView(view);
					// A download listener is attached only for download-type ads, and its
					// callbacks do nothing.
					if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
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
					}
				}
			}, 3500);
		});
	}

	/**
	 * Reads ad_id and ad_with_min_price and parses the price as an int, with 0 as the default.
	 * Null or empty stays 0; "120" gives 120; "1.5" throws inside parseInt, which is caught, so it
	 * stays 0.
	 */
	public void setAdFilter(App.JsonValue jv) {
		String adID = jv.value("ad_id");
		String minPriceStr = jv.value("ad_with_min_price");
		int minPrice = 0;
		if (minPriceStr != null && !minPriceStr.isEmpty()) {
			try {
				minPrice = Integer.parseInt(minPriceStr);
			} catch (Exception e) {
			}
		}
	}
}
