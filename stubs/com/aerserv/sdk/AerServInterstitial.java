// Stand-in for the AerServ ad SDK, which no registry here serves: there is never an ad to show, so
// the listener hears at once that loading failed.
package com.aerserv.sdk;

import java.util.Collections;

public class AerServInterstitial {

    public AerServInterstitial(AerServConfig config) {
        if (config.listener != null) {
            config.listener.onAerServEvent(AerServEvent.AD_FAILED, Collections.emptyList());
        }
    }

    public void show() {
    }
}
