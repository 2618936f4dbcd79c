/*
 * Holds EC domain parameters in the inherited field d and converts them between named curves,
 * DomainParamsCodec byte arrays and a DER encoding. The int[] constructor builds a curve name from
 * a type code and a number and asks the module's key builder for it. setParameterData decodes
 * arrays through DomainParamsCodec under the "EC" or "ECParametersExtended" name, and the BER
 * getter encodes through DsaParamEncoder. Every get path returns an empty array while d is null.
 * All generation entry points throw, so parameters come only from a constructor or
 * setParameterData.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.DomainParams;
import com.rsa.crypto.ECParams;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.crypto.ncm.ccme.CCMEException;
import com.rsa.jsafe.JSAFE_InputException;
import com.rsa.jsafe.JSAFE_InvalidParameterException;
import com.rsa.jsafe.JSAFE_InvalidUseException;
import com.rsa.jsafe.JSAFE_Parameters;
import com.rsa.jsafe.JSAFE_Session;
import com.rsa.jsafe.JSAFE_UnimplementedException;

import java.security.SecureRandom;

/**
 * <p>This class represents EC domain parameters.</p>
 * <p>Generation of new parameters is not supported.</p>
 */
public final class EcParametersImpl extends JSAFE_Parameters {

  /**
   * Shared message for every generation entry point, since none of them is supported.
   */
  public static final String GENERATION_NOT_SUPPORTED_MESSAGE =
      "Generation not supported for algorithm EC.";
  private static final String EC_ALGORITHM = "EC";
  private static final String EC_PARAMETERS_FORMAT = "ECParameters";
  private static final String EC_PARAMETERS_EXTENDED_FORMAT =
      "ECParametersExtended";
  private static final String EC_PARAMETERS_BER_FORMAT = "ECParametersBER";

  /**
   * Constructor for EcParametersImpl.
   * @param module the crypto module for this parameter object.
   */
  public EcParametersImpl(final CryptoModule module) {
    super(module, EC_ALGORITHM);
  }

  /**
   * The given parameters are stored as they are; the algorithm is always "EC", whatever alg says.
   */
  public EcParametersImpl(final CryptoModule module,
                   final DomainParams dp, final String alg) {
    super(module, EC_ALGORITHM);
    d = dp;
  }

  public EcParametersImpl(final CryptoModule module, final int[] domainParams)
      throws JSAFE_InvalidParameterException {
    super(module, EC_ALGORITHM);

    try {
      applyCurve(domainParams);
    } catch (final CCMEException e) {
      // Only a CCMEException with error code 10008 becomes JSAFE_InvalidParameterException; any
      // other is rethrown unchanged.
      if (e.getErrorCode() == 10008) {
        throw new JSAFE_InvalidParameterException("Invalid EC parameter.");
      }

      throw e;
    }
  }

  private void applyCurve(final int[] ecParamType)
      throws JSAFE_InvalidParameterException {
    // An empty array leaves d as it was, so this constructor then yields an object with no
    // parameters set.
    if (ecParamType.length == 0) {
      return;
    }

    if (ecParamType.length != 2) {
      throw new JSAFE_InvalidParameterException(
          "Incorrect number of parameters: expected two.");
    }

    final StringBuilder curveID = new StringBuilder();
    final String curveType;

    // The first value picks the curve family letter and the second is appended as it is: [0, 256]
    // gives "P256", [1, 163] gives "B163" and [2, 283] gives "K283".
    switch (ecParamType[0]) {
    case 0:
      curveType = "P";
      break;
    case 1:
      curveType = "B";
      break;
    case 2:
      curveType = "K";
      break;
    default:
      throw new JSAFE_InvalidParameterException("Incorrect curve type.");
    }
    curveID.append(curveType);
    curveID.append(ecParamType[1]);

    try {
      // An unknown size passes this method and fails only here, when the key builder rejects the
      // name.
      d = c.getKeyBuilder().newECParams(curveID.toString());
    } catch (final InvalidAlgorithmParameterException e) {
      throw new JSAFE_InvalidParameterException("Invalid EC parameter.");
    }
  }

  /**
   * Decodes the array in the plain "EC" codec format, replacing d; a decoding failure is wrapped
   * as JSAFE_InputException.
   */
  private void applyEncodedParams(final byte[][] parameters)
      throws JSAFE_InputException {
    try {
      d = DomainParamsCodec.fromParameterData(EC_ALGORITHM, parameters,
          c.getKeyBuilder());
    } catch (final InvalidAlgorithmParameterException e) {
      throw new JSAFE_InputException(e);
    }
  }

  @Override
  public byte[] a() throws JSAFE_UnimplementedException {
    try {
      // Casts d to ECParams without a null check; the BER getter checks d first.
      return DsaParamEncoder.toDer((ECParams)d);
    } catch (final InvalidAlgorithmParameterException e) {
      throw new JSAFE_UnimplementedException(e.getMessage());
    }
  }

  @Override
  public String b() {
    return EC_ALGORITHM;
  }

  @Override
  public void generate() throws JSAFE_InvalidUseException {
    // Always throws; no parameters are ever generated.
    throw new JSAFE_InvalidUseException(GENERATION_NOT_SUPPORTED_MESSAGE);
  }

  @Override
  public void generateInit(final int[] generateParams, final SecureRandom random)
      throws JSAFE_InvalidParameterException {

    throw new JSAFE_InvalidParameterException(GENERATION_NOT_SUPPORTED_MESSAGE);
  }

  @Override
  public void generateInit(
      final int[] genParams, final SecureRandom random, final JSAFE_Session[] sessions)
      throws JSAFE_InvalidParameterException {
    // The sessions are ignored and a copy of genParams is passed on, so this overload throws the
    // same exception as the two-argument one.
    generateInit(genParams.clone(), random);
  }

  @Override
  public void generateReInit() throws JSAFE_InvalidUseException {
    throw new JSAFE_InvalidUseException(GENERATION_NOT_SUPPORTED_MESSAGE);
  }

  @Override
  public byte[][] getParameterData() {
    // Parameters not yet set give an empty array, not an error.
    if (d == null) {
      return new byte[0][];
    }
    return DomainParamsCodec.toParameterData(EC_ALGORITHM, d);
  }


  @Override
  public byte[][] getParameterData(final String format)
      throws JSAFE_UnimplementedException {
    if (EC_PARAMETERS_FORMAT.equals(format)) {
      return getParameterData();
    } else if (EC_PARAMETERS_EXTENDED_FORMAT.equals(format)) {
      if (d == null) {
        return new byte[0][];
      }
      // The codec gets the format name instead of "EC", so the extended layout is produced.
      return DomainParamsCodec.toParameterData(EC_PARAMETERS_EXTENDED_FORMAT,
          d);
    } else if (EC_PARAMETERS_BER_FORMAT.equals(format)) {
      if (d == null) {
        return new byte[0][];
      }
      // The DER bytes from a() form the single entry.
      return new byte[][] { a() };
    } else {
      // Names are compared exactly, so a null or differently cased format ends up here.
      throw new JSAFE_UnimplementedException("Unsupported format: " + format);
    }
  }

  @Override
  public String[] getSupportedGetFormats() {
    if (d == null) {
      return new String[0];
    }
    // Once parameters exist, all three formats can be read.
    return new String[] { EC_PARAMETERS_FORMAT, EC_PARAMETERS_BER_FORMAT,
                          EC_PARAMETERS_EXTENDED_FORMAT };
  }

  @Override
  public String[] getSupportedSetFormats() {
    // All three formats are accepted regardless of state.
    return new String[] { EC_PARAMETERS_FORMAT, EC_PARAMETERS_BER_FORMAT,
                          EC_PARAMETERS_EXTENDED_FORMAT };
  }

  @Override
  public void setParameterData(final String format, final byte[][] ecParams)
      throws JSAFE_InputException, JSAFE_UnimplementedException {
    if (EC_PARAMETERS_FORMAT.equals(format)) {
      setParameterData(ecParams);
    } else if (EC_PARAMETERS_BER_FORMAT.equals(format)) {
      a(ecParams);
    } else if (EC_PARAMETERS_EXTENDED_FORMAT.equals(format)) {
      // Decoded with the extended codec name, so this array must match what
      // getParameterData("ECParametersExtended") produces.
      a(12, ecParams);
      try {
        d = DomainParamsCodec.fromParameterData(EC_PARAMETERS_EXTENDED_FORMAT,
            ecParams, c.getKeyBuilder());
      } catch (final InvalidAlgorithmParameterException e) {
        throw new JSAFE_InputException(e);
      }
    } else {
      // Unlike the getter, the message does not include the rejected format.
      throw new JSAFE_UnimplementedException("Unimplemented EC parameter "
          + "format. ");
    }
  }

  @Override
  public void setParameterData(final byte[][] parameters)
      throws JSAFE_InputException {
    // After a(9, parameters), decoding goes through applyEncodedParams in the plain "EC" format.
    a(9, parameters);
    applyEncodedParams(parameters);
  }
}
