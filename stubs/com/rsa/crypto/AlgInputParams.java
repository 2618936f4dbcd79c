package com.rsa.crypto;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Crypto-J core's algorithm input parameters: named values ("iv", ...) handed to a cipher's init. */
public class AlgInputParams {
    private final Map<String, Object> values = new HashMap<>();

    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }
}
