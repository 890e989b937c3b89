/*
 * Adapts the native ad SDK's VivoNativeAd to the mediation layer's native adapter contract. loadAd
 * builds a request for the placement and wraps each returned NativeResponse in a VivoNativeAdData
 * kept in adDataList. It then reports success with a price, or failure, through AdapterListener.
 * Click and show events from the SDK are matched back to the wrapped entry and forwarded both to
 * that entry's interactionListener and to the adapter listener. adDataList is the shared state:
 * hasAds, bid notifications and getAdDataList all read it, and each load clears it first.
 */
package com.windmill.vivo;

import android.app.Activity;

import com.czhj.sdk.logger.SigmobLog;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.base.WMLogUtil;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class VivoNativeAdapter extends BaseNativeAdapter{

    /**
     * Kept only so that destroy can drop the reference; each loadAd replaces it.
     */
    private VivoNativeAd nativeAd;

    AdapterListener listener;
    Activity activity;
    WMCustomNativeAdapter customAdapter;
    /**
     * Filled by onADLoaded and emptied at the start of each loadAd. getAdDataList returns it as
     * is, so callers see later changes.
     */
    List<WMNativeAdData> adDataList = new ArrayList<WMNativeAdData>();;

    public VivoNativeAdapter(Activity activity, WMCustomNativeAdapter customAdapter,AdapterListener listener) {
        this.activity = activity;
        this.customAdapter = customAdapter;
        this.listener = listener;
    }

    @Override
    public void loadAd(String placementId, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // Clearing first means hasAds is false until the new load succeeds, and stale entries
            // no longer get bid notifications or click callbacks.
            adDataList.clear();

            SigmobLog.i(this.getClass().getSimpleName()+" loadAd "+placementId);

            NativeAdParams.Builder builder = new NativeAdParams.Builder(placementId);
            // The number of ads requested comes from the mediation adapter's configured count.
            builder.setAdCount(customAdapter.getAdCount());

            nativeAd = new VivoNativeAd(activity, builder.build(), new NativeAdListener() {
                @Override
                public void onADLoaded(List<NativeResponse> list) {
                    WMLogUtil.d(WMLogUtil.TAG,"-----------onADLoaded---------");
                    if(list != null && !list.isEmpty()){
                        int ecpm = 0;
                        for (int i = 0; i < list.size(); i++) {
                            NativeResponse nativeResponse = list.get(i);
                            // The price is taken from the first response with a nonzero price. For
                            // example, prices 0, 300 and 500 give 300, and all zeros give 0.
                            if(ecpm == 0){
                                ecpm = nativeResponse.getPrice();
                            }
                            VivoNativeAdData vivoNativeAdData = new VivoNativeAdData(activity,customAdapter,nativeResponse);
                            adDataList.add(vivoNativeAdData);
                        }
                        if (listener != null) {
                            listener.onNativeAdLoadSuccess(adDataList,ecpm);
                        }
                    }else {
                        if (listener != null) {
                            // A null or empty list is reported as a load failure, not as a success
                            // with no ads.
                            WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),"list is null or size be 0 " + placementId);
                            listener.onNativeAdFailToLoad(error);
                        }
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    WMLogUtil.d(WMLogUtil.TAG,"-----------onNoAD---------"+adError.toString());
                    if (listener != null) {
                        // The SDK's own error code and message are passed through.
                        WMAdapterError error = new WMAdapterError(adError.getErrorCode(), adError.getErrorMsg());
                        listener.onNativeAdFailToLoad(error);
                    }
                }

                @Override
                public void onClick(NativeResponse nativeResponse) {
                    WMLogUtil.d(WMLogUtil.TAG,"-----------onClick---------"+nativeResponse.hashCode());
                    if(adDataList != null && !adDataList.isEmpty()){
                        for (int j = 0; j < adDataList.size(); j++) {
                            WMNativeAdData nativeAdData = adDataList.get(j);
                            VivoNativeAdData adData = (VivoNativeAdData) nativeAdData;
                            NativeResponse nativeResponse1 = (NativeResponse) adData.getOriginNativeAdData();
                            // Responses are matched by equals against each wrapped entry's
                            // original response, and every matching entry is notified. Nothing is
                            // forwarded when customAdapter is null, because the AdInfo comes from
                            // it.
                            if(nativeResponse1 != null && nativeResponse1.equals(nativeResponse)){
                                if(customAdapter != null){
                                    AdInfo adInfo = customAdapter.getAdInFo(adData);
                                    if(adData.interactionListener != null) {
                                        adData.interactionListener.onADClicked(adInfo);
                                    }
                                    if(listener != null){
                                        listener.onADClicked(nativeAdData);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onAdShow(NativeResponse nativeResponse) {
                    WMLogUtil.d(WMLogUtil.TAG,"-----------onAdShow---------"+nativeResponse.hashCode());
                    if(adDataList != null && !adDataList.isEmpty()){
                        for (int j = 0; j < adDataList.size(); j++) {
                            WMNativeAdData nativeAdData = adDataList.get(j);
                            VivoNativeAdData adData = (VivoNativeAdData) nativeAdData;
                            NativeResponse nativeResponse1 = (NativeResponse) adData.getOriginNativeAdData();
                            if(nativeResponse1 != null && nativeResponse1.equals(nativeResponse)){
                                if(customAdapter != null){
                                    AdInfo adInfo = customAdapter.getAdInFo(adData);
                                    if(adData.interactionListener != null) {
                                        // Exposure uses the same matching as clicks: it calls
                                        // onADExposed on the entry and onADExposure on the adapter
                                        // listener.
                                        adData.interactionListener.onADExposed(adInfo);
                                    }
                                    if(listener != null){
                                        listener.onADExposure(nativeAdData);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onAdClose() {
                    // Close is only logged; no listener is notified.
                    WMLogUtil.d(WMLogUtil.TAG,"-----------onAdClose---------");
                }
            });
            nativeAd.loadAd();
        } catch (Throwable throwable) {
            // Any throwable while building or starting the load becomes a load failure that
            // carries its message.
            SigmobLog.i(this.getClass().getSimpleName()+" catch throwable "+throwable);
            if(listener != null){
                listener.onNativeAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),throwable.getMessage()));
            }
        }
    }

    @Override
    public boolean hasAds() {
        // True only after a successful onADLoaded since the last loadAd.
        return !adDataList.isEmpty();
    }

    @Override
    public void sendBidNotification(boolean win, String price) {
        try {
            if (adDataList != null && !adDataList.isEmpty()) {
                for (int j = 0; j < adDataList.size(); j++) {
                    WMNativeAdData nativeAdData = adDataList.get(j);
                    VivoNativeAdData adData = (VivoNativeAdData) nativeAdData;
                    NativeResponse nativeResponse1 = (NativeResponse) adData.getOriginNativeAdData();
                    if(nativeResponse1 != null){
                        if (win) {
                            // price is parsed as a double and truncated, so "12.7" sends 12; every
                            // loaded response gets the same notification.
                            nativeResponse1.sendWinNotification((int) Double.parseDouble(price));
                        } else {
                            // A loss sends the same truncated price to each response.
                            nativeResponse1.sendLossNotification(1, (int) Double.parseDouble(price), 10, "");
                        }
                    }

                }
            }

        } catch (Exception e) {
            // A null or non-numeric price throws during parsing; the stack trace is printed and
            // the remaining responses get no notification.
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        if(nativeAd != null){
            // Only the SDK reference is released; adDataList keeps its entries until the next
            // loadAd.
            nativeAd = null;
        }
    }

    @Override
    public List<WMNativeAdData> getAdDataList() {
        return adDataList;
    }
}
