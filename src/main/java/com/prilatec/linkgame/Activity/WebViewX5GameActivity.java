/*
 * Full-screen X5 game screen that loads the game address passed in its "url" extra.
 */
package com.prilatec.linkgame.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.prilatec.libs.utils.App;

/** X5 游戏界面，打开 "url" 指定的游戏 */
public class WebViewX5GameActivity extends BaseWebViewX5GameActivity {
    public static void go(Activity activity, String url) {
        // go puts the address into the "url" extra that onCreate reads back.
        App.go(activity, WebViewX5GameActivity.class, "url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set after the layout is inflated in super.onCreate.
        App.windowFull(this);
        // The address is kept in urlHost so other code in this screen can refer to the current
        // game.
        urlHost = App.getBundleValue(this, "url");
        mWebView.loadUrl(urlHost);
    }
}
