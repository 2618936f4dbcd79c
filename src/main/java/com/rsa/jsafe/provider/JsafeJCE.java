package com.rsa.jsafe.provider;

import com.rsa.cryptoj.cipher.Capability;
import com.rsa.cryptoj.cipher.Pbkdf2KeyFactory;
import com.rsa.cryptoj.cipher.ProviderContext;
import com.rsa.cryptoj.cipher.SymmetricCipherBase;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The JCA provider named "JsafeJCE" that the library asks for by name. It offers the engines the
 * library requests: AES (CBC/CTR/ECB and the other modes of the library's {@link SymmetricCipherBase})
 * through the library's own cipher engine on the software module, its IV and PBE parameters ("IV",
 * "PBE", which the ciphers' getParameters ask for), and PBKDF2 with HMAC-SHA256 through the library's
 * {@link Pbkdf2KeyFactory}.
 */
public final class JsafeJCE extends Provider {
    public static final String PROVIDER_NAME = "JsafeJCE";

    /** The state handed to every engine, and the capabilities they run on (software only). */
    static final ProviderContext CONTEXT = new ProviderContext();
    static final List<Capability> CAPABILITIES = Collections.singletonList(Capability.SOFTWARE);

    public JsafeJCE() {
        super(PROVIDER_NAME, "1.0", "JsafeJCE provider (AES, PBKDF2WithSHA256)");
        putService(new Service(this, "Cipher", "AES", SymmetricCipherBase.AesCipher.class.getName(), null,
                Map.of("SupportedModes", "CBC|CTR|ECB|CFB|OFB|GCM", "SupportedPaddings", "NOPADDING|PKCS5PADDING|ISO10126PADDING")) {
            @Override
            public Object newInstance(Object constructorParameter) throws NoSuchAlgorithmException {
                return new SymmetricCipherBase.AesCipher(CONTEXT, CAPABILITIES, null);
            }
        });
        put("AlgorithmParameters.IV", "com.rsa.cryptoj.cipher.IvParameters");
        put("AlgorithmParameters.PBE", "com.rsa.cryptoj.cipher.PbeParameters2");
        putService(new Service(this, "SecretKeyFactory", "PBKDF2WithSHA256", Pbkdf2KeyFactory.Pbkdf2Sha256Factory.class.getName(),
                null, null) {
            @Override
            public Object newInstance(Object constructorParameter) throws NoSuchAlgorithmException {
                return new Pbkdf2KeyFactory.Pbkdf2Sha256Factory(CONTEXT, CAPABILITIES);
            }
        });
        put("Alg.Alias.SecretKeyFactory.PBKDF2WithHmacSHA256", "PBKDF2WithSHA256");
    }

    /** Registers the provider once, so that lookups by the name "JsafeJCE" find it. */
    public static synchronized void install() {
        if (Security.getProvider(PROVIDER_NAME) == null) {
            Security.addProvider(new JsafeJCE());
        }
    }
}
