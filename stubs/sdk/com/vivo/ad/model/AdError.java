// Stand-in for the vivo ad SDK (com.vivo.*, not served by the registry): only the members the
// vivo adapter calls; a placement holds the ads put in stock for it (by price), and a load reports
// them, or no ad when there are none.
package com.vivo.ad.model;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMsg;
    }
}
