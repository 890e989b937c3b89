// Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk, not served by the registry): only
// the members the app calls; a load succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.windmill.sdk;

public class WindMillError {
    public static final WindMillError ERROR_AD_ADAPTER_LOAD = new WindMillError(600100, "adapter load error");
    public static final WindMillError ERROR_AD_NO_FILL = new WindMillError(500, "no ad for this placement");
    public static final WindMillError ERROR_AD_NOT_READY = new WindMillError(600, "ad not ready");

    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return errorCode + ": " + message;
    }
}
