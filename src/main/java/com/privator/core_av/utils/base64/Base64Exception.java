/*
 * An IOException that carries only its message and adds no state.
 */
package com.privator.core_av.utils.base64;

import java.io.IOException;

public class Base64Exception extends IOException {

    public Base64Exception(String message) {
        super(message);
    }

}
