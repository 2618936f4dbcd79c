/*
 * Wraps an EC private key held in the inherited field b and converts it to and from named
 * byte-array formats. getKeyData(String) and setKeyData(String, byte[][]) dispatch on the format
 * name. The combined format joins DomainParamsCodec output with the private value D from e(), and
 * the two BER names go through encodeKey and DerKeyParser. KeyToken exchanges a manufacturer ID
 * and a key ID. The bare value can only be set once a key with parameters is held, since the new
 * key reuses those parameters.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.DomainParams;
import com.rsa.crypto.ECPrivateKey;
import com.rsa.crypto.PrivateKey;
import com.rsa.jsafe.JSAFE_InvalidKeyException;
import com.rsa.jsafe.JSAFE_PrivateKey;
import com.rsa.jsafe.JSAFE_SerializedPrivateKey;
import com.rsa.jsafe.JSAFE_UnimplementedException;

import java.io.NotSerializableException;

/**
 * <p>This class represents an EC private key.</p>
 */
public final class EcPrivateKeyImpl extends JSAFE_PrivateKey {

  private static final long serialVersionUID = -7116977194629107548L;

  private static final String EC_ALGORITHM = "EC";
  private static final String EC_PRIVATE_KEY_FORMAT = "ECPrivateKey";
  private static final String EC_PRIVATE_KEY_BER_FORMAT = "ECPrivateKeyBER";
  /**
   * Sent to DerKeyParser as the scheme itself, while the plain BER name uses a null scheme.
   */
  private static final String EC_PRIVATE_KEY_BER_RSA_FORMAT = "ECPrivateKeyBERRSA";
  /** Same as EC_PRIVATE_KEY_FORMAT, but without the domain parameters. */
  private static final String EC_PRIVATE_VALUE_FORMAT = "ECPrivateValue";

  /**
   * Constructor for EcPrivateKeyImpl.
   * @param modIn CryptoModule in which this EcPrivateKeyImpl is created.
   * @param key the underlying private key.
   */
  public EcPrivateKeyImpl(final CryptoModule modIn, final PrivateKey key) {
    // getAlg() is called on the given key, so it must be non-null; the key is held directly as b.
    super(modIn, key.getAlg());
    b = key;
  }

  public EcPrivateKeyImpl(final CryptoModule modIn, final String alg) {
    super(modIn, alg);
  }

  @Override
  public boolean c() {
    // True only when a key is held and it has domain parameters.
    return b != null && ((ECPrivateKey) b).getParams() != null;
  }

  @Override
  public byte[] e() {
    // b must be non-null; the callers shown check it first.
    byte[] pkData = ((ECPrivateKey) b).getD().toOctetString();

    if (((ECPrivateKey) b).getParams() != null
        && ((ECPrivateKey) b).getParams().getOrder() != null) {
      // When the curve order is known, its size in whole bytes is passed along with D: a 256-bit
      // order gives (256 + 7) / 8 = 32, and a 521-bit one gives 66.
      return b(pkData, (((ECPrivateKey) b).getParams().getOrder().getBitLength() + 7)
          / 8);
    }

    return pkData;
  }

  @Override
  public DomainParams f() {
    return ((ECPrivateKey) b).getParams();
  }

  @Override
  public byte[][] getKeyData() {
    // Only a missing key gives an empty result; the parameters are passed to the codec as the key
    // holds them.
    if (b == null) {
      return new byte[0][];
    }

    /* domain parameters followed by the private value */
    byte[][] encParams = DomainParamsCodec.toParameterData(EC_ALGORITHM,
        ((ECPrivateKey) b).getParams());
    byte[] encPrivate = this.e();

    // Parameter entries come first and D is the last entry.
    return ByteArrayUtil.concat(encParams, new byte[][] {encPrivate});
  }

  @Override
  public byte[][] getKeyData(final String format)
      throws JSAFE_UnimplementedException {
    if (EC_PRIVATE_KEY_FORMAT.equals(format)) {
      return getKeyData();
    } else if (EC_PRIVATE_KEY_BER_FORMAT.equals(format)) {
      return encodeKey(null);
    } else if (EC_PRIVATE_KEY_BER_RSA_FORMAT.equals(format)) {
        // The format name itself becomes the encoding scheme.
        return encodeKey(EC_PRIVATE_KEY_BER_RSA_FORMAT);
    } else if (EC_PRIVATE_VALUE_FORMAT.equals(format)) {
      if (b == null) {
        return new byte[0][];
      }
      byte[] pkData = e();
      return new byte[][] { pkData };
    } else if ("KeyToken".equals(format)) {
      // Any key not of the h type, a null one included, is rejected.
      if (!(b instanceof com.rsa.crypto.ncm.key.h)) {
        throw new JSAFE_UnimplementedException(
                "KeyToken is only supported for PKCS11 keys.");
      }
      final com.rsa.crypto.ncm.key.j keyToken = (com.rsa.crypto.ncm.key.h) b;

      // Entry 0 is the manufacturer ID and entry 1 the key ID; the KeyToken setter reads entry 1.
      return new byte[][]{BooleanArrays.toBytes(keyToken.getManufacturerID()),
          BooleanArrays.toBytes(keyToken.getKeyID())};
    } else {
      throw new JSAFE_UnimplementedException("Unsupported format: " + format);
    }
  }

  @Override
  public int getMaximumKeyLength() {
    // Fixed bounds, the same whatever key is held.
    return 571;
  }

  @Override
  public int getMinimumKeyLength() {
    return 64;
  }

  @Override
  public String[] getSupportedGetFormats() {
    if (b == null) {
      return new String[0];
    }

    // Once a key is held, every format is listed, KeyToken included.
    return new String[] { EC_PRIVATE_KEY_FORMAT, EC_PRIVATE_VALUE_FORMAT,
        EC_PRIVATE_KEY_BER_FORMAT, EC_PRIVATE_KEY_BER_RSA_FORMAT, "KeyToken" };
  }

  @Override
  public String[] getSupportedSetFormats() {
    return new String[] { EC_PRIVATE_KEY_FORMAT, EC_PRIVATE_VALUE_FORMAT,
        EC_PRIVATE_KEY_BER_FORMAT, EC_PRIVATE_KEY_BER_RSA_FORMAT, "KeyToken" };
  }

  @Override
  public void setKeyData(final String format, final byte[][] info)
      throws JSAFE_InvalidKeyException, JSAFE_UnimplementedException {
    // This runs before the format is examined, even for a format that is then rejected.
    a();

    if (EC_PRIVATE_KEY_FORMAT.equals(format)) {
      this.setKeyData(info);
    } else if (EC_PRIVATE_KEY_BER_FORMAT.equals(format) ||
        EC_PRIVATE_KEY_BER_RSA_FORMAT.equals(format)) {
      b(info);
    } else if (EC_PRIVATE_VALUE_FORMAT.equals(format)) {
      // A bare D has no curve of its own, so a key with parameters must already be held to supply
      // them.
      if (b == null) {
        throw new JSAFE_InvalidKeyException("Parameters for the key have not "
            + "been set.");
      }
      a(1, info);
      // The new key takes the parameters of the key it replaces.
      b = DhKeyFactory.newPrivateKey(EC_ALGORITHM, info,
          ((ECPrivateKey) b).getParams(), c);
    } else if ("KeyToken".equals(format)) {
      // With no module c, the bytes in info[1] are kept in j and no key is built.
      if (c == null) {
        j = info[1];
        return;
      }
      // A DelegatingModule is unwrapped, so its delegate supplies the key builder.
      final CryptoModule module = c instanceof DelegatingModule
          ? ((DelegatingModule)c).getDelegate() : c;

      // Only info[1] is used, the key ID position of the KeyToken export.
      b = ((com.rsa.crypto.ncm.key.e) (module.getKeyBuilder()))
          .g(info[1]);
    } else {
      throw new JSAFE_UnimplementedException("Unsupported format: " + format);
    }
  }

  @Override
  public void setKeyData(final byte[][] info) throws JSAFE_InvalidKeyException {
    a(10, info);
    a(info);
  }

  /**
   * Returns the object that stands in for this key during serialization.
   *
   * @return Object instance that will handle the actual serialized form.
   * @exception NotSerializableException if the key can not be serialized.
   */
  public Object writeReplace() throws NotSerializableException {
    try {
      // The stream carries only element 0 of the plain BER encoding, so encodeKey(null) decides
      // what is written.
      return new JSAFE_SerializedPrivateKey(getKeyData(EC_PRIVATE_KEY_BER_FORMAT)[0]);
    } catch (final JSAFE_UnimplementedException e0) {
      throw new NotSerializableException("Cannot serialize key type " + d);
    }
  }

  private byte[][] encodeKey(final String scheme) {
    PrivateKey pvtKey = b;

    if (pvtKey == null) {
      return new byte[0][];
    }

    // For the plain encoding when k is set, b() supplies the result instead of a fresh DER
    // encoding.
    if (scheme == null && k) {
      return new byte[][] {b()};
    }

    byte[] encDER = DerKeyParser.encodeEcPrivateKey(scheme, (ECPrivateKey) pvtKey);
    // Only the plain encoding is passed to a(encDER), and a clone is returned, so the caller's
    // array is separate from the one given to a(...).
    if (scheme == null) {
      a(encDER);
      encDER = encDER.clone();
    }

    return new byte[][]{encDER};
  }
}
