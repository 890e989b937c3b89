/*
 * Splash screen that first copies any "url_host" extra into WebViewX5Activity.urlHostLaunch. It
 * then chains an update check, an openid lookup, ad SDK initialisation and a splash ad through
 * nested callbacks, so each step starts from the previous one's callback. It finally leaves for
 * the login or main screen.
 */
package com.prilatec.linkgame.Activity;

import android.os.Bundle;

import com.prilatec.libs.utils.Ads;
import com.prilatec.libs.utils.App;
import com.prilatec.libs.utils.UpdateApk;
import com.prilatec.linkgame.R;

public class WelcomeActivity extends BaseActivity {
//欢迎界面

    private boolean is_go_login = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        // 获取url_host值
        String value = App.getBundleValue(this, "url_host");
        // Only null is skipped, so an empty string still overwrites urlHostLaunch.
        if (value != null) {
            App.v("url_host " +  value);
            // 设置启动时的url_host值
            WebViewX5Activity.urlHostLaunch = value;
        }

        // 检查更新
        UpdateApk.check(getActivity(), () -> {
            // 获取openid
            App.getOpenid(this, openid -> {
                // 登录成功，允许进入游戏页
                is_go_login = false;
            }, error -> {
                // 登录失败，去进行登录
                is_go_login = true;
            }, () -> {
                // 初始化工作
                Ads.initSDKAd(this, () -> {
                    // 显示开屏广告
                    Ads.showSplash(this, () -> {
                        // The jump happens here after the splash ad, or directly from initSDKAd's
                        // second callback, so either path ends on a screen.
                        jumpMainActivity();
                    });
                }, () -> {
                    // 直接跳转
                    jumpMainActivity();
                });
            });
        });




    }

    @Override
    protected void onPause() {
        super.onPause();
        // 注意要调用Ads.onPause()
        Ads.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注意要调用Ads.onResume()
        Ads.onResume();
    }

    // 跳转MainAcitity
    private void jumpMainActivity() {
        // Whatever value the openid callbacks last left decides the target, and the default false
        // leads to the main screen.
        if (is_go_login) {
            App.goc(this, App.loginActivity);
        } else {
            App.goc(this, App.mainActivity);
        }
    }


}
