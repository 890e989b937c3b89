// The app's start under its host Robolectric: starts the backend stand-in from data.json, launches
// WelcomeActivity as the launcher would, and prints the screen the app reaches.
// Run: mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
package com.prilatec.backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.prilatec.linkgame.Activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        BackendServer server = new BackendServer(new File("stubs/backend/data.json"), 0);
        System.setProperty("app.host", server.host());
        try {
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Intent next = null;
            for (long end = System.currentTimeMillis() + 20_000; next == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Thread.sleep(20);
            }
            System.out.println("launched " + welcome.getClass().getSimpleName() + " against " + server.host());
            System.out.println("screen reached: " + (next == null ? "none (still " + welcome.getClass().getSimpleName() + ")"
                    : next.getComponent().getShortClassName()));
        } finally {
            server.stop();
        }
    }
}
