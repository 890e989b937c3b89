/*
 * Checks the server for a newer app version and, if one exists, offers a dialog to download and
 * install it, open the update page in a browser, or skip. check drives the flow: it compares
 * version_name with the installed version through checkVerUpdate and uses msgUpdate for the
 * choice. The caller's action is the continuation. It runs on every path except a forced update
 * that is declined or sent to the browser, where the process exits instead.
 */
package com.prilatec.libs.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.prilatec.libs.core.Action;

import java.io.File;

public class UpdateApk {
    public static void check(Context context, Action action){
        //检查更新
        App.posts("/api/version/last", App.buildParams(), (r) -> {
            // A server-reported failure, a network error or a version that is not newer all just
            // run action, so the caller proceeds.
            if (r.isFail()) {
                App.v(r.value("msg"));
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            App.JsonValue data = r.obj("data");
            //是否强制更新
            String is_forced_update = data.value("is_forced_update");
            String newVersionName = data.value("version_name");
            String nowVersionName = App.getAppVersionName(context);
            boolean b = checkVerUpdate(newVersionName,nowVersionName);
            if (!b) {
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            msgUpdate(context, "有新版本可用，是否立即更新？", () -> {
                // 点击确定后执行 android 更新接口
                updateApk(context);
                // action runs right after updateApk starts the download, without waiting for it to
                // finish.
                if (action != null) {
                    action.invoke();
                }
            }, () -> {
                //浏览器打开新版
                App.openWebUrl(context,App.getHost() + "/index/app/index");
                // With is_forced_update equal to "1", the app exits after a 1000 ms delay instead
                // of running action.
                if ("1".equals(is_forced_update)) {
                    App.delayed(()->{
                        App.systemExit();
                    },1000L);
                    return;
                }
                if (action != null) {
                    action.invoke();
                }
            }, () -> {
                if ("1".equals(is_forced_update)) {
                    App.systemExit();
                    return;
                }
                if (action != null) {
                    action.invoke();
                }
            });
        }, (e) -> {
            if (action != null) {
                action.invoke();
            }
        });
    }
    /**
     * Compares dot-separated numeric segments left to right and stops at the first segment where
     * the server's is lower, returning what was found before it. "1.2.0" against "1.1.9" sets true
     * at the second segment, then returns true at the third. A null version returns false. A
     * server version with more segments, such as "1.2.3" against "1.2", hits an index error and
     * returns the result so far, here false; non-numeric segments also return the result so far.
     */
    public static boolean checkVerUpdate(String serVersion, String localVersion) {
        boolean update = false;
        String[] serVerArray;
        String[] localVerArray;
        try {
            serVerArray = serVersion.split("\\.");
            localVerArray = localVersion.split("\\.");
        } catch (Exception e) {
            return false;
        }
        //逐段比较版本号，出错时返回当前的比较结果
        try {
            for (int i = 0; i < serVerArray.length; i++) {
                int serVersionCode = Integer.parseInt(serVerArray[i]); // 服务端版本号
                int localVersionCode = Integer.parseInt(localVerArray[i]);// 本地安装应用版本号
                if (serVersionCode < localVersionCode) {
                    return update;
                }
                if (serVersionCode != localVersionCode && serVersionCode > localVersionCode) {
                    update = true;
                }
            }
            return update;
        } catch (Exception e) {
            return update;
        }
    }
    public static void updateApk(Context context){
        // Downloads the package from a fixed path on App.getHost() into a.apk in the app's
        // external Downloads directory, then opens the installer for it.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),"a.apk");
        App.downFile(App.getHost() + "/data/upload/version/20241009/d668934856f452346bd09cfecbc32045.apk", file, (s)->{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // getUriForFile throws IllegalArgumentException if no FileProvider with the authority
            // package name + ".provider" covers the file.
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName()+".provider", s);
            intent.setDataAndType(fileUri, context.getContentResolver().getType(fileUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // This call replaces the data and type set two lines earlier, so the intent carries
            // the APK MIME type.
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");//对应apk类型
            context.startActivity(intent);
        });
    }
    //版本提示弹窗
    public static void msgUpdate(Context context, String title, Action confirm, Action website, Action cancel) {
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so one
        // of the three buttons always decides the outcome.
        new AlertDialog.Builder(context).setTitle(title).setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (confirm != null) confirm.invoke();
                }).setNeutralButton("官网更新", (d, i) -> {
                    if (website != null) website.invoke();
                }).setNegativeButton("取消", (dialog, which) -> {
                    if (cancel != null) cancel.invoke();
                }).show();
    }
}
