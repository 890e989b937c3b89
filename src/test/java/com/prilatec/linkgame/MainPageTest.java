/*
 * Drives WebViewMainActivity's own nested JsInterface the way the main page's script would. The
 * tests check the game menu actions: play, cash out, help, share, settings, logout and the kept
 * tab index. They also check how these actions and a screen-off broadcast affect the background
 * music. Each test starts with a stored login, so the pages it opens carry the openid as a path
 * segment after the server host.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Switch;

import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.Activity.CashOutActivity;
import com.prilatec.linkgame.Activity.LoginActivity;
import com.prilatec.linkgame.Activity.WebViewActivity;
import com.prilatec.linkgame.Activity.WebViewAndroidActivity;
import com.prilatec.linkgame.Activity.WebViewMainActivity;
import com.prilatec.linkgame.Music.BackgroundMusicManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    private static final String OPENID = "0d3c6f1e9a8b4c2d";
    @Rule
    public final Backend backend = new Backend();
    private WebViewMainActivity main;
    /**
     * Cast to the activity's nested JsInterface type, whose game menu methods the tests call.
     */
    private WebViewMainActivity.JsInterface bridge;

    @Before
    public void setUp() throws Exception {
        App.setLogin(RuntimeEnvironment.getApplication(), OPENID, "1000");
        main = Robolectric.buildActivity(WebViewMainActivity.class).setup().get();
        bridge = (WebViewMainActivity.JsInterface) shadowOf((WebView) main.findViewById(R.id.webView)).getJavascriptInterface("android");
    }

    /**
     * The tests read the playing state from the instance BackgroundMusicManager gives for this
     * activity.
     */
    private BackgroundMusicManager music() {
        return BackgroundMusicManager.getInstance(main);
    }

    @Test
    public void playOpensTheGameAndPausesTheMusic() throws Exception {
        // Music is already playing once the main screen is set up.
        assertTrue(music().isBackgroundMusicPlaying());
        bridge.onGamePlay();
        assertEquals(WebViewAndroidActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
        assertFalse(music().isBackgroundMusicPlaying());
    }

    @Test
    public void cashOutHelpAndShareOpenTheirPagesWithTheOpenid() throws Exception {
        bridge.onGameCashOut();
        // The cash out and help screens are built from their intents so the URL each loads can be
        // read; share is checked only through its url extra.
        CashOutActivity cashOut = Backend.open(Backend.nextStarted());
        assertEquals(backend.server.host() + "/index/cash_out/index/openid/" + OPENID, Backend.lastUrl(cashOut));
        bridge.onGameHelp();
        Intent help = Backend.nextStarted();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(backend.server.host() + "/index/game_help/index/openid/" + OPENID, Backend.lastUrl(Backend.open(help)));
        bridge.onGameShare();
        assertEquals(backend.server.host() + "/index/share/index/openid/" + OPENID, Backend.nextStarted().getStringExtra("url"));
    }

    @Test
    public void settingsPanelSwitchStopsAndStartsTheMusic() throws Exception {
        bridge.onGameSetting();
        // The settings panel shows up only after the looper runs, so the switch is waited for;
        // closing removes it again.
        Backend.await(() -> main.findViewById(R.id.switch_music) != null);
        Switch sw = main.findViewById(R.id.switch_music);
        assertTrue(sw.isChecked());
        // Toggling the switch changes playback at once, with no looper idle in between.
        sw.setChecked(false);
        assertFalse(music().isBackgroundMusicPlaying());
        sw.setChecked(true);
        assertTrue(music().isBackgroundMusicPlaying());
        main.findViewById(R.id.button_close).performClick();
        Backend.await(() -> main.findViewById(R.id.switch_music) == null);
    }

    @Test
    public void logoutLeadsToTheLoginScreenAndForgetsTheUser() throws Exception {
        bridge.onGameLogout();
        assertEquals(LoginActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
        // Logout also clears the stored openid and finishes the main screen.
        assertEquals("", App.getUserOpenid(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void naviTabIndexIsKept() {
        // The tab index is kept as a string and starts at "0".
        assertEquals("0", bridge.getNaviTabIndex());
        bridge.setNaviTabIndex("2");
        assertEquals("2", bridge.getNaviTabIndex());
    }

    @Test
    public void screenOffPausesTheMusic() {
        assertTrue(music().isBackgroundMusicPlaying());
        // The screen-off broadcast reaches the activity only when the main looper is idled, and it
        // pauses the music.
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(music().isBackgroundMusicPlaying());
    }
}
