/*
 * Input stream base that adds an isOpen query and a shared closed-stream message.
 */
package com.rsa.cryptoj.cipher;

import java.io.InputStream;

public abstract class ClosableInputStream extends InputStream {
   public static final String STREAM_CLOSED_MESSAGE = "Stream is closed.";

   public abstract boolean isOpen();
}
