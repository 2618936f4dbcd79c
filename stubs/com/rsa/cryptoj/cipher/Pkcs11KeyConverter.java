package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.jsafe.provider.PKCS11Key;
import java.security.ProviderException;
import java.security.spec.KeySpec;

/**
 * Stand-in for the Crypto-J core's converter of keys to and from a PKCS#11 token. No token is rebuilt here: no
 * module is a PKCS#11 one, and a conversion reports that no device is there.
 */
public final class Pkcs11KeyConverter {
    private Pkcs11KeyConverter() {
    }

    public static boolean isPkcs11(CryptoModule module) {
        return module != null && Capability.PKCS11.toString().equals(module.getDeviceType());
    }

    public static byte[] convert(CryptoModule module, PKCS11Key key) {
        throw new ProviderException("No PKCS#11 device.");
    }

    public static Object convert(CryptoModule module, KeySpec spec, int flags, Object attributes) {
        throw new ProviderException("No PKCS#11 device.");
    }
}
