/*
 * Forwards WindMill splash events to a SplashBuild. A successful presentation is reported to the
 * ad_log endpoint. Load and present failures navigate at once through jumpMainActivity, while a
 * close goes through jumpWhenCanClick, so navigation may wait for the next onResume.
 */
package com.prilatec.libs.utils;

import android.app.Activity;
import android.view.View;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAdListener;

import java.util.Map;

class SplashAdListener implements WMSplashAdListener {

    final Activity that;
    final AdsTobid.SplashBuild splashBuild;
    SplashAdListener(AdsTobid.SplashBuild splashBuild, Activity that) {
        this.splashBuild = splashBuild;
        this.that = that;
    }

    @Override
    public void onSplashAdSuccessPresent(AdInfo adInfo) {
        App.v("开屏广告成功展示 " + adInfo.toString());
        Map params = App.buildParams();
        params.put("json", adInfo.toString());
        params.put("state_text", "开屏广告成功展示 广告获取奖励");
        App.posts("/api/ad_ecpm/ad_log", params, response2 -> {
            if (response2.isFail()) {
                App.toast(that, response2.value("msg"));
            } else {
                App.toast(that, response2.value("msg"));
            }
        });
    }

    @Override
    public void onSplashAdSuccessLoad(String s) {
        App.v("开屏广告成功加载 " + s);
    }

    /**
     * On load failure, splashLY is cleared and hidden when set, before navigating. A present
     * failure navigates without touching it.
     */
    @Override
    public void onSplashAdFailToLoad(WindMillError windMillError, String s) {
        App.e("开屏广告展示失败 " + windMillError.toString());
        if (splashBuild.splashLY != null) {
            splashBuild.splashLY.removeAllViews();
            splashBuild.splashLY.setVisibility(View.GONE);
        }
        splashBuild.jumpMainActivity();
    }
    @Override
    public void onSplashAdFailToPresent(WindMillError windMillError, String s) {
        splashBuild.jumpMainActivity();
    }

    @Override
    public void onSplashAdClicked(AdInfo adInfo) {
        App.v("开屏广告点击 " + adInfo.toString());
    }

    @Override
    public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
        App.v("开屏广告关闭 " + adInfo.toString());
        // The eye ad is destroyed here instead of being shown, so no zoom-out follows the close.
        if (iwmSplashEyeAd != null) {
            iwmSplashEyeAd.destroy();
        }
        splashBuild.jumpWhenCanClick();
    }
}
