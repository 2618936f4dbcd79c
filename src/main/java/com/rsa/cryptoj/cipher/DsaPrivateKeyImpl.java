/*
 * Wraps a DSA private key held in the inherited field b and converts it to and from several named
 * byte-array formats. getKeyData(String) and setKeyData(String, byte[][]) dispatch on the format
 * name. The formats that carry parameters join DomainParamsCodec output for P, Q and G with the
 * private value from e(). The BER formats go through encodeKey and DerKeyParser, and KeyToken
 * exchanges a manufacturer ID and a key ID. c() guards each path that needs domain parameters, so
 * the formats offered depend on whether the held key carries them.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.DSAPrivateKey;
import com.rsa.crypto.DomainParams;
import com.rsa.crypto.PrivateKey;
import com.rsa.jsafe.JSAFE_InvalidKeyException;
import com.rsa.jsafe.JSAFE_PrivateKey;
import com.rsa.jsafe.JSAFE_SerializedPrivateKey;
import com.rsa.jsafe.JSAFE_UnimplementedException;

import java.io.NotSerializableException;

/**
 * <p>This class represents a DSA private key.</p>
 */
public final class DsaPrivateKeyImpl extends JSAFE_PrivateKey {
  private static final long serialVersionUID = -6428083257609552147L;

  /** Domain parameters P, Q and G followed by the private value. */
  public static final String DSA_PRIVATE_KEY_FORMAT = "DSAPrivateKey";
  /**
   * Like DSA_PRIVATE_KEY_FORMAT, but the parameters are encoded under the codec name
   * "DSAParametersExtended"; it is offered for output only when c() is true.
   */
  public static final String DSA_PRIVATE_KEY_EXTENDED_FORMAT =
      "DSAPrivateKeyExtended";
  /** Same as DSA_PRIVATE_KEY_FORMAT, but without P, Q, and G. */
  public static final String DSA_PRIVATE_VALUE_FORMAT = "DSAPrivateValue";
  /**
   * Both BER names go to the same setter branch; on output the plain name encodes with a null
   * scheme and the X957 name with "DSAX957".
   */
  public static final String DSA_PRIVATE_KEY_BER_FORMAT = "DSAPrivateKeyBER";
  public static final String DSA_PRIVATE_KEY_X957_BER_FORMAT =
      "DSAPrivateKeyX957BER";

  /**
   * The algorithm name is read from the given key, so the key must be non-null; it is then held
   * directly as b.
   */
  public DsaPrivateKeyImpl(final CryptoModule module, final PrivateKey key) {
    super(module, key.getAlg());
    b = key;
  }

  /**
   * b is not assigned here, so key material has to come from a later setKeyData call.
   */
  public DsaPrivateKeyImpl(final CryptoModule modIn, final String alg) {
    super(modIn, alg);
  }

  @Override
  public boolean c() {
    // True only when a key is held and it has domain parameters; both getKeyData overloads,
    // getSupportedGetFormats and the value setter test this before touching P, Q and G.
    return b != null && ((DSAPrivateKey) b).getParams() != null;
  }

  @Override
  public byte[] e() {
    // Callers check b for null first, since the cast and getX() run on it unguarded.
    byte[] pkData = ((DSAPrivateKey) b).getX().toOctetString();

    if (((DSAPrivateKey) b).getParams() != null
        && ((DSAPrivateKey) b).getParams().getQ() != null) {
      // When Q is known, its size in whole bytes is passed along with the value: a 160-bit Q gives
      // (160 + 7) / 8 = 20, and a 256-bit Q gives 32.
      return b(pkData, (((DSAPrivateKey) b).getParams().getQ().getBitLength() + 7)
          / 8);
    }

    return pkData;
  }

  @Override
  public DomainParams f() {
    return ((DSAPrivateKey) b).getParams();
  }

  @Override
  public byte[][] getKeyData() {
    // Without parameters the combined format cannot be built, so an empty array is returned rather
    // than a partial one.
    if (b == null || !c()) {
      return new byte[0][];
    }

    byte[][] encParams =
        DomainParamsCodec.toParameterData("DSA", ((DSAPrivateKey)b).getParams());
    byte[] encPrivate = this.e();

    // The parameter entries come first and the private value is appended as the last entry.
    return ByteArrayUtil.concat(encParams, new byte[][] {encPrivate});
  }

  @Override
  public byte[][] getKeyData(final String format)
      throws JSAFE_UnimplementedException {
    if (DSA_PRIVATE_KEY_FORMAT.equals(format)) {
      return getKeyData();
    } else if (DSA_PRIVATE_KEY_BER_FORMAT.equals(format)) {
      return encodeKey(null);
    } else if (DSA_PRIVATE_KEY_X957_BER_FORMAT.equals(format)) {
        return encodeKey("DSAX957");
    } else if (DSA_PRIVATE_VALUE_FORMAT.equals(format)) {
      if (b == null) {
        return new byte[0][];
      }
      byte[] pkData = e();
      return new byte[][] { pkData };
    } else if (DSA_PRIVATE_KEY_EXTENDED_FORMAT.equals(format)) {
      if (b == null || !c()) {
        return new byte[0][];
      }
      byte[] encPrivateKey = e();
      byte[][] encPrivateKeyValue = { encPrivateKey };
      byte[][] encParams = DomainParamsCodec.toParameterData("DSAParametersExtended",
          ((DSAPrivateKey)b).getParams());
      return ByteArrayUtil.concat(encParams, encPrivateKeyValue);
    } else if ("KeyToken".equals(format)) {
      // Any held key not of the f type, a null one included, is rejected with
      // JSAFE_UnimplementedException.
      if (!(b instanceof com.rsa.crypto.ncm.key.f)) {
        throw new JSAFE_UnimplementedException(
                "KeyToken is only supported for PKCS11 keys.");
      }
      final com.rsa.crypto.ncm.key.j keyToken = (com.rsa.crypto.ncm.key.f) b;

      // Entry 0 is the manufacturer ID and entry 1 the key ID, each made into bytes by
      // BooleanArrays.toBytes; the KeyToken setter reads entry 1.
      return new byte[][]{BooleanArrays.toBytes(keyToken.getManufacturerID()),
          BooleanArrays.toBytes(keyToken.getKeyID())};
    } else {
      throw new JSAFE_UnimplementedException("Unsupported format: ");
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
    // With no key held, no format can be produced.
    if (b == null) {
      return new String[0];
    }

    // Without parameters only the bare value and the two BER encodings are offered.
    if (!c()) {
      return new String[] {DSA_PRIVATE_VALUE_FORMAT,
          DSA_PRIVATE_KEY_BER_FORMAT, DSA_PRIVATE_KEY_X957_BER_FORMAT};
    }
    return new String[] {
      DSA_PRIVATE_KEY_FORMAT, DSA_PRIVATE_KEY_EXTENDED_FORMAT,
      DSA_PRIVATE_VALUE_FORMAT, DSA_PRIVATE_KEY_BER_FORMAT,
      DSA_PRIVATE_KEY_X957_BER_FORMAT
    };
  }

  @Override
  public String[] getSupportedSetFormats() {
    // The same five names are accepted whatever the current state; KeyToken is handled by
    // setKeyData but is not listed.
    return new String[] {
        DSA_PRIVATE_KEY_FORMAT, DSA_PRIVATE_KEY_EXTENDED_FORMAT,
        DSA_PRIVATE_VALUE_FORMAT, DSA_PRIVATE_KEY_BER_FORMAT,
        DSA_PRIVATE_KEY_X957_BER_FORMAT
      };
  }

  @Override
  public void setKeyData(final String format, final byte[][] info)
      throws JSAFE_InvalidKeyException, JSAFE_UnimplementedException {
    // This runs before the format is examined, so it happens even when an unsupported format is
    // then rejected.
    a();

    if (DSA_PRIVATE_KEY_FORMAT.equals(format)) {
      this.setKeyData(info);
    } else if (DSA_PRIVATE_KEY_BER_FORMAT.equals(format) ||
        DSA_PRIVATE_KEY_X957_BER_FORMAT.equals(format)) {
      b(info);
    } else if (DSA_PRIVATE_VALUE_FORMAT.equals(format)) {
      a(1, info);
      // With no key or no parameters, the data goes to a(info) and the method ends; otherwise a
      // new key is built from the value and the parameters of the key already held, and it
      // replaces b.
      if (!c()) {
        a(info);
        return;
      }
      b = DhKeyFactory.newPrivateKey("DSA", info,
          ((DSAPrivateKey)b).getParams(), c);
    } else if (DSA_PRIVATE_KEY_EXTENDED_FORMAT.equals(format)) {
      a(7, info);
      a(info);
    } else if ("KeyToken".equals(format)) {
      // With no module c, the bytes in info[1] are kept in j and no key is built.
      if (c == null) {
        j = info[1];
        return;
      }
      // A DelegatingModule is unwrapped, so the key builder comes from the module it delegates to.
      final CryptoModule module = c instanceof DelegatingModule
          ? ((DelegatingModule) c).getDelegate() : c;

      // Only info[1] is used, the key ID position of the KeyToken export.
      b = ((com.rsa.crypto.ncm.key.e) module.getKeyBuilder()).e(info[1]);
    } else {
      throw new JSAFE_UnimplementedException(
              "Unsupported format: " + format);
    }
  }

  @Override
  public void setKeyData(final byte[][] info) throws JSAFE_InvalidKeyException {
    a(4, info);
    a(info);
  }


  /**
   * A null scheme selects the plain BER encoding and "DSAX957" the X957 variant; the scheme is
   * passed to DerKeyParser as it is.
   */
  private byte[][] encodeKey(final String scheme) {
    PrivateKey pvtKey = b;

    if (pvtKey == null) {
      return new byte[0][];
    }

    // For the plain encoding when k is set, the result of b() is returned instead of a fresh DER
    // encoding.
    if (scheme == null && k) {
      return new byte[][] {b()};
    }

    byte[] encDER = DerKeyParser.encodeDsaPrivateKey(scheme, (DSAPrivateKey) pvtKey);

    // Only the plain encoding is passed to a(encDER), and a clone is returned, so the array given
    // to a(...) and the one handed back are separate objects.
    if (scheme == null) {
      a(encDER);
      encDER = encDER.clone();
    }

    return new byte[][] {encDER};
  }

  /**
   * Returns the object that stands in for this key during serialization.
   *
   * @return Object instance that will handle the actual serialized form.
   * @exception NotSerializableException if the key can not be serialized.
   */
  public Object writeReplace() throws NotSerializableException {
    try {
      // The stream carries only element 0 of the plain BER encoding, wrapped in
      // JSAFE_SerializedPrivateKey, so encodeKey(null) decides what is written.
      return new JSAFE_SerializedPrivateKey(getKeyData(DSA_PRIVATE_KEY_BER_FORMAT)[0]);
    } catch (final JSAFE_UnimplementedException e0) {
      throw new NotSerializableException("Cannot serialize key type " + d);
    }
  }

}
