package com.rsa.securidlib;

import com.rsa.securidlib.crypto.ByteZeroizer;
import com.rsa.securidlib.exceptions.TransactionSigningException;
import com.rsa.securidlib.otp.TokenCalculator;

/**
 * The class TransactionSignature has signature value, and it can be retrieved in either long format or in short format.
 */
public final class TransactionSignature {

	  /**
	   * Holds the long signature bytes.
	   */
	  private ByteZeroizer signer;

	  /**
	   * Leaves signer null.
	   */
	  private TransactionSignature() {
	  }

	  /**
	   * Create a TransactionSignature object from a transaction digest.
	   *
	   * @param digest
	   *            Transaction digest.
	   */
	  @SuppressWarnings("javadoc")
	  public TransactionSignature(byte[] digest) {
	    // A null digest leaves signer null. Both getters then fail with
	    // TransactionSigningException.
	    if (digest != null) {
	      signer = new ByteZeroizer(digest);
	      // The caller's array is zeroized after wrapping, so the caller must not read it again.
	      ByteZeroizer.zeroize(digest);
	    }
	  }

	  /**
	   * The length of the short signature format (defaults to 8 digits).
	   */
	  public static final int SHORT_SIGNATURE_LENGTH = 8;

	  /**
	   * Gets a long format signature.
	   *
	   * @return Long format signature value.
	   * @throws TransactionSigningException
	   *             Transaction signing failed.
	   */
	  public final byte[] getLongSignature() throws TransactionSigningException {
	    byte[] longSignature;
	    try {
	      longSignature = this.signer.getBytes();
	    } catch (Exception e) {
	      // Any failure, including a null signer, is reported without its cause.
	      throw new TransactionSigningException();
	    }
	    return longSignature;
	  }

	  /**
	   * Gets a short format signature.
	   *
	   * @return Short format signature value.
	   * @throws TransactionSigningException
	   *             Transaction signing failed.
	   */
	  public final String getShortSignature() throws TransactionSigningException {
	    String signature;
	    try {
	      // Same failure handling as getLongSignature; only the formatting differs.
	      signature = TokenCalculator.toShortSignature(this.signer.getBytes());
	    } catch (Exception e) {
	      throw new TransactionSigningException();
	    }
	    return signature;
	  }
}
