package com.rsa.jsafe.provider;

import com.rsa.cryptoj.cipher.Capability;
import com.rsa.cryptoj.cipher.ProviderContext;
import java.security.Provider;
import java.security.Security;
import java.util.List;

/** Stand-in for Crypto-J's lookup of the JCE provider that an engine's context belongs to: the installed JsafeJCE. */
public final class ProviderResolver {
    private ProviderResolver() {
    }

    public static Provider resolve(ProviderContext context, List<Capability> capabilities) {
        JsafeJCE.install();
        return Security.getProvider(JsafeJCE.PROVIDER_NAME);
    }
}
