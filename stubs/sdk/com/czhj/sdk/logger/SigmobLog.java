// Stand-in for the Sigmob logger (com.czhj.sdk.logger, not served by the registry): writes to the
// Android log.
package com.czhj.sdk.logger;

import android.util.Log;

public class SigmobLog {
    public static void i(String msg) {
        Log.i("SigmobLog", msg);
    }
}
