package com.rsa.cryptoj.cipher;

/** Stand-in for the Crypto-J core's failure to get a crypto module for a device type. */
public class ModuleException2 extends RuntimeException {
    public ModuleException2(String message) {
        super(message);
    }
}
