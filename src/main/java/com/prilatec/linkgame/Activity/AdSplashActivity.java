/*
 * Shows the splash layout, asks Ads to show the splash ad, and finishes with RESULT_OK when Ads
 * calls back, so a caller that opened it through App.to gets a result.
 */
package com.prilatec.linkgame.Activity;

import android.os.Bundle;

import com.prilatec.libs.utils.Ads;
import com.prilatec.linkgame.R;

/** 显示开屏广告，结束后返回 */
public class AdSplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        Ads.showSplash(this, () -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded to Ads so it can follow this activity's lifecycle.
        Ads.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Ads.onResume();
    }
}
