/*
 * Abstract base for algorithm parameter objects that hold a DomainParams value. Instances are
 * built either from a transformation string or from BER data, by trying each device named in a
 * device list in turn. Both factory paths resolve a module per device and hand off to fb.a,
 * returning the first object built. Skipped lookup failures fall through to the next device, and
 * JSAFE_UnimplementedException is thrown only once all devices are exhausted. Subclasses supply
 * encoding, generation and format-specific get and set of parameter data. This class keeps the
 * shared domainParams, random source, algorithm name and module that equals, hashCode, clone and
 * the DER helpers rely on.
 */
package com.rsa.jsafe;

import com.rsa.asn1.ASN_Exception;
import com.rsa.asn1.AlgorithmID;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.DSAParams;
import com.rsa.crypto.DomainParams;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.crypto.NoSuchAlgorithmException;
import com.rsa.cryptoj.cipher.bj;
import com.rsa.cryptoj.cipher.bp;
import com.rsa.cryptoj.cipher.cc;
import com.rsa.cryptoj.cipher.cg;
import com.rsa.cryptoj.cipher.ch;
import com.rsa.cryptoj.cipher.cl;
import com.rsa.cryptoj.cipher.cn;
import com.rsa.cryptoj.cipher.da_2;
import com.rsa.cryptoj.cipher.dk;
import com.rsa.cryptoj.cipher.ea_2;
import com.rsa.cryptoj.cipher.fb;

import java.security.SecureRandom;
import java.util.Arrays;

@Deprecated
public abstract class JSAFE_Parameters extends JSAFE_Object {
    public static final String REINITIALIZE_ERROR_MESSAGE = "Cannot reinitialize, object not initialized.";

    public static final String NOT_INITIALIZED_MESSAGE = "Object not initialized.";

    /**
     * Number of byte arrays setBerParameters accepts: the whole BER encoding travels as the single
     * element.
     */
    private static final int SINGLE_PARAMETER_COUNT = 1;

    private static final long serialVersionUID = 6175245135031513430L;

    @Deprecated
    public static final byte VERSION_1 = 1;

    @Deprecated
    public static final byte VERSION_2 = 2;

    @Deprecated
    public static final byte VERSION_3 = 3;

    @Deprecated
    public static final byte FIELD_REPRESENTATION_TRINOMIAL = 1;

    @Deprecated
    public static final byte FIELD_REPRESENTATION_PENTANOMIAL = 2;

    @Deprecated
    public static final byte FIELD_REPRESENTATION_ONB = 3;

    @Deprecated
    public static final byte FIELD_REPRESENTATION_PRIME = 4;

    /**
     * Public and null until parameters are set or decoded; equals, hashCode, getDERAlgorithmID and
     * the DSA helper branch on it, and clearSensitiveData resets it to null.
     */
    public DomainParams domainParams;

    public SecureRandom random;

    /**
     * Compared in equals, hashed by hashCode when no domainParams are set, and matched as a
     * substring in setBerParameters.
     */
    public final String algorithm;

    public CryptoModule cryptoModule;

    /**
     * Only the algorithm name and module are assigned here, so domainParams and random start out
     * null.
     */
    public JSAFE_Parameters(CryptoModule cryptoModule, final String algorithm) {
        this.algorithm = algorithm;
        this.cryptoModule = cryptoModule;
    }

    /**
     * The result of da_2.a must have exactly one element, so any other split is rejected before a
     * device is tried; if the device list yields no entries the loop is skipped and the final
     * exception is thrown.
     */
    private static JSAFE_Parameters createFromTransformation(final String transformation, final String deviceList, final ch providerContext) throws JSAFE_InvalidParameterException, JSAFE_UnimplementedException {
        if (transformation == null) {
            throw new JSAFE_UnimplementedException("Transformation was null");
        }
        final String[] parts = da_2.a(transformation);
        if (parts.length != 1) {
            throw new JSAFE_UnimplementedException("Invalid transformation");
        }
        cc[] capabilities = JSAFE_Object.a(deviceList);
        // Try each listed device until one can provide the algorithm.
        for (cc capability : capabilities) {
            try {
                final cl cryptoModule = cn.a(providerContext, capability);
                final String canonicalAlgorithm = ea_2.b(parts[0]);
                // The first device whose module lets fb.a succeed wins; a NoSuchAlgorithmException
                // or bj from any of these calls sends the loop on to the next device.
                JSAFE_Parameters parameters = fb.a(parts[0], canonicalAlgorithm, cryptoModule);
                return parameters;
            }
            catch (NoSuchAlgorithmException | bj e) {
            }
        }

        // Reached only when every listed device threw one of the skipped exceptions, or none were
        // listed; other exceptions leave the loop at once.
        throw new JSAFE_UnimplementedException("A JSAFE_Parameters object of " + transformation + " is not available on any of the devices. (" + deviceList + ")");
    }

    private static JSAFE_Parameters createFromBER(final byte[] ber, final int berOffset, final String deviceList, final ch providerContext) throws JSAFE_InvalidParameterException, JSAFE_UnimplementedException {
        cc[] capabilities = JSAFE_Object.a(deviceList);
        // Try each listed device until one can decode the parameters.
        for (cc capability : capabilities) {
            try {
                final cl cryptoModule = cn.a(providerContext, capability);
                // The same BER bytes at berOffset are read twice, once for the algorithm string
                // and once against this device's module for the DomainParams, and both go to fb.a.
                final String algorithm = bp.a(ber, berOffset);
                final DomainParams parameters = bp.a(ber, berOffset, cryptoModule);
                final JSAFE_Parameters jsafeParams = fb.a(parameters, cryptoModule, algorithm);
                return jsafeParams;
            }
            catch (NoSuchAlgorithmException e) {
            }
            catch (InvalidAlgorithmParameterException e) {
                // Unlike the other two failures, an invalid parameter encoding stops the search on
                // the current device instead of trying later ones.
                throw new JSAFE_InvalidParameterException(e);
            }
            catch (bj e) {
            }
        }

        throw new JSAFE_UnimplementedException("JSAFE_Parameters object is not available on any of the devices. (" + deviceList + ")");
    }

    @Deprecated
    public static JSAFE_Parameters getInstance(final String transformation, final String deviceList) throws JSAFE_InvalidParameterException, JSAFE_UnimplementedException {
        // Uses the provider context from cg.a(); the FIPS140Context overloads pass the context's
        // own value and otherwise behave the same.
        return createFromTransformation(transformation, deviceList, cg.a());
    }

    @Deprecated
    public static JSAFE_Parameters getInstance(final String transformation, final String deviceList, final FIPS140Context fips140Context) throws JSAFE_InvalidParameterException, JSAFE_UnimplementedException {
        return createFromTransformation(transformation, deviceList, fips140Context.a());
    }

    @Deprecated
    public static JSAFE_Parameters getInstance(final byte[] ber, final int berOffset, final String deviceList) throws JSAFE_InvalidParameterException, JSAFE_UnimplementedException {
        return createFromBER(ber, berOffset, deviceList, cg.a());
    }

    @Deprecated
    public static JSAFE_Parameters getInstance(final byte[] ber, final int berOffset, final String deviceList, final FIPS140Context fipsContext) throws JSAFE_InvalidParameterException, JSAFE_UnimplementedException {
        return createFromBER(ber, berOffset, deviceList, fipsContext.a());
    }

    @Deprecated
    public static int getNextBEROffset(final byte[] ber, final int berOffset) throws JSAFE_UnimplementedException {
        try {
            // Passes the buffer, berOffset and the fixed value 5 to AlgorithmID.findNextOffset,
            // turning any ASN_Exception into JSAFE_UnimplementedException carrying the ASN
            // message.
            return AlgorithmID.findNextOffset(ber, berOffset, 5);
        }
        catch (ASN_Exception e) {
            throw new JSAFE_UnimplementedException("Could not read BER data.(" + e.getMessage() + ")");
        }
    }

    public void checkParameterDataLength(final int length, final byte[][] parameterData) throws JSAFE_InputException {
        // Only the outer array length is checked, so each inner array may have any length.
        if (parameterData == null || parameterData.length != length) {
            throw new JSAFE_InputException("Invalid parameterData length, expected " + length);
        }
    }

    /**
     * The string read from the single element must contain this object's algorithm name as a
     * substring, so a DSA object accepts any string containing DSA. domainParams is replaced only
     * after both reads succeed, and it is left unchanged when either check fails.
     */
    public void setBerParameters(final byte[][] ber) throws JSAFE_InputException {
        this.checkParameterDataLength(SINGLE_PARAMETER_COUNT, ber);
        try {
            final String parametersList = bp.a(ber[0], 0);
            if (parametersList.indexOf(this.getAlgorithm()) == -1) {
                throw new JSAFE_InputException("Invalid " + this.getAlgorithm() + " parameters BER.");
            }
            this.domainParams = bp.a(ber[0], 0, this.cryptoModule);
        }
        catch (InvalidAlgorithmParameterException e) {
            throw new JSAFE_InputException("Invalid " + this.getAlgorithm() + " parameters BER: " + e.getMessage());
        }
    }

    public abstract byte[] encodeDER() throws JSAFE_UnimplementedException;
    public abstract String getParameterName();

    public com.rsa.crypto.SecureRandom getSecureRandom() {
        // Returns whatever a.b produces from the random field; the constructor does not set
        // random.
        return a.b(this.random);
    }

    @Deprecated
    @Override
    public void clearSensitiveData() {
        // Only the DomainParams reference is dropped, so equals and hashCode fall back to their
        // null branches afterwards.
        this.domainParams = null;
    }

    @Deprecated
    @Override
    public Object clone() throws CloneNotSupportedException {
        final JSAFE_Parameters that = (JSAFE_Parameters) super.clone();
        // The module and random references are shared with the copy. Its parameter data is then
        // re-set from this object's getParameterData, and a JSAFE_InputException from that step is
        // ignored.
        that.cryptoModule = this.cryptoModule;
        that.random = this.random;
        try {
            that.setParameterData(this.getParameterData());
        }
        catch (JSAFE_InputException e) {
        }
        return that;
    }

    public DomainParams getDomainParams() {
        return this.domainParams;
    }

    @Deprecated
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof JSAFE_Parameters)) {
            return false;
        }
        // Objects match when the algorithm names are equal and either this object has no
        // domainParams, or both return the same number of parameter arrays with equal contents
        // element by element.
        if (this.algorithm.equals(((JSAFE_Parameters) obj).getAlgorithm())) {
            if (this.domainParams == null) {
                return true;
            }
            final byte[][] thisParams = this.getParameterData();
            final byte[][] paramsToCompare = ((JSAFE_Parameters) obj).getParameterData();
            if (thisParams.length != paramsToCompare.length) {
                return false;
            }
            for (int index = 0; index < paramsToCompare.length; ++index) {
                if (!Arrays.equals(thisParams[index], paramsToCompare[index])) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Deprecated
    public abstract void generate() throws JSAFE_InvalidUseException;

    @Deprecated
    public void generateFIPSInit(final int[] sizes, final SecureRandom random) throws JSAFE_InvalidParameterException, JSAFE_InvalidUseException {
        // The name check is exact and case-sensitive; it is followed by the two-argument
        // generateInit.
        if (!this.getAlgorithm().equals("DSA")) {
            throw new JSAFE_InvalidUseException("Use generateFIPSInit only with DSA parameters.");
        }
        this.generateInit(sizes, random);
    }

    @Deprecated
    public abstract void generateInit(final int[] sizes, final SecureRandom secureRandom) throws JSAFE_InvalidParameterException;

    @Deprecated
    public abstract void generateInit(final int[] sizes, final SecureRandom secureRandom, final JSAFE_Session[] sessionObjects) throws JSAFE_InvalidParameterException;

    @Deprecated
    public abstract void generateReInit() throws JSAFE_InvalidUseException;

    @Deprecated
    public String getAlgorithm() {
        return this.algorithm;
    }

    @Deprecated
    public byte[] getDERAlgorithmID() throws JSAFE_UnimplementedException {
        return this.getDERAlgorithmID(null);
    }

    @Deprecated
    public byte[] getDERAlgorithmID(final String deviceList) throws JSAFE_UnimplementedException {
        // With no device list the subclass encodeDER result is returned; otherwise deviceList is
        // passed as a format name to getParameterData and the first array is returned.
        if (this.domainParams == null) {
            throw new JSAFE_UnimplementedException("Parameter information not set.");
        }
        if (deviceList == null) {
            return this.encodeDER();
        }
        return this.getParameterData(deviceList)[0];
    }

    @Deprecated
    public byte[][] getDSADomainParameterGenerationData(final int[] counter) throws JSAFE_InvalidUseException {
        // Returns null when domainParams is not DSAParams, including when it is null. Otherwise
        // the extended format must yield at least six arrays, and dk.c's value for the sixth is
        // stored in counter[0], so counter needs at least one slot. A shorter result or an
        // unsupported format both end as JSAFE_InvalidUseException.
        if (this.domainParams instanceof DSAParams) {
            try {
                final byte[][] params = this.getParameterData("DSAParametersExtended");
                if (params.length < 6) {
                    throw new JSAFE_InvalidUseException("No extended data for DSA Parameters with counter");
                }
                counter[0] = dk.c(params[5]);
                return params;
            }
            catch (JSAFE_UnimplementedException e) {
                throw new JSAFE_InvalidUseException("No extended data for DSA Parameters with counter");
            }
        }
        return null;
    }

    @Deprecated
    public String getDevice() {
        return this.cryptoModule.getDeviceType();
    }

    @Deprecated
    public String[] getDeviceList() {
        // Always a one-element array holding the current module's device type.
        final String device = this.getDevice();
        final String[] devices = new String[1];
        Arrays.fill(devices, device);
        return devices;
    }

    @Deprecated
    public abstract byte[][] getParameterData();

    /**
     * getDERAlgorithmID calls this with a device list and getDSADomainParameterGenerationData with
     * a named format, and both catch JSAFE_UnimplementedException from it.
     */
    @Deprecated
    public abstract byte[][] getParameterData(final String format) throws JSAFE_UnimplementedException;

    @Deprecated
    public abstract String[] getSupportedGetFormats();

    @Deprecated
    public abstract String[] getSupportedSetFormats();

    @Deprecated
    @Override
    public int hashCode() {
        // Hashes the algorithm name when no domainParams are set, and otherwise uses
        // DomainParams.hashCode.
        if (this.domainParams == null) {
            return this.algorithm.hashCode();
        }
        return this.domainParams.hashCode();
    }

    @Deprecated
    public abstract void setParameterData(final String format, final byte[][] parameterData) throws JSAFE_InputException, JSAFE_UnimplementedException;

    /**
     * clone feeds this overload the output of the no-argument getParameterData, discarding any
     * JSAFE_InputException it raises.
     */
    @Deprecated
    public abstract void setParameterData(final byte[][] parameterData) throws JSAFE_InputException;
}
