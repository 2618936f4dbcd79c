package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import java.util.List;

/**
 * Stand-in for the Crypto-J core's module table: the module of a capability. Only the software module is built
 * here; a device capability (PKCS#11, ...) has none and gives {@link ModuleException2}.
 */
public final class CryptoModules {
    private CryptoModules() {
    }

    public static CryptoModule moduleFor(ProviderContext context, Capability capability) {
        if (capability == Capability.SOFTWARE) {
            return SoftwareModule.INSTANCE;
        }
        throw new ModuleException2("No module for device type " + capability + ".");
    }

    /** The module of the first capability that has one; the software module for none given. */
    public static CryptoModule create(ProviderContext context, List<Capability> capabilities) {
        if (capabilities == null || capabilities.isEmpty()) {
            return SoftwareModule.INSTANCE;
        }
        for (Capability capability : capabilities) {
            try {
                return moduleFor(context, capability);
            } catch (ModuleException2 e) {
                // the next one
            }
        }
        throw new ModuleException2("No module for device types " + capabilities + ".");
    }
}
