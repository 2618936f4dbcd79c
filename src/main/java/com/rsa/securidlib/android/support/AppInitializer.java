package com.rsa.securidlib.android.support;

import com.rsa.securidlib.ctf.DebugLog;

/** Sets the debug log tag and returns the shared debug log. */
public final class AppInitializer {

    public static DebugLog init() {

        // The tag is set again on every call; each caller gets the shared log back.
        DebugLog.setTag("securidapp");
        return DebugLog.getInstance();

    }
}
