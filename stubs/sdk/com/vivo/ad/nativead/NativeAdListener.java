// Stand-in for the vivo ad SDK (com.vivo.*, not served by the registry): only the members the
// vivo adapter calls; a placement holds the ads put in stock for it (by price), and a load reports
// them, or no ad when there are none.
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> list);

    void onNoAD(AdError adError);

    void onClick(NativeResponse response);

    void onAdShow(NativeResponse response);

    void onAdClose();
}
