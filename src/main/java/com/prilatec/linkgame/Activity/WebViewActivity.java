/*
 * Web page screen that loads the address passed in its "url" extra.
 */
package com.prilatec.linkgame.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.prilatec.libs.utils.App;

/** 打开一个网址的网页界面 */
public class WebViewActivity extends BaseWebViewActivity {
    public static void go(Activity activity, String url) {
        // go puts the address into the "url" extra that onCreate reads back.
        App.go(activity, WebViewActivity.class, "url", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is started without the extra, the value passed to loadUrl is null.
        loadUrl(App.getBundleValue(this, "url"));
    }
}
