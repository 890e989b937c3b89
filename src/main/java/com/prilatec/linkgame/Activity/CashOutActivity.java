/*
 * Opens the backend cash-out page for the logged-in user.
 */
package com.prilatec.linkgame.Activity;

import android.os.Bundle;

import com.prilatec.libs.utils.App;

/** 提现页面 */
public class CashOutActivity extends BaseWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The openid is part of the path; when nobody is logged in it is "", giving /openid/ with
        // nothing after it.
        loadUrl(App.getHost() + "/index/cash_out/index/openid/" + App.getUserOpenid(this));
    }
}
