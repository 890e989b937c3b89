/*
 * Hosts the main web menu and routes the page's actions to native screens. onCreate starts looping
 * background music and registers a screen-state receiver that pauses the music when the display
 * turns off. It then exposes a JsInterface to the page as "android" and loads the activity page
 * for the current user's openid. Most JsInterface callbacks play a click sound and then open
 * another screen, the settings fragment or the logout flow. The receiver registered in onCreate is
 * released in onDestroy.
 */
package com.prilatec.linkgame.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prilatec.libs.utils.Ads;
import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.Fragment.SettingFragment;
import com.prilatec.linkgame.Music.BackgroundMusicManager;
import com.prilatec.linkgame.Music.SoundPlayUtil;
import com.prilatec.linkgame.R;

public class WebViewMainActivity extends BaseWebViewActivity {
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Passes value under the "url" extra key; the onCreate shown here builds its own address from
     * the host and openid instead of reading that extra.
     */
    public static void go(Activity activity, String value) {
        App.go(activity, WebViewMainActivity.class, "url", value);
    }

    /**
     * Tab index that the web page writes and reads back through the bridge; it starts at "0" and
     * lives as long as this activity instance, so it survives page reloads but not recreation of
     * the activity.
     */
    private String mNaviTabIndex = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // playMusic starts bg_music only when nothing is already playing, so a second onCreate
        // does not restart the track from the beginning.
        playMusic();

        // 创建接收者对象
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    switch (action) {
                        case Intent.ACTION_SCREEN_ON:
                            // 屏幕变亮
                            Log.d("Constant", "屏幕开启，变亮");
                            break;
                        case Intent.ACTION_SCREEN_OFF:
                            // 屏幕变黑
                            Log.d("Constant", "屏幕关闭，变黑");
                            pauseMusic();
                            break;
                        case Intent.ACTION_USER_PRESENT:
                            // 屏幕解锁
                            Log.d("Constant", "解锁成功");
                            break;
                    }
                }
            }
        };

        // 注册广播接收者
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mBroadcastReceiver, intentFilter);
        intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        registerReceiver(mBroadcastReceiver, intentFilter);
        intentFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        registerReceiver(mBroadcastReceiver, intentFilter);

        // The object must be added before loadUrl, because WebView exposes a new JavaScript
        // interface only from the next page load onward.
        mWebView.addJavascriptInterface(new JsInterface(getActivity(), mWebView), "android");
        // Example: host H and openid abc give H + "/index/activity/index/openid/abc".
        loadUrl(App.getHost() + "/index/activity/index/openid/" + App.getUserOpenid(getActivity()));

        // The reward ad is preloaded from the callback given to Ads.initSDKAd instead of being
        // called directly here.
        Ads.initSDKAd(this, () -> loadAdReward());
    }
    private void playMusic() {
        //播放背景音乐
        if (!BackgroundMusicManager.getInstance(this).isBackgroundMusicPlaying()) {
            BackgroundMusicManager.getInstance(this).playBackgroundMusic(R.raw.bg_music, true);
        }
    }
    private void pauseMusic() {
        // The check skips the pause when nothing is playing; both the screen-off receiver and
        // onGamePlay call this.
        if (BackgroundMusicManager.getInstance(getBaseContext()).isBackgroundMusicPlaying()){
            Log.d("Constant", "正在播放音乐，关闭");
            BackgroundMusicManager.getInstance(getBaseContext()).pauseBackgroundMusic();
        }
    }
    private void btnPlayAudio() {
        // Plays sound 3; every bridge action except the tab-index getter and setter plays it
        // first.
        SoundPlayUtil.getInstance(getBaseContext()).play(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    public class JsInterface extends com.prilatec.libs.android.ui.jsinterface.JsInterface {
        public JsInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @JavascriptInterface
        public void onGamePlay() {
            // Music is paused before the game screen opens so it does not keep playing over it.
            pauseMusic();
            btnPlayAudio();
            App.go(getActivity(), WebViewAndroidActivity.class);
        }

        @JavascriptInterface
        public void onGameCashOut() {
            btnPlayAudio();
            App.go(getActivity(), com.prilatec.linkgame.Activity.CashOutActivity.class);
        }

        @JavascriptInterface
        public void onGameLogout() {
            btnPlayAudio();
            App.goLogoutActivity(getActivity());
        }
        @JavascriptInterface
        public void onGameSetting() {
            // Fragment transactions belong on the main thread, so the work is posted through
            // App.getHandler() instead of running on the bridge thread.
            App.getHandler().post(() -> {
                btnPlayAudio();
                FragmentManager mFragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                SettingFragment frag = new SettingFragment();
                // This replaces whatever occupies root_main, and since the transaction is not
                // added to the back stack, Back does not undo it.
                ft.replace(R.id.root_main, frag, "setting");
                ft.commit();
            });

        }

        @JavascriptInterface
        public void onGameHelp() {
            btnPlayAudio();
            WebViewActivity.go(getActivity(), App.getHost() + "/index/game_help/index/openid/" + App.getUserOpenid(getActivity()));
        }

        @JavascriptInterface
        public void onGameShare() {
            btnPlayAudio();
            WebViewActivity.go(getActivity(), App.getHost() + "/index/share/index/openid/" + App.getUserOpenid(getActivity()));
        }


        @JavascriptInterface
        public void setNaviTabIndex(String index) {
            // The value is stored unchecked, so any string from the page, including null, becomes
            // what getNaviTabIndex returns.
            mNaviTabIndex = index;
        }

        @JavascriptInterface
        public String getNaviTabIndex() {
            return mNaviTabIndex;
        }

        @Override
        @JavascriptInterface
        public void goWebViewActivityUrl(String url) {
            // Adds only the click sound before the inherited navigation runs.
            btnPlayAudio();
            super.goWebViewActivityUrl(url);
        }
    }
}
