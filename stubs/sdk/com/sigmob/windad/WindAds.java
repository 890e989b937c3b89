// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served by the registry): only the
// members the app calls; loading succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.sigmob.windad;

import android.app.Activity;
import android.content.Context;

import adstandin.Placeholder;

public class WindAds {
    private static final WindAds SHARED = new WindAds();
    private boolean init;
    private int userAge;
    private boolean adult;
    private boolean personalized;
    private int ageRestricted;
    private int gdprConsent;

    public static WindAds sharedAds() {
        return SHARED;
    }

    /** The stand-in reads nothing from the device, so it has no permission to ask for. */
    public static void requestPermission(Activity activity) {
    }

    public boolean isInit() {
        return init;
    }

    public void setUserAge(int age) {
        userAge = age;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        personalized = on;
    }

    public void setIsAgeRestrictedUser(int status) {
        ageRestricted = status;
    }

    public void setUserGDPRConsentStatus(int status) {
        gdprConsent = status;
    }

    /** Succeeds when the options name an app id and key. */
    public void init(Context context, WindAdOptions options, OnInitializationListener listener) {
        Placeholder.track(context);
        Placeholder.post(() -> {
            if (options.appId.isEmpty() || options.appKey.isEmpty()) {
                listener.onInitializationFail("app id or key missing");
                return;
            }
            init = true;
            listener.onInitializationSuccess();
        });
    }
}
