package com.prilatec.linkgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.prilatec.backend.BackendServer;
import com.prilatec.libs.ad.AdsNone;
import com.prilatec.libs.utils.Ads;
import com.prilatec.libs.utils.App;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in for a test, started with no stored login, no ad provider and playable
 * sounds; and waiting for the app's background requests.
 */
public final class Backend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Exception {
        server = new BackendServer(new File("stubs/backend/data.json"), 0);
        System.setProperty("app.host", server.host());
        App.removeLoginOpenid(RuntimeEnvironment.getApplication());
        Ads.ads = new AdsNone();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for up to 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Views under root whose text is the given one. */
    public static List<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** Clicks the close button of the ad last put up under root. */
    public static void closeAd(View root) {
        List<View> close = withText(root, "关闭");
        close.get(close.size() - 1).performClick();
    }

    /** The URL last loaded into the activity's web view (id webView). */
    public static String lastUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    public static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
