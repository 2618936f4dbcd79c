/*
 * Output stream base that adds an isOpen query and shared messages for closed-stream and
 * still-open-stream errors.
 */
package com.rsa.cryptoj.cipher;

import java.io.OutputStream;

public abstract class ClosableOutputStream extends OutputStream {
   public static final String STREAM_CLOSED_MESSAGE = "Stream is closed.";
   public static final String STREAM_STILL_OPEN_MESSAGE = "Stream is still open";

   public abstract boolean isOpen();
}
