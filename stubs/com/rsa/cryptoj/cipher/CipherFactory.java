package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.Cipher;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.SecretKey;
import java.util.List;

/**
 * Stand-in for the Crypto-J core's cipher factory: ciphers, input parameters and secret keys from the module that
 * {@link CryptoModules} picks for the capabilities, which it reports back through {@code chosen[0]}.
 */
public final class CipherFactory {
    private CipherFactory() {
    }

    public static Cipher createCipher(String transformation, ProviderContext context, List<Capability> capabilities,
                                      CryptoModule[] chosen) {
        return newSymmetricCipher(transformation, context, capabilities, chosen);
    }

    public static Cipher newSymmetricCipher(String transformation, ProviderContext context, List<Capability> capabilities,
                                            CryptoModule[] chosen) {
        CryptoModule module = CryptoModules.create(context, capabilities);
        Cipher cipher = module.newSymmetricCipher(transformation);
        if (chosen != null && chosen.length > 0) {
            chosen[0] = module;
        }
        return cipher;
    }

    /** A key wrap cipher ("AESKeyWrapRFC3394", "AESKeyWrapRFC5649"): data in, wrapped data out at doFinal. */
    public static Cipher newKeyWrapCipher(String transformation, ProviderContext context, List<Capability> capabilities,
                                          CryptoModule[] chosen) {
        return newSymmetricCipher(transformation, context, capabilities, chosen);
    }

    public static AlgInputParams newAlgInputParams(ProviderContext context, List<Capability> capabilities) {
        return CryptoModules.create(context, capabilities).newAlgInputParams();
    }

    public static SecretKey createKey(String algorithm, byte[] data, int offset, int length, ProviderContext context,
                                      List<Capability> capabilities) {
        return CryptoModules.create(context, capabilities).getKeyBuilder().newSecretKey(data, offset, length, algorithm);
    }
}
