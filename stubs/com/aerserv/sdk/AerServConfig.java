// Stand-in for the AerServ ad SDK, which no registry here serves: a placement's settings.
package com.aerserv.sdk;

import android.content.Context;

public class AerServConfig {

    AerServEventListener listener;

    public AerServConfig(Context context, String placementId) {
    }

    public AerServConfig setEventListener(AerServEventListener listener) {
        this.listener = listener;
        return this;
    }

    public AerServConfig setPreload(boolean preload) {
        return this;
    }
}
