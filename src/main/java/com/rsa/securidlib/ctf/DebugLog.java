package com.rsa.securidlib.ctf;

/**
 * Shared holder for the debug log buffer and its tag.
 */
public final class DebugLog {
    private static DebugLog instance = null;
    public String logBuffer = "";
    /** Suffix the audit log puts after the tag. */
    public String tagSuffix = "";
    
    public static String tag = "sdk";

    
    /**
     * Debug logging is always reported as disabled.
     */
    public static boolean isDebugEnabled() {
        return false;
    }
    
    /**
     * Returns the shared instance, creating it on first use.
     * @return instance of DebugLog class.
     */
    public static DebugLog getInstance() {
        // Creates the instance lazily, on the first call.
        if (instance == null) {
            instance = new DebugLog();
        }
        return instance;
    }
    
    /**
     * Sets the prefix tag.
     *
     * @param t string to append at start of log
     */
    public static void setTag(String t) {
        // The tag is static, so setting it changes the tag for every user of DebugLog.
        tag = t;
    }
}
