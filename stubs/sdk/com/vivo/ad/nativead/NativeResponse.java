// Stand-in for the vivo ad SDK (com.vivo.*, not served by the registry): only the members the
// vivo adapter calls; a placement holds the ads put in stock for it (by price), and a load reports
// them, or no ad when there are none.
package com.vivo.ad.nativead;

import android.view.View;

/** One loaded ad; a registered view reports its exposure when attached and each click. */
public class NativeResponse {
    private final int price;
    private final String title;
    private final NativeAdListener listener;
    private Integer winPrice;
    private Integer lossPrice;

    public NativeResponse(int price, String title, NativeAdListener listener) {
        this.price = price;
        this.title = title;
        this.listener = listener;
    }

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void registerView(View view) {
        view.setOnClickListener(v -> listener.onClick(this));
        if (view.isAttachedToWindow()) {
            listener.onAdShow(this);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShow(NativeResponse.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int reason, int winPrice, int winnerType, String winnerName) {
        lossPrice = winPrice;
    }

    /** The price of the last win notification, or null. */
    public Integer getWinPrice() {
        return winPrice;
    }

    /** The winning price of the last loss notification, or null. */
    public Integer getLossPrice() {
        return lossPrice;
    }
}
