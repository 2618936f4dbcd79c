package com.rsa.cryptoj.cipher;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Handed to an engine in place of a parameter spec, asks it to wipe its keys and parameters.
 */
public final class ClearKeysSpec implements AlgorithmParameterSpec {
}
