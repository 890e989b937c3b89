/*
 * Walks the launch path from WelcomeActivity. With no stored login it leads to LoginActivity, a
 * correct login leads to WebViewMainActivity, and a later launch goes straight there with the
 * openid in the page URL. Version checks are driven by replacing the /api/version/last reply, and
 * a newer version brings up a dialog whose confirm starts an APK install.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.prilatec.linkgame.Activity.LoginActivity;
import com.prilatec.linkgame.Activity.WebViewMainActivity;
import com.prilatec.linkgame.Activity.WelcomeActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * The welcome activity is built only for what it starts, and the next started intent is
     * returned.
     */
    private Intent launch() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return Backend.nextStarted();
    }

    @Test
    public void loginThenRelaunchReachesTheMainPageWithTheUsersOpenid() throws Exception {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Backend.open builds the activity the intent names, just as the system would.
        LoginActivity login = Backend.open(next);
        ((EditText) login.findViewById(R.id.username)).setText("demo");
        ((EditText) login.findViewById(R.id.password)).setText("demo123");
        login.findViewById(R.id.submit).performClick();
        assertEquals(WebViewMainActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());

        // This second launch in the same test sees the login stored by the first, so it skips
        // LoginActivity.
        next = launch();
        assertEquals(WebViewMainActivity.class.getName(), next.getComponent().getClassName());
        WebViewMainActivity main = Backend.open(next);
        // The page URL ends with the openid the server returns for demo.
        assertEquals(backend.server.host() + "/index/activity/index/openid/0d3c6f1e9a8b4c2d",
                Backend.lastUrl(main));
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty form is submitted first, and the username toast confirms it was rejected.
        login.findViewById(R.id.submit).performClick();
        Backend.await(() -> "请填写用户名".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.username)).setText("demo");
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        login.findViewById(R.id.submit).performClick();
        Backend.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused login, no activity has been started.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void newerVersionShowsTheDialogAndConfirmInstallsTheDownload() throws Exception {
        // A reply naming version 1.0.1, with is_forced_update "0", makes the welcome screen show
        // the update dialog.
        backend.server.replies().put("/api/version/last", new JSONObject().put("version_name", "1.0.1").put("is_forced_update", "0"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = null;
        while (install == null || !Intent.ACTION_VIEW.equals(install.getAction())) install = Backend.nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through a content URI under the app's provider authority.
        assertTrue(install.getData().toString().startsWith("content://com.prilatec.linkgame.provider/"));
    }

    @Test
    public void sameVersionGoesStraightOn() throws Exception {
        // With the default version reply, launch goes straight to login and no dialog is shown.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
