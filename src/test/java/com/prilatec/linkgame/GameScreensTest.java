/*
 * Runs the same four checks over every web view game screen, one parameter row per screen. The
 * checks cover what the screen loads from its "url" extra or its fallback, and the rewarded ad a
 * mingames link shows before the game screen starts. They also cover the static go launcher and
 * the links the screen leaves to the web view. Each row gives the screen class, the URL it must
 * load with no extra, and the screen a mingames link must start. Screens built on the
 * com.tencent.smtt.sdk WebView are unwrapped or driven through that class's own client, so
 * Robolectric can read and call them.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.prilatec.libs.ad.AdsVirtual;
import com.prilatec.libs.utils.Ads;
import com.prilatec.linkgame.Activity.WebViewAndroidActivity;
import com.prilatec.linkgame.Activity.WebViewAndroidGameActivity;
import com.prilatec.linkgame.Activity.WebViewAndroidLandscapeActivity;
import com.prilatec.linkgame.Activity.WebViewFastActivity;
import com.prilatec.linkgame.Activity.WebViewFastLandscapeActivity;
import com.prilatec.linkgame.Activity.WebViewX5Activity;
import com.prilatec.linkgame.Activity.WebViewX5GameActivity;
import com.prilatec.linkgame.Activity.WebViewX5LandscapeActivity;
import com.prilatec.linkgame.Activity.WebViewX5LandscapeChijiActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class GameScreensTest {
    private static final String ANDROID_FALLBACK = "https://minigame.example/mingame/jizhantuwei/index.html";
    private static final String X5_FALLBACK = "https://game-host.example/mingame/jizhantuwei/index.html";
    private static final String GAME = "http://127.0.0.1/mingames/link/index.html";

    /**
     * The {0} pattern puts the screen class into each generated test's name.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Only WebViewAndroidActivity and WebViewAndroidGameActivity expect
        // WebViewAndroidGameActivity for a mingames link; every other row expects
        // WebViewX5GameActivity. The three X5 screens use X5_FALLBACK, and all the others use
        // ANDROID_FALLBACK.
        return Arrays.asList(new Object[][]{
                {WebViewAndroidActivity.class, ANDROID_FALLBACK, WebViewAndroidGameActivity.class},
                {WebViewAndroidGameActivity.class, ANDROID_FALLBACK, WebViewAndroidGameActivity.class},
                {WebViewAndroidLandscapeActivity.class, ANDROID_FALLBACK, WebViewX5GameActivity.class},
                {WebViewFastActivity.class, ANDROID_FALLBACK, WebViewX5GameActivity.class},
                {WebViewFastLandscapeActivity.class, ANDROID_FALLBACK, WebViewX5GameActivity.class},
                {WebViewX5Activity.class, X5_FALLBACK, WebViewX5GameActivity.class},
                {WebViewX5LandscapeActivity.class, X5_FALLBACK, WebViewX5GameActivity.class},
                {WebViewX5LandscapeChijiActivity.class, X5_FALLBACK, WebViewX5GameActivity.class},
        });
    }

    /**
     * One row of screens(), handed in by the parameterized runner through the constructor, in the
     * row's order.
     */
    private final Class<? extends Activity> screen;
    private final String fallback;
    private final Class<? extends Activity> game;
    @Rule
    public final Backend backend = new Backend();

    public GameScreensTest(Class<? extends Activity> screen, String fallback, Class<? extends Activity> game) {
        this.screen = screen;
        this.fallback = fallback;
        this.game = game;
    }

    @Before
    public void setUp() throws Exception {
        // JUnit runs the rule's before() ahead of this, so this replaces the AdsNone it installed
        // with AdsVirtual, giving a mingames link an ad to show.
        Ads.ads = new AdsVirtual();
    }

    /**
     * A null url puts no extra at all, which is how the fallback case is reached.
     */
    private Activity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (url != null) intent.putExtra("url", url);
        // setup() takes the activity through create, start and resume, so its first load has been
        // requested by the time it returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String loaded(Activity a) {
        View v = a.findViewById(R.id.webView);
        // The smtt WebView exposes the view it draws with through getView(); the cast below treats
        // that as a platform WebView so its shadow can report the last URL.
        if (v instanceof com.tencent.smtt.sdk.WebView) v = ((com.tencent.smtt.sdk.WebView) v).getView();
        return shadowOf((WebView) v).getLastLoadedUrl();
    }

    /** Hands the screen's web view client a link, as a tap on it would. */
    private static boolean tap(Activity a, String url) {
        View v = a.findViewById(R.id.webView);
        // The smtt WebView has its own client and request types, so its client is called directly
        // rather than found through a Robolectric shadow.
        if (v instanceof com.tencent.smtt.sdk.WebView) {
            com.tencent.smtt.sdk.WebView x5 = (com.tencent.smtt.sdk.WebView) v;
            // The request passes as a user-tapped GET for the main frame, with null headers.
            return x5.getWebViewClient().shouldOverrideUrlLoading(x5, new com.tencent.smtt.export.external.interfaces.WebResourceRequest() {
                public Uri getUrl() { return Uri.parse(url); }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return true; }
                public String getMethod() { return "GET"; }
                public Map<String, String> getRequestHeaders() { return null; }
            });
        }
        // By WebViewClient's contract, true means the client handled the link itself and false
        // means the web view should load it.
        WebView web = (WebView) v;
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
    }

    @Test
    public void loadsTheUrlExtraOrItsFallback() {
        assertEquals("http://127.0.0.1/game/a.html", loaded(open("http://127.0.0.1/game/a.html")));
        // With no extra the screen falls back to the URL its row names.
        assertEquals(fallback, loaded(open(null)));
    }

    @Test
    public void mingamesLinkShowsTheRewardedAdThenOpensTheGame() throws Exception {
        Activity a = open("http://127.0.0.1/game/a.html");
        // The game link is claimed by the client instead of being loaded in place.
        assertTrue(tap(a, GAME));
        Intent next = Backend.nextStarted();
        assertEquals(game.getName(), next.getComponent().getClassName());
        assertEquals(GAME, next.getStringExtra("url"));
        // The close button is still under the screen's content when the game intent is seen, so
        // the rewarded ad was put up over this screen.
        assertFalse(Backend.withText(Backend.content(a), "关闭").isEmpty());
        // Building the started screen from its intent shows that it loads the game URL it was
        // given.
        assertEquals(GAME, loaded(Backend.open(next)));
    }

    @Test
    public void goOpensThisScreenWithTheUrl() throws Exception {
        Activity a = open(null);
        // go is static and looked up by reflection, because the screen class differs per row; null
        // stands for the missing receiver.
        screen.getMethod("go", Activity.class, String.class).invoke(null, a, GAME);
        Intent next = Backend.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(GAME, next.getStringExtra("url"));
    }

    @Test
    public void startAndOtherLinksStayInPlace() {
        Activity a = open("http://127.0.0.1/game/a.html");
        // Both the page already loaded and another plain link return false, so the web view loads
        // them itself.
        assertFalse(tap(a, "http://127.0.0.1/game/a.html"));
        assertFalse(tap(a, "http://127.0.0.1/game/b.html"));
        // Neither tap started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
