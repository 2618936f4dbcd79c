package com.rsa.cryptoj.cipher;

/**
 * Stand-in for the Crypto-J core's provider context (the state of the JCE provider that it hands to
 * every engine it creates). The library's engines only keep it and pass it on.
 */
public final class ProviderContext {
}
