// Stand-in helper shared by the ad SDK stand-ins in stubs/ (Sigmob, WindMill, Pangle, Baidu,
// Kuaishou, vivo): no ad service is reached; an ad is a plain placeholder view with its label and
// a close button, and SDK callbacks are posted to the main thread as a real SDK would.
package adstandin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Placeholder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Application trackedApp;
    private static Activity current;

    private Placeholder() {
    }

    /** Follows the activity in front, as an SDK does once it is started with a context. */
    public static void track(Context context) {
        if (context instanceof Activity) current = (Activity) context;
        Application app = (Application) context.getApplicationContext();
        if (app == trackedApp) return;
        trackedApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { current = a; }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { if (current == a) current = null; }
        });
    }

    /** The activity in front, or null. */
    public static Activity current() {
        return current;
    }

    /** Runs the callback later on the main thread. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A placeholder ad view; its close button (text "关闭") removes it and runs onClose. */
    public static View view(Context context, String label, Runnable onClose) {
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(Color.rgb(38, 50, 56));
        TextView text = new TextView(context);
        text.setText("广告 " + label);
        text.setTextColor(Color.WHITE);
        ad.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (ad.getParent() instanceof ViewGroup) ((ViewGroup) ad.getParent()).removeView(ad);
            if (onClose != null) onClose.run();
        });
        ad.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return ad;
    }

    /** Shows a placeholder over the whole activity. */
    public static View showOver(Activity activity, String label, Runnable onClose) {
        return showIn(activity.findViewById(android.R.id.content), label, onClose);
    }

    /** Adds a placeholder to the container, on the main thread whatever thread shows it. */
    public static View showIn(ViewGroup container, String label, Runnable onClose) {
        View ad = view(container.getContext(), label, onClose);
        Runnable add = () -> container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        if (Looper.myLooper() == Looper.getMainLooper()) add.run();
        else MAIN.post(add);
        return ad;
    }
}
