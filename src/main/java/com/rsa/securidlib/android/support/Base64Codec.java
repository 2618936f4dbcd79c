/*
 * Wraps Android's Base64 in NO_WRAP mode, so encoded strings carry no line breaks.
 */
package com.rsa.securidlib.android.support;

public class Base64Codec {
    private static final String TAG = "com.rsa.securidlib.android.zz.zz";

    public static String encode(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        byte[] retVal = null;
        if (str != null) {
            // Malformed input is swallowed here, so callers see null for both null and undecodable
            // strings.
            try {
                retVal = android.util.Base64.decode(str, android.util.Base64.NO_WRAP);
            } catch (Exception e) {
            }
        }
        return retVal;
    }
}
