package com.rsa.jsafe.provider;

import java.security.Provider;
import java.security.Security;

/**
 * The JCA provider named "JsafeJCE" that the library asks for by name. It offers the engines the
 * library requests (AES in CBC/CTR/ECB without padding, PBKDF2 with HMAC-SHA256), served by
 * Bouncy Castle's implementations.
 */
public final class JsafeJCE extends Provider {
    public static final String PROVIDER_NAME = "JsafeJCE";

    public JsafeJCE() {
        super(PROVIDER_NAME, "1.0", "JsafeJCE provider (AES, PBKDF2WithSHA256)");
        put("Cipher.AES", "org.bouncycastle.jcajce.provider.symmetric.AES$ECB");
        put("Cipher.AES SupportedModes", "CBC|CTR|ECB");
        put("Cipher.AES SupportedPaddings", "NOPADDING");
        put("SecretKeyFactory.PBKDF2WithSHA256", "org.bouncycastle.jcajce.provider.symmetric.PBEPBKDF2$PBKDF2withSHA256");
        put("Alg.Alias.SecretKeyFactory.PBKDF2WithHmacSHA256", "PBKDF2WithSHA256");
    }

    /** Registers the provider once, so that lookups by the name "JsafeJCE" find it. */
    public static synchronized void install() {
        if (Security.getProvider(PROVIDER_NAME) == null) {
            Security.addProvider(new JsafeJCE());
        }
    }
}
