// Stand-in for the AerServ ad SDK, which no registry here serves: initialising it does nothing.
package com.aerserv.sdk;

import android.content.Context;

public class AerServSdk {

    public static void init(Context context, String appId) {
    }
}
