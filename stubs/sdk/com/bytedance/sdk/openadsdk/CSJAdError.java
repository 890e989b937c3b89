// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk, not served by the
// registry): only the members the app calls; a load succeeds for a non-empty code id, and an ad is
// a plain placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return code + ": " + msg;
    }
}
