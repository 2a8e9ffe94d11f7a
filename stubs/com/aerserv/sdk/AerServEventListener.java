// Stand-in for the AerServ ad SDK, which no registry here serves: the listener of its events.
package com.aerserv.sdk;

import java.util.List;

public interface AerServEventListener {

    void onAerServEvent(AerServEvent event, List objects);
}
