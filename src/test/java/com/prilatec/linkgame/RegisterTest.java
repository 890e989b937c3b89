/*
 * Drives RegisterActivity against the Backend rule's server by filling the form, clicking submit
 * and checking the toast or alert that follows. Success is confirmed separately by logging in with
 * the same credentials through App.posts, and a refused case checks that this login fails.
 * Per-test replies are put into server.replies(), either before the activity is built to turn the
 * card form on, or after it opens to force an error code.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.Activity.RegisterActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public final Backend backend = new Backend();

    private RegisterActivity open(boolean cardForm) throws Exception {
        // Replaced before the activity is built, so its config request gets this reply. cardForm
        // true sends "1", and false sends an empty value.
        backend.server.replies().put("/api/config/config_all", new JSONObject().put("is_register_card_secret", cardForm ? "1" : ""));
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Returns only once submit can be found, so callers can fill the form and click straight
        // away.
        Backend.await(() -> a.findViewById(R.id.submit) != null);
        return a;
    }

    private static void fill(RegisterActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The same password goes into both password fields, so no test here hinges on a mismatch.
     */
    private static void submit(RegisterActivity a, String user, String password, boolean agree) {
        fill(a, R.id.username, user);
        fill(a, R.id.password, password);
        fill(a, R.id.again_password, password);
        ((CheckBox) a.findViewById(R.id.checkBox_agreement)).setChecked(agree);
        a.findViewById(R.id.submit).performClick();
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Polls only the latest toast, so each expected text in a test differs from the one before
        // it.
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether the stand-in accepts this login. */
    private static boolean loginAccepted(String user, String password) throws InterruptedException {
        Map<String, String> params = App.buildParams();
        params.put("username", user);
        params.put("password", password);
        // The reply comes through a callback, so an AtomicReference carries it to the await loop,
        // which runs the main looper until it is set.
        AtomicReference<App.JsonValue> reply = new AtomicReference<>();
        App.posts("/api/login/login", params, reply::set);
        Backend.await(() -> reply.get() != null);
        return reply.get().isSuccess();
    }

    @Test
    public void plainFormRegistersAUserTheLoginThenAccepts() throws Exception {
        RegisterActivity a = open(false);
        submit(a, "alice", "pw1", true);
        awaitToast("注册成功");
        assertTrue(loginAccepted("alice", "pw1"));
    }

    @Test
    public void emptyFieldOrUntickedAgreementShowsItsToastAndSendsNothing() throws Exception {
        RegisterActivity a = open(false);
        // Each submit overwrites the fields and leaves exactly one requirement unmet: first the
        // agreement, then the password, then the username.
        submit(a, "bob", "pw", false);
        awaitToast("请阅读并同意协议！");
        submit(a, "bob", "", true);
        awaitToast("请填写密码");
        submit(a, "", "pw", true);
        awaitToast("请填写用户名");
        // None of the three submits may have created bob, so this login has to be refused.
        assertTrue(!loginAccepted("bob", "pw"));
    }

    @Test
    public void refusedRegistrationShowsTheRepliesData() throws Exception {
        RegisterActivity a = open(false);
        // demo is the account StartTest logs in with, so it already exists in the server data and
        // registering it is refused.
        submit(a, "demo", "x", true);
        awaitToast("用户名已存在");
    }

    @Test
    public void codeMinusTwoShowsTheAlert() throws Exception {
        RegisterActivity a = open(false);
        // Only the register reply is overridden, and only after the form has opened, so loading
        // the config is unaffected.
        backend.server.replies().put("/api/login/register", new JSONObject().put("code", -2).put("msg", "应用已停用").put("data", ""));
        submit(a, "carol", "pw", true);
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("应用已停用", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void cardFormRegistersWithAHeldCardAndRefusesAnother() throws Exception {
        RegisterActivity a = open(true);
        fill(a, R.id.et_card_no, "C9999");
        fill(a, R.id.et_card_secret, "nope");
        submit(a, "dave", "pw", true);
        // The first card pair is refused. The same user then registers with the pair held in the
        // server data, which shows the refused try did not take the name dave.
        awaitToast("激活卡号或密钥错误");
        fill(a, R.id.et_card_no, "C1001");
        fill(a, R.id.et_card_secret, "S-7781");
        submit(a, "dave", "pw", true);
        awaitToast("注册成功");
        assertTrue(loginAccepted("dave", "pw"));
    }
}
