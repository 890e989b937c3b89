// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk;

import android.app.Activity;
import android.content.Context;

import com.windmill.sdk.models.NetworkInitInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adstandin.Placeholder;

public class WindMillAd {
    private static final WindMillAd SHARED = new WindMillAd();
    private boolean init;
    private String appId;
    private String oaidCertPem;
    private int userAge;
    private boolean adult;
    private boolean personalized;
    private boolean multiProcess;
    private WindMillUserAgeStatus ageStatus;
    private WindMillConsentStatus consentStatus;
    private INetworkInitCallBack networkInitCallBack;
    private WindMillNetworkInitListener networkInitListener;
    private WMAdConfig config;
    final List<WMWaterfallFilter> filters = new ArrayList<>();

    public static WindMillAd sharedAds() {
        return SHARED;
    }

    /** The stand-in reads nothing from the device, so it has no permission to ask for. */
    public static void requestPermission(Activity activity) {
    }

    public boolean isInit() {
        return init;
    }

    public void setOAIDCertPem(String pem) {
        oaidCertPem = pem;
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

    public void setIsAgeRestrictedUser(WindMillUserAgeStatus status) {
        ageStatus = status;
    }

    public void setUserGDPRConsentStatus(WindMillConsentStatus status) {
        consentStatus = status;
    }

    public void setSupportMultiProcess(boolean support) {
        multiProcess = support;
    }

    public void setNetworkInitListener(INetworkInitCallBack callBack) {
        networkInitCallBack = callBack;
    }

    public void setNetworkInitListener(WindMillNetworkInitListener listener) {
        networkInitListener = listener;
    }

    /** Starts the SDK for a non-empty app id and tells the network listeners, if any. */
    public boolean startWithAppId(Context context, String appId, WMAdConfig config) {
        if (appId == null || appId.isEmpty()) return false;
        Placeholder.track(context);
        this.appId = appId;
        this.config = config;
        init = true;
        if (networkInitCallBack != null) {
            INetworkInitCallBack callBack = networkInitCallBack;
            Placeholder.post(() -> callBack.onCompleted("standin", new INetworkInitResult() {
            }));
        }
        if (networkInitListener != null) {
            WindMillNetworkInitListener listener = networkInitListener;
            Placeholder.post(() -> listener.complete(Collections.singletonMap("standin", new NetworkInitInfo("standin", 1))));
        }
        return true;
    }

    public void addFilter(WMWaterfallFilter filter) {
        filters.add(filter);
    }
}
