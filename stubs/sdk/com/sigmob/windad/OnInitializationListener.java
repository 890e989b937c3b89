// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served by the registry): only the
// members the app calls; loading succeeds for a non-empty placement id, and an ad is a plain
// placeholder (adstandin.Placeholder) that reports shown, reward and close.
package com.sigmob.windad;

public interface OnInitializationListener {
    void onInitializationSuccess();

    void onInitializationFail(String error);
}
