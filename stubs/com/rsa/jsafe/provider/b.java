package com.rsa.jsafe.provider;

import com.rsa.cryptoj.cipher.Capability;
import com.rsa.cryptoj.cipher.ProviderContext;

import java.security.Provider;
import java.security.Security;
import java.util.List;

/** Stand-in for the Crypto-J core's provider lookup: the JCE provider that serves a context's capabilities (JsafeJCE). */
public final class b {
    private b() {
    }

    public static Provider a(ProviderContext context, List<Capability> capabilities) {
        JsafeJCE.install();
        return Security.getProvider(JsafeJCE.PROVIDER_NAME);
    }
}
