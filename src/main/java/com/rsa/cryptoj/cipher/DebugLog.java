package com.rsa.cryptoj.cipher;

import java.util.logging.Logger;

/**
 * The library's debug log, on when the system property com.rsa.cryptoj.debug is "true".
 */
public final class DebugLog {
    private static final Logger LOGGER = Logger.getLogger("com.rsa.cryptoj");

    public static boolean isEnabled() {
        return Boolean.getBoolean("com.rsa.cryptoj.debug");
    }

    public void log(String message) {
        LOGGER.info(message);
    }

    public void debug(String message) {
        LOGGER.fine(message);
    }
}
