/*
 * Wraps a DSA public key held in the inherited field b and converts it to and from named
 * byte-array formats. getKeyData(String) and setKeyData(String, byte[][]) dispatch on the format
 * name: the parameter-bearing formats join DomainParamsCodec output with the public value Y from
 * e(). The BER names go through encodeKey and DerKeyParser, and KeyToken exchanges a manufacturer
 * ID and a key ID. c() reports whether the held key carries P, Q and G and decides whether a bare
 * value can be merged with existing parameters.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.DSAPublicKey;
import com.rsa.crypto.DomainParams;
import com.rsa.crypto.PQGParams;
import com.rsa.crypto.PublicKey;
import com.rsa.jsafe.JSAFE_InvalidKeyException;
import com.rsa.jsafe.JSAFE_PublicKey;
import com.rsa.jsafe.JSAFE_UnimplementedException;

/**
 * <p>This class represents a DSA public key.</p>
 */
public final class DsaPublicKeyImpl extends JSAFE_PublicKey {

  /** Domain parameters P, Q and G followed by the public value. */
  public static final String DSA_PUBLIC_KEY_FORMAT = "DSAPublicKey";
  /**
   * Like DSA_PUBLIC_KEY_FORMAT, but the parameters are encoded under the codec name
   * "DSAParametersExtended".
   */
  public static final String DSA_PUBLIC_KEY_EXTENDED_FORMAT =
      "DSAPublicKeyExtended";
  /** Same as DSA_PUBLIC_KEY_FORMAT, but without P, Q, and G. */
  public static final String DSA_PUBLIC_VALUE_FORMAT = "DSAPublicValue";
  /**
   * On output the plain BER name encodes with a null scheme and the X957 name with "DSAX957"; on
   * input both share one branch.
   */
  public static final String DSA_PUBLIC_KEY_BER_FORMAT = "DSAPublicKeyBER";
  public static final String DSA_PUBLIC_KEY_X957_BER_FORMAT =
      "DSAPublicKeyX957BER";

  /**
   * Constructor for DsaPublicKeyImpl.
   * @param modIn CryptoModule in which this DsaPublicKeyImpl is created.
   * @param k the underlying public key.
   */
  public DsaPublicKeyImpl(final CryptoModule modIn, final PublicKey k) {
    // getAlg() is called on the given key, so it must be non-null; the key is held directly as b.
    super(modIn, k.getAlg());
    b = k;
  }

  /**
   * Constructor for DsaPublicKeyImpl.
   * @param modIn CryptoModule in which this DsaPublicKeyImpl is created.
   * @param alg the algorithm name.
   */
  public DsaPublicKeyImpl(final CryptoModule modIn, final String alg) {
    // b is not assigned here, so a setKeyData call has to supply the key.
    super(modIn, alg);
  }

  @Override
  public boolean c() {
    // True only when a key is held and it has domain parameters.
    return b != null && ((DSAPublicKey) b).getParams() != null;
  }

  @Override
  public DomainParams d() {
    // Returns the same PQGParams as getPqgParams, typed as DomainParams.
    return getPqgParams();
  }

  @Override
  public byte[] e() {
    // Unlike the private value, Y is returned as produced, with no target length taken from Q; b
    // must be non-null.
    return ((DSAPublicKey) b).getY().toOctetString();
  }

  public PQGParams getPqgParams() {
    // Casts b without a null check, so it needs a key to be held.
    return ((DSAPublicKey) b).getParams();
  }

  @Override
  public byte[][] getKeyData() {
    // Without parameters the combined format cannot be built, so an empty array is returned.
    if (b == null || !c()) {
      return new byte[0][];
    }
    byte[][] encParams =
        DomainParamsCodec.toParameterData("DSA", ((DSAPublicKey)b).getParams());
    byte[] encPublic = this.e();

    // Parameter entries come first and Y is the last entry.
    return ByteArrayUtil.concat(encParams, new byte[][] {encPublic});
  }

  @Override
  public byte[][] getKeyData(final String format)
      throws JSAFE_UnimplementedException {
    if (DSA_PUBLIC_KEY_FORMAT.equals(format)) {
      return getKeyData();
    } else if (DSA_PUBLIC_KEY_BER_FORMAT.equals(format)) {
      return encodeKey(null);
    } else if (DSA_PUBLIC_KEY_X957_BER_FORMAT.equals(format)) {
      return encodeKey("DSAX957");
    } else if (DSA_PUBLIC_KEY_EXTENDED_FORMAT.equals(format)) {
      if (b == null || !c()) {
        return new byte[0][];
      }
      byte[] encPublicKey = e();
      byte[][] encPublicKeyValue = { encPublicKey };
      byte[][] encParams = DomainParamsCodec.toParameterData("DSAParametersExtended",
          ((DSAPublicKey)b).getParams());
      return ByteArrayUtil.concat(encParams, encPublicKeyValue);
    } else if (DSA_PUBLIC_VALUE_FORMAT.equals(format)) {
      if (b == null) {
        return new byte[0][];
      }
      byte[] encPublicKey = e();
      return new byte[][] { encPublicKey };
    } else if ("KeyToken".equals(format)) {
      // Any key not of the g type, a null one included, is rejected.
      if (!(b instanceof com.rsa.crypto.ncm.key.g)) {
        throw new JSAFE_UnimplementedException(
                "KeyToken is only supported for PKCS11 keys.");
      }
      final com.rsa.crypto.ncm.key.j keyToken = (com.rsa.crypto.ncm.key.g) b;

      // Entry 0 is the manufacturer ID and entry 1 the key ID; the KeyToken setter reads entry 1.
      return new byte[][]{BooleanArrays.toBytes(keyToken.getManufacturerID()),
          BooleanArrays.toBytes(keyToken.getKeyID())};
    } else {
      throw new JSAFE_UnimplementedException("Unsupported format: " + format);
    }
  }

  @Override
  public int getMaximumKeyLength() {
    return 4096;
  }

  @Override
  public int getMinimumKeyLength() {
    return 512;
  }

  @Override
  public String[] getSupportedGetFormats() {
    // Once a key is held, every format is listed, KeyToken included, whether or not parameters are
    // present.
    if (b == null) {
      return new String[0];
    }
    return new String[] { DSA_PUBLIC_KEY_FORMAT, DSA_PUBLIC_KEY_EXTENDED_FORMAT,
      DSA_PUBLIC_VALUE_FORMAT, DSA_PUBLIC_KEY_BER_FORMAT,
      DSA_PUBLIC_KEY_X957_BER_FORMAT, "KeyToken"};
  }

  @Override
  public String[] getSupportedSetFormats() {
    // KeyToken is handled by setKeyData but not listed here.
    return new String[] { DSA_PUBLIC_KEY_FORMAT, DSA_PUBLIC_KEY_EXTENDED_FORMAT,
      DSA_PUBLIC_VALUE_FORMAT, DSA_PUBLIC_KEY_BER_FORMAT,
      DSA_PUBLIC_KEY_X957_BER_FORMAT };
  }

  @Override
  public void setKeyData(final String format, final byte[][] keyData)
      throws JSAFE_InvalidKeyException, JSAFE_UnimplementedException {
    // This runs before the format is examined, even for a format that is then rejected.
    b();

    if (DSA_PUBLIC_KEY_FORMAT.equals(format)) {
      setKeyData(keyData);
    } else if (DSA_PUBLIC_KEY_BER_FORMAT.equals(format) ||
        DSA_PUBLIC_KEY_X957_BER_FORMAT.equals(format)) {
      b(keyData);
    } else if (DSA_PUBLIC_KEY_EXTENDED_FORMAT.equals(format)) {
      a(7, keyData);
      a(keyData);
    } else if (DSA_PUBLIC_VALUE_FORMAT.equals(format)) {
      a(1, keyData);
      // When parameters exist, a new key from the value plus those parameters replaces b;
      // otherwise the data goes to a(keyData).
      if (c()) { /* params have been set. */
        b = DhKeyFactory.newPublicKey("DSA", keyData,
            ((DSAPublicKey) b).getParams(), c);
      } else {
        a(keyData);
      }
    } else if (!"KeyToken".equals(format)) {
      throw new JSAFE_UnimplementedException("Unsupported format: " + format);
    } else {
      // With no module c, the bytes in keyData[1] are kept in j and no key is built.
      if (c == null) {
        j = keyData[1];
        return;
      }
      // A DelegatingModule is unwrapped, so its delegate supplies the key builder.
      final CryptoModule module = (c instanceof DelegatingModule)
          ? ((DelegatingModule)c).getDelegate() : c;
      // Only keyData[1] is used, the key ID position of the KeyToken export.
      b = ((com.rsa.crypto.ncm.key.e)module
          .getKeyBuilder()).d(keyData[1]);
    }
  }

  @Override
  public void setKeyData(final byte[][] keyData)
      throws JSAFE_InvalidKeyException {
    a(4, keyData);
    a(keyData);
  }

  public byte[][] encodeKey(final String scheme) {
    PublicKey pubKey = b;

    if (pubKey == null) {
      return new byte[0][];
    }

    // For the plain encoding when k is set, a() supplies the result instead of a fresh DER
    // encoding.
    if (scheme == null && k) {
      return new byte[][] {a()};
    }

    byte[] encDER = DerKeyParser.encodeDsaPublicKey(scheme, (DSAPublicKey) pubKey);

    // Only the plain encoding is passed to a(encDER); the returned clone keeps the caller's array
    // separate from it.
    if (scheme == null) {
      a(encDER);
      encDER = encDER.clone();
    }

    return new byte[][] {encDER};
  }

}
