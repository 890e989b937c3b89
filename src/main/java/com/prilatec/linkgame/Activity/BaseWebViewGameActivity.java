/*
 * Web page screen that keeps the address of the current game in urlHost.
 */
package com.prilatec.linkgame.Activity;

/** 游戏网页界面：urlHost 为当前游戏地址 */
public class BaseWebViewGameActivity extends BaseWebViewActivity {
    /**
     * Empty until a subclass stores the game address.
     */
    protected String urlHost = "";
}
