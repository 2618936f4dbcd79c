/*
 * A Pkcs12KeyStoreBase whose normalizeAlias override returns each alias exactly as given;
 * everything else is inherited.
 */
package com.rsa.cryptoj.cipher;

import java.util.List;

public class PlainAliasKeyStore extends Pkcs12KeyStoreBase {
    public PlainAliasKeyStore(ProviderContext ctx, List<Capability> capabilities) {
        super(ctx, capabilities);
    }

    @Override
    public String normalizeAlias(String alias) {
        return alias;
    }
}
