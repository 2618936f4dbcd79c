package com.rsa.cryptoj.cipher;

/**
 * Stand-in for the Crypto-J core's capability (an implementation, software or device, that an engine
 * may run on, in order of preference). The library's engines keep the list and pass it on; a module is
 * had for SOFTWARE only ({@link CryptoModules}), PKCS11 names the token device that is not rebuilt.
 */
public final class Capability {
    public static final Capability SOFTWARE = new Capability("Java");
    public static final Capability PKCS11 = new Capability("PKCS11");
    /** The device type whose modules draw their own random numbers (the token). */
    public static final Capability DEVICE_TYPE = PKCS11;

    private final String deviceType;

    private Capability(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        return deviceType;
    }
}
