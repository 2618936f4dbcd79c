package com.rsa.cryptoj.cipher;

/**
 * Stand-in for the Crypto-J core's capability (an implementation, software or device, that an engine
 * may run on, in order of preference). The library's engines only keep the list and pass it on.
 */
public final class Capability {
}
