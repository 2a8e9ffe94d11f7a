// Stand-in for the AerServ ad SDK, which no registry here serves: the events the app listens for.
package com.aerserv.sdk;

public enum AerServEvent {
    PRELOAD_READY,
    AD_DISMISSED,
    AD_FAILED
}
