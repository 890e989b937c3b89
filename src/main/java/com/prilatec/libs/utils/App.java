/*
 * Static helpers shared by the whole app. Host, as the manifest Application, records the
 * application instance and the current activity; the no-context getters and downFile depend on it
 * running first. Network and file work runs on one cached thread pool, and each result is posted
 * back through a main-looper Handler, so callbacks always run on the UI thread. The login openid
 * and user id live in the "login" SharedPreferences file and are cached in static fields. setLogin
 * and removeLoginOpenid clear that cache so the next read sees the new values.
 */
package com.prilatec.libs.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.linkgame.Activity.LoginActivity;
import com.prilatec.linkgame.Activity.WebViewMainActivity;
import com.prilatec.linkgame.databinding.UpdateBinding;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/** 应用：请求、登录用户、跳转、界面与文件工具 */
public class App {
    private static final String TAG = "App";
    private static final String LOGIN = "login";

    /**
     * These are public mutable targets: goLogoutActivity opens loginActivity, and LoginActivity
     * goes to mainActivity after a successful login.
     */
    public static Class<?> loginActivity = LoginActivity.class;
    public static Class<?> mainActivity = WebViewMainActivity.class;

    /**
     * Set only in Host.onCreate; prefs(null), getUserOpenid() and getUserId() read it, so they
     * need Host to be the running Application.
     */
    private static Application instance;
    /**
     * Holds the most recently created or resumed activity, or null after it is destroyed; downFile
     * shows its dialog here.
     */
    private static Activity currentActivity;
    /**
     * Every result delivery, toast and delayed action goes through this main-thread handler.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The cached pool starts a thread for each concurrent job and reuses threads that are idle.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * The counter makes each to() registration key unique within the process.
     */
    private static final AtomicInteger resultKeys = new AtomicInteger();
    /**
     * null means the value has not been read from storage yet, while "" means storage holds
     * nothing.
     */
    private static String userOpenid;
    private static String userId;

    /** 清单里的 Application：记下应用与当前页面 */
    public static class Host extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            instance = this;
            // Setting the field both on create and on resume makes an earlier activity current
            // again when the user returns to it.
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { currentActivity = a; }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { currentActivity = a; }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                // The field is cleared only when the destroyed activity is the current one, so
                // destroying a background activity keeps the newer reference.
                @Override public void onActivityDestroyed(Activity a) { if (currentActivity == a) currentActivity = null; }
            });
        }
    }

    // ---------- 设置 ----------

    /** 后台地址，设置项 app.host，默认本机 */
    public static String getHost() {
        // This reads a JVM system property, not an Android resource; request paths and ad paths
        // all start with "/" and are appended directly.
        return System.getProperty("app.host", "http://127.0.0.1:8800");
    }

    /** 上传图片的根地址 */
    public static String getHostUpload() {
        return getHost() + "/data/upload";
    }

    // ---------- 请求 ----------

    /** 后台返回 {"code", "msg", "data"}，code 为 1 表示成功 */
    public static class JsonValue {
        private final JSONObject json;

        public JsonValue(JSONObject json) {
            // A null object becomes empty, so value() returns "" and isSuccess() is false, never
            // an exception.
            this.json = json == null ? new JSONObject() : json;
        }

        public String value(String key) {
            Object o = json.opt(key);
            // Both a missing key and an explicit JSON null give ""; the integer 1 and the string
            // "1" both give "1".
            return o == null || o == JSONObject.NULL ? "" : String.valueOf(o);
        }

        public JsonValue obj(String key) {
            // A missing or non-object entry yields an empty wrapper, so calls like
            // obj("data").value("x") can be chained safely.
            return new JsonValue(json.optJSONObject(key));
        }

        public boolean isSuccess() {
            return "1".equals(value("code"));
        }

        public boolean isFail() {
            return !isSuccess();
        }

        @Override
        public String toString() {
            return json.toString();
        }
    }

    /**
     * Every request map starts with the stored openid, which is "" when nobody is logged in; the
     * raw cast lets a String go into a map of any value type.
     */
    public static <T> Map<String, T> buildParams() {
        Map<String, T> params = new HashMap<>();
        ((Map) params).put("openid", getUserOpenid());
        return params;
    }

    public static void posts(String path, Map params, Action1<JsonValue> onReply) {
        posts(path, params, onReply, null, null);
    }

    public static void posts(String path, Map params, Action1<JsonValue> onReply, Action1<String> onError) {
        posts(path, params, onReply, onError, null);
    }

    /** 子线程请求，主线程回调；失败时没有 onError 则以失败的 JsonValue 回给 onReply */
    public static void posts(String path, Map params, Action1<JsonValue> onReply, Action1<String> onError, Action onDone) {
        // The body is built on the calling thread before dispatch, so later changes to the map do
        // not affect this request. Keys and values are UTF-8 URL-encoded and a null value is sent
        // as empty; for example openid=ab and name "a b" give openid=ab&name=a+b, in HashMap
        // order.
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                if (body.length() > 0) body.append('&');
                body.append(encode(key)).append('=').append(encode(value == null ? "" : value));
            }
        }
        executor.execute(() -> {
            JsonValue reply = null;
            String error = null;
            try {
                // The connection allows 10 seconds to connect and 20 seconds for each read.
                HttpURLConnection c = (HttpURLConnection) new URL(getHost() + path).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(20000);
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                // An error status makes getInputStream throw, and a body that is not a JSON object
                // makes the parser throw; both end in the catch with reply left null.
                reply = new JsonValue(new JSONObject(new String(read(c.getInputStream()), "UTF-8")));
            } catch (Exception e) {
                error = "请求失败 " + path + ": " + e;
                e(error);
            }
            // The results are copied into effectively final locals so the main-thread lambda can
            // capture them.
            JsonValue r = reply;
            String err = error;
            // On the main thread at most one of onReply or onError runs, and onDone always runs
            // afterwards.
            handler.post(() -> {
                if (r != null) {
                    if (onReply != null) onReply.invoke(r);
                } else if (onError != null) {
                    onError.invoke(err);
                } else if (onReply != null) {
                    // The synthetic {"code":0,"msg":error} makes isFail() true and puts the error
                    // text in value("msg") for callers that only pass onReply.
                    JSONObject fail = new JSONObject();
                    try {
                        fail.put("code", 0).put("msg", err);
                    } catch (Exception ignored) {
                    }
                    onReply.invoke(new JsonValue(fail));
                }
                if (onDone != null) onDone.invoke();
            });
        });
    }

    /**
     * Both overloads route to posts with the same arguments, so behave exactly like posts.
     */
    public static void postsHtml(String path, Map params, Action1<JsonValue> onReply) {
        posts(path, params, onReply, null, null);
    }

    public static void postsHtml(String path, Map params, Action1<JsonValue> onReply, Action1<String> onError) {
        posts(path, params, onReply, onError, null);
    }

    private static String encode(Object o) {
        try {
            // String.valueOf turns an Editable or a number into its text before encoding.
            return URLEncoder.encode(String.valueOf(o), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream and more than 0 otherwise for a non-empty buffer,
            // so the loop copies everything.
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    // ---------- 用户 ----------

    private static SharedPreferences prefs(Context context) {
        // A null context falls back to the Application instance; the file is private to the app.
        return (context != null ? context : instance).getSharedPreferences(LOGIN, Context.MODE_PRIVATE);
    }

    public static String getUserOpenid() {
        return getUserOpenid(instance);
    }

    public static String getUserOpenid(Context context) {
        // After the first read the cached value is returned whatever context is passed, until
        // checkUserTimerLoopClean resets it.
        if (userOpenid == null) userOpenid = prefs(context).getString("openid", "");
        return userOpenid;
    }

    public static String getUserId() {
        if (userId == null) userId = prefs(instance).getString("user_id", "");
        return userId;
    }

    /** 保存登录返回的 openid 与用户 id */
    public static void setLogin(Context context, String openid, String id) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // the re-read after clearing the cache already sees the new values.
        prefs(context).edit().putString("openid", openid).putString("user_id", id).apply();
        checkUserTimerLoopClean();
    }

    public static void removeLoginOpenid(Context context) {
        // clear removes both openid and user_id, so afterwards both getters return "".
        prefs(context).edit().clear().apply();
        checkUserTimerLoopClean();
    }

    /** 清掉内存里的用户缓存，下次从存储重读 */
    public static void checkUserTimerLoopClean() {
        userOpenid = null;
        userId = null;
    }

    /** 有保存的登录时 onOpenid，没有时 onError，最后 onDone */
    public static void getOpenid(Activity activity, Action1<String> onOpenid, Action1<String> onError, Action onDone) {
        // Runs synchronously: exactly one of onOpenid or onError fires when it is non-null, then
        // onDone.
        String openid = getUserOpenid(activity);
        if (!openid.isEmpty()) {
            if (onOpenid != null) onOpenid.invoke(openid);
        } else if (onError != null) {
            onError.invoke("未登录");
        }
        if (onDone != null) onDone.invoke();
    }

    public static void goLogoutActivity(Activity activity) {
        removeLoginOpenid(activity);
        // The saved login is removed first, then the login screen opens and the current activity
        // finishes.
        goc(activity, loginActivity);
    }

    // ---------- 跳转 ----------

    public static void go(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void go(Activity activity, Class<?> cls, String key, String value) {
        activity.startActivity(new Intent(activity, cls).putExtra(key, value));
    }

    public static void goc(Activity activity, Class<?> cls) {
        go(activity, cls);
        // The activity finishes only after the start request, so it leaves the back stack in
        // favour of the new screen.
        activity.finish();
    }

    /** 打开页面并在它返回时回调 */
    public static void to(Activity activity, Class<?> cls, Action1<ActivityResult> onResult) {
        // A one-element array lets the result lambda reach the launcher that is only assigned once
        // register returns.
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        // Registering with an explicit key ties the launcher to no lifecycle. Keys such as
        // App.to.1 and App.to.2 never collide, and the activity has to be a ComponentActivity or
        // the cast fails.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "App.to." + resultKeys.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Unregistering on the first result makes each call a one-shot launch and
                    // frees its registry entry.
                    launcher[0].unregister();
                    if (onResult != null) onResult.invoke(result);
                });
        launcher[0].launch(new Intent(activity, cls));
    }

    public static String getBundleValue(Activity activity, String key) {
        // This returns null when the intent carries no such string extra.
        return activity.getIntent().getStringExtra(key);
    }

    public static void openWebUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context, such as the Application, start the browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---------- 界面 ----------

    public static void toast(Context context, String text) {
        // Posting to the main handler lets background threads call toast.
        handler.post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    public static void alert(Context context, String message, Action onOk) {
        // setCancelable(false) means only the OK button can close this dialog, so onOk always runs
        // when it is dismissed.
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton("确定", (d, w) -> {
                    if (onOk != null) onOk.invoke();
                }).show();
    }

    /** 确认框 */
    public static void msg(Context context, String message, Action onOk) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("确定", (d, w) -> {
                    if (onOk != null) onOk.invoke();
                })
                .setNegativeButton("取消", null).show();
    }

    public static Dialog showDialogView(Activity activity, View view) {
        // The dialog is created but not shown; showDialogViewShow and showDialogViewDismiss
        // control its visibility.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        return dialog;
    }

    public static void showDialogViewShow(Dialog dialog) {
        dialog.show();
    }

    public static void showDialogViewDismiss(Dialog dialog) {
        dialog.dismiss();
    }

    public static void windowFull(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static int windowStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system dimension is looked up by name, and 0 is returned when it does not exist.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int px2dip(Context context, float px) {
        // Adding 0.5 rounds half up: 301 px at density 2.0 gives 150.5 + 0.5, which truncates to
        // 151.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void delayed(Action action, long ms) {
        // The action runs on the main thread after at least ms milliseconds.
        handler.postDelayed(action::invoke, ms);
    }

    public static void systemExit() {
        System.exit(0);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    // ---------- 文件 ----------

    /** 下载文件，update 布局显示进度，完成后主线程回调 */
    public static void downFile(String url, File file, Action1<File> onDone) {
        // The progress dialog goes on whichever activity is current, so this must be called while
        // an activity is alive; the dialog cannot be cancelled until the download ends.
        Activity activity = currentActivity;
        UpdateBinding b = UpdateBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = showDialogView(activity, b.getRoot());
        dialog.setCancelable(false);
        showDialogViewShow(dialog);
        executor.execute(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                // The length is -1 when the server sends none; progress then stays at 0%.
                int total = c.getContentLength();
                file.getParentFile().mkdirs();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // For example, 500 of 2000 bytes gives 500*100/2000 = 25%; the long
                        // multiplication avoids int overflow for large files.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        handler.post(() -> {
                            b.pbDownload.setProgress(percent);
                            b.tvProcess.setText(percent + "%");
                        });
                    }
                }
                // On success the dialog closes and onDone receives the file; on failure only a
                // toast is shown and onDone is never called.
                handler.post(() -> {
                    showDialogViewDismiss(dialog);
                    if (onDone != null) onDone.invoke(file);
                });
            } catch (Exception e) {
                e("下载失败 " + url + ": " + e);
                handler.post(() -> {
                    showDialogViewDismiss(dialog);
                    toast(activity, "下载失败");
                });
            }
        });
    }

    private static void fetch(String url, Action1<byte[]> onBytes) {
        executor.execute(() -> {
            try {
                // The whole body is read into memory before delivery. Errors are only logged, so
                // on failure the callback is simply never invoked.
                byte[] bytes = read(new URL(url).openStream());
                handler.post(() -> onBytes.invoke(bytes));
            } catch (Exception e) {
                e("图片加载失败 " + url + ": " + e);
            }
        });
    }

    public static void getDrawable(String url, Action1<Drawable> onDrawable) {
        // createFromStream can yield null for bytes it cannot decode, and that null is passed on.
        fetch(url, bytes -> onDrawable.invoke(Drawable.createFromStream(new ByteArrayInputStream(bytes), url)));
    }

    /** GIF 以动图显示，其他图片按普通图片显示 */
    public static void setGifImageViewUrl(GifImageView gifImageView, String url) {
        fetch(url, bytes -> {
            try {
                // GifDrawable throws for data that is not a GIF; the catch then decodes the same
                // bytes as a still image, and LinkageError also covers the GIF library's native
                // code failing to load.
                gifImageView.setImageDrawable(new GifDrawable(bytes));
            } catch (Exception | LinkageError e) {
                gifImageView.setImageDrawable(Drawable.createFromStream(new ByteArrayInputStream(bytes), url));
            }
        });
    }

    public static void cleanCache(Context context) {
        delete(context.getCacheDir());
    }

    private static void delete(File file) {
        // Children are deleted depth-first so each directory is empty before its own delete; the
        // cache directory itself is kept.
        File[] children = file.listFiles();
        if (children != null) for (File child : children) {
            delete(child);
            child.delete();
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            // Returns "" if the package info cannot be read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
