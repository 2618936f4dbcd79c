package com.rsa.jsafe;

import com.rsa.crypto.CryptoException;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.KeyGenerator;
import com.rsa.crypto.NoSuchAlgorithmException;
import com.rsa.crypto.PasswordKey;
import com.rsa.crypto.SecretKey;
import com.rsa.crypto.SecureRandom;
import com.rsa.crypto.ncm.key.AttributedKeyGenerator;
import com.rsa.crypto.ncm.key.DeviceSecretKey;
import com.rsa.crypto.ncm.key.KeyAttributeSink;
import com.rsa.crypto.ncm.key.SecretKeyBuilder;
import com.rsa.crypto.ncm.key.TokenKey;
import com.rsa.cryptoj.cipher.Capability;
import com.rsa.cryptoj.cipher.DelegatingModule;
import com.rsa.cryptoj.cipher.CryptoModules;
import com.rsa.cryptoj.cipher.ModuleException2;
import com.rsa.cryptoj.cipher.ProviderContext;
import com.rsa.cryptoj.cipher.ProviderRegistry;
import com.rsa.cryptoj.cipher.BooleanArrays;
import com.rsa.cryptoj.cipher.KeyLengths;
import com.rsa.cryptoj.cipher.DataWiper;
import com.rsa.cryptoj.cipher.Zeroizer;
import com.rsa.cryptoj.cipher.SecretKeyEncoder;
import com.rsa.cryptoj.cipher.SecretKeyFactory;
import com.rsa.cryptoj.cipher.KeyAttribute;

import java.util.Arrays;
import java.util.List;

/**
This class represents a generic abstract secret key (key material).
<br><br>
<b>Note</b><br>
Before this key object is used for a cryptographic operation,
generate(), setSecretKeyData(), or setPassword() must be called
in order to generate a new key or to set the key data (or password).
<br><br>
<b>See Also:</b><br>
{@link AES_SecretKey}, {@link DES_SecretKey}, 
{@link JSAFE_Object}
 
@deprecated This class is no longer supported. Will be removed
      in a future release.
@see DES_SecretKey
 */
@Deprecated
public abstract class JSAFE_SecretKey extends JSAFE_Object implements
        JSAFE_Key {

    /**
       @deprecated
     */
    @Deprecated
    public static final int ENCRYPT_KEY = 0;

    /**
       @deprecated
     */
    @Deprecated
    public static final int MAC_KEY = 1;

    public static final String ERR_INVALID_KEY_LENGTH =
            "Invalid key length.";

    public static final String ERR_NO_SALT = "Key object not set with a salt.";

    private static final String CLEAR_FORMAT = "Clear";

    private static final String ERR_INVALID_KEY_DATA =
            "Invalid key data.";

    private static final String ERR_INVALID_KEY_FORMAT =
            "Invalid key format.";

    private static final String ERR_NO_PASSWORD =
            "Key object not set with password.";

    private static final long serialVersionUID = 5431287991481089904L;

    /**
     * This must be set before getDevice, delete, setPassword or setSecretKeyData is called, since
     * each one dereferences it.
     */
    public CryptoModule cryptoModule;

    public SecretKey secretKey;

    public PasswordKey passwordKey;

    /**
     * This is in bits, after normalizeKeyLength.
     */
    public int keyLength;

    public SecureRandom secureRandom;

    public String algorithm;

    private JSAFE_KeyAttributes keyAttributes;

    /**
     * This maps a bit count as given by callers to the length stored for DES-family keys. 3DES_EDE
     * maps 56 to 64, 112 to 128 and 168 to 192; DES maps 56 to 64; DESX maps 120 to 192. Only
     * these exact values change, and every other algorithm and length passes through. Zero and
     * negative lengths return before algorithm is read, so a null algorithm only fails for
     * positive lengths.
     */
    private int normalizeKeyLength(int keyLength) {
        if (keyLength <= 0) {
            return keyLength;
        }
        if (algorithm.equals("3DES_EDE")) {
            if (keyLength == 56) {
                keyLength = 64;
            }
            if (keyLength == 112) {
                keyLength = 128;
            }
            if (keyLength == 168) {
                keyLength = 192;
            }
        } else if (algorithm.equals("DES")) {
            if (keyLength == 56) {
                keyLength = 64;
            }
        } else if (algorithm.equals("DESX")) {
            if (keyLength == 120) {
                keyLength = 192;
            }
        }
        return keyLength;
    }

    /**
     * A null algorithm, a null session and every module failure all end in
     * JSAFE_UnimplementedException. The last three share one message, so callers cannot tell them
     * apart.
     */
    private static JSAFE_SecretKey createSecretKey(String algorithm,
            JSAFE_Session session) throws JSAFE_InvalidParameterException,
            JSAFE_UnimplementedException {
        if (algorithm == null) {
            throw new JSAFE_UnimplementedException(
                    "Cannot instantiate: no transformation given.");
        }

        try {
            if (session == null) {
                throw new JSAFE_UnimplementedException(
                        "Algorithm not supported on any devices: " + algorithm);
            } else {
                return SecretKeyFactory.create(algorithm, session.getCryptoModule());
            }
        } catch (NoSuchAlgorithmException nsae) {
            throw new JSAFE_UnimplementedException(
                    "Algorithm not supported on any devices: " + algorithm);
        } catch (ModuleException2 me) {
            throw new JSAFE_UnimplementedException(
                    "Algorithm not supported on any devices: " + algorithm);
        }
    }

    /**
     * This tries the parsed devices in list order and returns the first key a module can create. A
     * module with no such algorithm, or one that fails with ModuleException2, is skipped.
     */
    private static JSAFE_SecretKey createSecretKeyFromModules(
            String algorithm, String deviceList, ProviderContext ctx)
            throws JSAFE_InvalidParameterException,
            JSAFE_UnimplementedException {
        JSAFE_Object.validateDeviceList(algorithm, deviceList);

        Capability[] deviceArray = JSAFE_Object.parseDeviceList(deviceList);

        for (Capability dn : deviceArray) {

            // A TOKEN entry ends the whole search at once, even when later entries could serve the
            // algorithm.
            if (dn.equals(Capability.TOKEN)) {
                throw new JSAFE_UnimplementedException(
                        "Algorithm not supported on any devices: " + algorithm);
            }

            try {
                CryptoModule cm = CryptoModules.getModule(ctx, dn);
                JSAFE_SecretKey key = SecretKeyFactory.create(algorithm, cm);
                return key;
            } catch (NoSuchAlgorithmException nsae) {
                // just keep looping
            } catch (ModuleException2 cme) {
                // just keep looping
            }
        }

        // This is reached when every entry failed, or when the parsed list is empty.
        throw new JSAFE_UnimplementedException(
                "Algorithm not supported on any devices: " + algorithm);
    }

    /**
     * Only "Clear" and "KeyToken", compared case-insensitively, pass; null or any other string
     * throws. The format is only validated and is not passed on, so both formats store the data
     * the same way.
     */
    private void checkKeyFormat(String format)
            throws JSAFE_UnimplementedException {
        if (format == null) {
            throw new JSAFE_UnimplementedException(ERR_INVALID_KEY_FORMAT);
        } else if (format.equalsIgnoreCase(CLEAR_FORMAT)
                || format.equalsIgnoreCase("KeyToken")) {
            ;
        } else {
            throw new JSAFE_UnimplementedException(ERR_INVALID_KEY_FORMAT);
        }
    }

    /**
     * This only works for token-backed keys. A key that is not a TokenKey throws
     * ClassCastException, and no key at all throws NullPointerException. Slot 0 holds the
     * manufacturer ID and slot 1 the key ID.
     */
    private byte[][] getKeyTokenData() {
        byte[][] keyData = new byte[2][];
        keyData[0] = ((TokenKey) secretKey).getManufacturerID();
        keyData[1] = ((TokenKey) secretKey).getKeyID();
        return keyData;
    }

    /**
       Returns an instance of the specified algorithm, associated with
       a given session, that can perform this operation.  
       <br><br>
       
       The list of supported algorithms is available through 
       getSupportedAlgorithms() in the JSAFE_FactoryCSP class.
       
       @see JSAFE_FactoryCSP

       @param algorithm The name of the supported algorithm of which an
       object is desired.
       @param session A session with which the crypto object will be 
       associated.

       @return The generated instance of the crypto object.

       @exception JSAFE_UnimplementedException If the algorithm string
       is null or the algorithm is not supported.
       @exception JSAFE_InvalidParameterException If the parameters 
       given are invalid.

       @deprecated This method is no longer supported. Will be removed
   in a future release.

       @see JSAFE_FactoryCSP#getSupportedAlgorithms()
     */
    @Deprecated
    public static JSAFE_SecretKey getInstance(String algorithm,
            JSAFE_Session session) throws JSAFE_InvalidParameterException,
            JSAFE_UnimplementedException {
        return createSecretKey(algorithm, session);
    }

    /**
       Returns an instance of the specified algorithm, associated with
       a list of devices, that can perform this operation. 
       <br><br>
       
       The list of supported algorithms is available through 
       getSupportedAlgorithms() in the JSAFE_FactoryCSP class.
       @param algorithm The name of the algorithm of which an object is 
       desired.
       @param deviceList A comma separated list of security devices to 
       use. May be wildcarded with "*" which means accept any devices.
       @return The generated instance of the object.
       @exception JSAFE_UnimplementedException If no algorithm remains 
       after the exclusion.
       @exception JSAFE_InvalidParameterException If the parameters 
       given are invalid.
       <br> <br><i><b>Default Mechanism for Finding the Security 
       Modules.</b></i>
       <br>    Use the FIPS140Context -enabled getInstance() method
       to specify the search path.
       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Deprecated
    public static JSAFE_SecretKey getInstance(String algorithm,
            String deviceList) throws JSAFE_InvalidParameterException,
            JSAFE_UnimplementedException {
        return createSecretKeyFromModules(algorithm, deviceList,
                ProviderRegistry.getDefaultContext());
    }

    /**
       Returns an instance of the specified algorithm, associated with
       the list of devices in the specified FIPS140Context that can 
       perform this operation.  
       <br><br>
       
       The list of supported algorithms is available through 
       getSupportedAlgorithms() in the JSAFE_FactoryCSP class.
       @param algorithm The name of the algorithm of which an instance 
       is desired.
       @param deviceList A comma separated list of security devices to 
       use. May be wildcarded with "*" which means accept any devices.
       @param fipsContext A FIPS140Context that contains a list of
       devices to be searched.
       @return The generated instance of the crypto object.
       @exception JSAFE_UnimplementedException If no algorithm remains 
       after the exclusion.
       @exception JSAFE_InvalidParameterException If the parameters 
       given are invalid.
       @see JSAFE_FactoryCSP#getSupportedAlgorithms()
       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Deprecated
    public static JSAFE_SecretKey getInstance(String algorithm,
            String deviceList, FIPS140Context fipsContext)
            throws JSAFE_InvalidParameterException,
            JSAFE_UnimplementedException {
        ProviderContext ctx = fipsContext.getProviderContext();

        return createSecretKeyFromModules(algorithm, deviceList, ctx);
    }

    /**
       Returns the number of devices on which this key could operate.
       @return The number of supported devices.
     */
    public abstract int getDeviceCount();

    /**
     * Attributes are pushed in list order. When any exist, kg must be an AttributedKeyGenerator or
     * the cast throws; when the list is null, kg is left untouched.
     */
    public void applyAttributes(KeyGenerator kg) {
        List<KeyAttribute> attrs = JSAFE_KeyAttributes.getAttributeList(this.keyAttributes);

        if (attrs != null) {
            AttributedKeyGenerator akg = (AttributedKeyGenerator) kg;
            KeyAttributeSink sink = akg;
            for (KeyAttribute attr : attrs) {
                sink.setAttribute(attr.getType(), attr.getValue());
            }
        }
    }

    public abstract void applyParameters(byte[]... parameters) throws 
            JSAFE_InvalidParameterException;

    /**
     * The clear copy is wiped in the finally block, on success and on failure alike. Because
     * getSecretKeyData returns a fresh copy, this does not touch the stored key.
     */
    public byte[] getSecretKeyBER() throws JSAFE_UnimplementedException {
        byte[] skd = null;

        try {
            skd = getSecretKeyData();
            byte[] returnValue = SecretKeyEncoder.toBer(getAlgorithm(), skd);
            return returnValue;
        } catch (JSAFE_InvalidKeyException ike) {
            throw new JSAFE_UnimplementedException(
                    "Cannot compute Secret Key BER.");
        } finally {
            DataWiper.wipe(skd);
        }
    }

    public abstract void prepareKey() throws JSAFE_InvalidUseException;

    /**
       Checks whether the given key length is valid for this key.
       @param keyLength The key length in bits.
       @return <code>true</code> if the key length is valid.

       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Deprecated
    public abstract boolean checkKeyLength(int keyLength);

    /**
       Clears all sensitive data from this object.

       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Override
    @Deprecated
    public void clearSensitiveData() {
        // The key objects are zeroized but the fields keep them, so the getters still return the
        // cleared objects.
        Zeroizer.Wiper.clear(secretKey);
        Zeroizer.Wiper.clear(passwordKey);
    }

    /**
       Creates and returns a copy of this JSAFE_SecretKey object.

       @return A clone of this JSAFE_SecretKey object.
       @exception CloneNotSupportedException If an error occurs while
       cloning this instance.
       @throws CloneNotSupportedException If an error occurs while
       cloning this instance

       @deprecated This method is no longer supported. Will be removed
      in a future release.

       @see DES_SecretKey#clone()
     */
    @Override
    @Deprecated
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the fields shallowly, so the key objects are copied here to keep the
        // clone from sharing them, and the generator gets a new instance. cryptoModule and
        // keyAttributes stay shared with the original.
        JSAFE_SecretKey retValue = (JSAFE_SecretKey) super.clone();

        retValue.secretKey = (SecretKey) 
                BooleanArrays.copy(this.secretKey);
        retValue.passwordKey = (PasswordKey) 
                BooleanArrays.copy(this.passwordKey);
        retValue.keyLength = this.keyLength;
        retValue.secureRandom = (this.secureRandom == null) ? null : 
                this.secureRandom.newInstance();
        retValue.algorithm = this.algorithm;

        return retValue;
    }

    /**
     * This prefers the secret key and falls back to the password; it returns null when neither is
     * set.
     */
    public SecretKey getSecretOrPasswordKey() {
        return (this.secretKey != null) ? this.secretKey : this.passwordKey;
    }

    /**
       Deletes this object from the its device. 
       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Override
    @Deprecated
    public void delete() {
        // Only a token device holding a secret key deletes anything; in every other case the call
        // does nothing. cryptoModule must be set, or this throws NullPointerException.
        if (this.cryptoModule.getDeviceType().equalsIgnoreCase(
                Capability.TOKEN.toString())) {
            if (this.secretKey != null) {
                DeviceSecretKey dsk = 
                        (DeviceSecretKey) this.secretKey;

                try {
                    dsk.deleteKeyFromDevice();
                } catch (CryptoException ce) {
                    // The device error is rethrown unchecked, because delete() declares no checked
                    // exceptions.
                    throw new SecurityException(ce);
                }
                return;
            }
        }
        // Not possible to delete a key that was not stored on a token. 
        // So just return.
        return;
    }

    /**
     * This prefers the password, the opposite order to getSecretOrPasswordKey; it returns null
     * when neither is set.
     */
    public SecretKey getPasswordOrSecretKey() {
        return (this.passwordKey != null) ? this.passwordKey : this.secretKey;
    }

    /**
       Generates a secret key using the defaults and current operation 
           on all devices.
           
       @exception JSAFE_InvalidParameterException If the key length is invalid.

       @deprecated This method is no longer supported. Will be removed
      in a future release.

       @see DESX_SecretKey#generate()
     */
    @Deprecated
    public abstract void generate() throws JSAFE_InvalidParameterException;

    /**
       Generate a secret key using the defaults and the specified
       SecureRandom. This method generates an initializes this operation
       on all devices.
       
       @param lengths Length of key is int array, used specifically with 
       the JSAFE_SecretKey class, the DSA_KEYGEN algorithm and 
       key size.
       @param secureRandom A random number generator.
       
       @exception JSAFE_InvalidParameterException If the key length is invalid.
       @exception JSAFE_InvalidUseException If the key could not be
       prepared for generation.

       @deprecated This method is no longer supported. Will be removed
      in a future release.

       @see DESX_SecretKey#generateInit(int[], java.security.SecureRandom)
     */
    @Deprecated
    public void generateInit(int[] lengths, java.security.SecureRandom secureRandom)
            throws JSAFE_InvalidParameterException, JSAFE_InvalidUseException {
        generateInit(lengths, secureRandom, null);
    }

    /**
       Generate a secret key using the defaults and the specified
       SecureRandom. This method generates an initializes this operation
       on all devices.
       
       @param lengths Length of key is int array, used specifically with 
       the JSAFE_SecretKey class, the DSA_KEYGEN algorithm and 
       key size. If null, the default key length is used.
       @param secureRandom A random number generator.
       @param parameters Additional parameters for key generation.

       @exception JSAFE_InvalidParameterException If the key length is invalid.
       @exception JSAFE_InvalidUseException If the key could not be
       prepared for generation.

       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Deprecated
    public void generateInit(int[] lengths, java.security.SecureRandom secureRandom,
            byte[]... parameters) throws JSAFE_InvalidParameterException,
            JSAFE_InvalidUseException {

        // A null array falls back to the algorithm's default length. Any other array must hold
        // exactly one length, so an empty array is rejected too.
        if (lengths == null) {
            lengths = new int[] { KeyLengths.getDefault(this.algorithm) };
        } else if (lengths.length != 1) {
            throw new JSAFE_InvalidParameterException(
                    "Incorrect number of parameters for key generation: "
                            + "expected 1");
        }

        // The length is normalized before checkKeyLength, so a caller may pass 112 for 3DES_EDE
        // and the check sees 128.
        int len = normalizeKeyLength(lengths[0]);

        if (!this.checkKeyLength(len)) {
            throw new JSAFE_InvalidParameterException(ERR_INVALID_KEY_LENGTH);
        }
        // keyLength changes only after the check passes, so a rejected length leaves the old
        // value. If prepareKey or applyParameters then throws, the new length is already stored.
        this.keyLength = len;
        // A null generator keeps whatever secureRandom was set before rather than clearing it.
        if (secureRandom != null) {
            this.secureRandom = RandomAdapter.toCryptoRandom(secureRandom);
        }
        // prepareKey runs before applyParameters, so the subclass prepares with the new keyLength
        // and secureRandom, and the extra parameters are applied to the prepared key.
        this.prepareKey();
        this.applyParameters(parameters);
    }

    /**
        Checks that this key can be re-initialized.
        
        @exception JSAFE_InvalidUseException If generateInit() has not
        been previously called.

        @deprecated This method is no longer supported. Will be removed
       in a future release.
     */
    @Deprecated
    public void generateReInit() throws JSAFE_InvalidUseException {
        // Only a negative keyLength counts as not initialized; zero passes.
        if (this.keyLength < 0) {
            throw new JSAFE_InvalidUseException(
                    "Cannot ReInit, object not initialized.");
        }
    }

    /**
       Get the java.security like name for this algorithm.
       @return The algorithm name.
     */
    @Override
    @Deprecated
    public String getAlgorithm() {
        // For AES with a positive length, the bit count is appended: keyLength 128 gives "AES128".
        // This name also builds the BER format string, so a change to keyLength changes which
        // format is accepted.
        if (this.keyLength > 0 && this.algorithm.equals("AES")) {
            return this.algorithm + Integer.toString(this.keyLength);
        } else {
            return this.algorithm;
        }
    }

    /**
       Gets the device on which the commands are being executed.
       @return The name of the device being used.

       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Override
    @Deprecated
    public String getDevice() {
        return this.cryptoModule.getDeviceType();
    }

    /**
       Gets the device list, which is an array of device names.
       @return An array of the device names.

       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Deprecated
    public String[] getDeviceList() {
        // The one device name is repeated getDeviceCount() times: a count of 3 gives three equal
        // entries.
        String[] deviceList = new String[getDeviceCount()];
        Arrays.fill(deviceList, getDevice());
        return deviceList;
    }

    /**
       Return the key data for this key object by putting the
       data for each call to setKeyData() into a byte array and returning
       an array of those array elements.
       <br><br>
       <b>Note</b><br>
       Zero length key data will be skipped.
       @return An array of byte arrays containing the key data.

       @deprecated This method is no longer supported. Will be removed
      in a future release.

       @see #setKeyData(byte[][])
       @see #getKeyData(String)
       @see #setKeyData(String, byte[][])
     */
    @Override
    @Deprecated
    public byte[][] getKeyData() {
        // Empty key data gives an empty outer array, not an array holding one empty element.
        byte[] data = getSecretKeyData();
        if (data.length == 0) {
            return new byte[0][];
        }

        byte[][] returnValue = new byte[1][];
        returnValue[0] = data;
        return returnValue;
    }

    /**
        Returns the key data for this key object by putting the
        data for each call to setKeyData() into an array and returning
        an array of those array elements.
        
        <br><br>
        <b>Note</b><br>
        Zero length key data will be skipped.
        
        @param format The format in which the key data will be returned.
        @return An array of byte arrays containing the key data that
        is one byte array if zero length key data was not skipped.
        
        @exception JSAFE_UnimplementedException The requested key format 
        is not supported by the implementation.

        @deprecated This method is no longer supported. Will be removed
       in a future release.

        @see #setKeyData(byte[][])
        @see #setKeyData(String,byte[][])
        @see #getKeyData()
        @see #getSecretKeyData(String)
     */
    @Override
    @Deprecated
    public byte[][] getKeyData(String format)
            throws JSAFE_UnimplementedException {
        // "KeyToken" bypasses the clear data and returns the two token identifiers. A null format
        // throws NullPointerException here.
        if (format.equalsIgnoreCase("KeyToken")) {
            return getKeyTokenData();
        }

        // The remaining formats are matched case-sensitively in getSecretKeyData(String), unlike
        // checkKeyFormat, which accepts "Clear" in any case.
        byte[] data = getSecretKeyData(format);
        if (data.length == 0) {
            return new byte[0][];
        }

        byte[][] returnValue = new byte[1][];
        returnValue[0] = data;
        return returnValue;

    }

    /**
        Gets the key wrapping format, which is used to set and fetch
        key data.

        @param isMaterialBER Whether the key material is BER encoded.
        @return The key wrapping format to be used when setting and
        getting this key.
    */
    @Override
    @Deprecated
    public String getKeyWrappingFormat(boolean isMaterialBER) {
        // The BER name follows getAlgorithm(), for example "AES128SecretKeyBER", and must match
        // the test in getSecretKeyData(String).
        if (!isMaterialBER) {
            return CLEAR_FORMAT;
        } else {
            return getAlgorithm() + "SecretKeyBER";
        }
    }

    /**
       Gets the maximum key length supported by this key.
       @return The maximum key length in bits.

       @deprecated This method is no longer supported. Will be removed
      in a future release.

       @see DES_SecretKey#getMaximumKeyLength()
     */
    @Override
    @Deprecated
    public int getMaximumKeyLength() {
        return KeyLengths.getMaximum(this.algorithm);
    }

    /**
       Gets the minimum key length supported by this key.
       @return The minimum key length in bits.

       @deprecated This method is no longer supported. Will be removed
      in a future release.

       @see DES_SecretKey#getMinimumKeyLength()
     */
    @Override
    @Deprecated
    public int getMinimumKeyLength() {
        return KeyLengths.getMinimum(this.algorithm);
    }

    /**
       Gets the PKCS#5 defined password.
       @return The password.
       @exception JSAFE_InvalidKeyException If this key does not have
       a password type.

       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Deprecated
    public char[] getPassword() throws JSAFE_InvalidKeyException {
        if (this.passwordKey == null) {
            throw new JSAFE_InvalidKeyException(ERR_NO_PASSWORD);
        }
        return this.passwordKey.getPassword();
    }

    /**
       Gets the PKCS#5 defined salt.
       @return The salt.
       @exception JSAFE_InvalidKeyException Always, since this key is
       not set with a salt.

       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Deprecated
    public byte[] getSalt() throws JSAFE_InvalidKeyException {
        // No salt is ever stored, because setSalt ignores its input, so this always throws.
        throw new JSAFE_InvalidKeyException(ERR_NO_SALT);
    }

    /*         NOTE:  DO NOT CALL PK (private key) VALUES SECRET KEYS!!!

       Gets key data that was previously input with a call to 
       setSecretKeyData() or setKeyData().
       WARNING: the key data is returned in clear text. This 
       information should be handled securely.
       @return A copy of the key that was previously input.
       Returns an empty array if no key data was input by the user.
    
       @deprecated This method is no longer supported. Will  be removed in a 
       future release.
       @see #setKeyData(byte[][]) 
     */
    @Deprecated
    public byte[] getSecretKeyData() {
        // A copy is returned, so a caller may wipe it without altering the stored key. No key, or
        // a key without data, gives an empty array rather than null.
        if (this.secretKey == null || this.secretKey.getKeyData() == null) {
            return new byte[0];
        }
        byte[] copyKeyData =
                new byte[this.secretKey.getKeyData().length];
        System.arraycopy(this.secretKey.getKeyData(), 0, copyKeyData, 0,
                this.secretKey.getKeyData().length);
        return copyKeyData;
    }

    /**
       Gets key data that was previously input with a call to 
       setSecretKeyData() or setKeyData().
       WARNING: the key data is returned in clear text. This 
       information should be handled securely.
       @param format The format in which the key data will be returned.
       @return The key that was previously input. 
       Returns an empty array if no key data was input by the user.
       @exception JSAFE_UnimplementedException If the requested key 
       format is not supported by the implementation.
       See Also: setSecretKeyData(byte[], int, int)
    
       @deprecated This method is no longer supported. Will be removed
      in a future release.
       See Also: setKeyData(byte[][]) 
    
       */

    @Deprecated
    public byte[] getSecretKeyData(String format)
            throws JSAFE_UnimplementedException {
        // Exactly "Clear" or the name from getKeyWrappingFormat(true) is accepted, for example
        // "AES128SecretKeyBER" for a 128-bit AES key.
        if (CLEAR_FORMAT.equals(format)) {
            return getSecretKeyData();
        } else if ((getAlgorithm() + "SecretKeyBER").equals(format)) {
            return getSecretKeyBER();
        } else {
            throw new JSAFE_UnimplementedException(ERR_INVALID_KEY_FORMAT);
        }
    }

    /**
        Return the supported get formats for this key object.  These 
        will be string identifers of formats supported for calls \
        to getKeyData().
       
        @return An array of Strings identifying the formats supported 
        by this key object for getKeyData()

        @deprecated This method is no longer supported. Will be removed
       in a future release.

        @see #getKeyData()
     */
    @Override
    @Deprecated
    public String[] getSupportedGetFormats() {
        // "Clear" is listed only when key bytes exist; the BER format is never listed.
        if (this.secretKey == null || this.secretKey.getKeyData() == null
                || this.secretKey.getKeyData().length == 0) {
            return new String[0];
        }
        return new String[] { CLEAR_FORMAT };
    }

    /**
        Return the supported set formats for this key object.  These 
        will be string identifers of foramts supported for calls to 
        setKeyData().
       
        @return An array of Strings identifying the formats supported 
        by this key object for setKeyData()

        @deprecated This method is no longer supported. Will be removed
       in a future release.

        @see #setKeyData(byte[][])
     */
    @Override
    @Deprecated
    public String[] getSupportedSetFormats() {
        return new String[] { CLEAR_FORMAT };
    }

    /**
       Set key data for this key object by specifying the complete
       array of byte array elements containing key data.
       <br><br>
       <b>Usage</b><br>
       Depending on how a particular implementation supports key
       data, this method may be called once or multiple times.
       @param keyData The key data (one byte array for each element
       of a key).
       @exception JSAFE_InvalidKeyException If the key data is 
       invalid.

       @deprecated This method is no longer supported. Will be removed
      in a future release.

       @see #getKeyData()
       @see #setKeyData(String, byte[][])
       @see #getKeyData(String)
     */
    @Override
    @Deprecated
    public void setKeyData(byte[][] keyData) throws JSAFE_InvalidKeyException {
        // Exactly one array of key bytes is accepted; null or any other count throws.
        if (keyData == null || keyData.length != 1) {
            throw new JSAFE_InvalidKeyException(ERR_INVALID_KEY_DATA);
        }

        setSecretKeyData(keyData[0], 0, keyData[0].length);
    }

    /**
        Set key data for this key object by specifying the complete
        array of byte array elements containing key data.
        
        <br><br>
        <b>Usage</b><br>
        Depending on how a particular implementation supports key
        data, this method may be called once or multiple times.
        
        @param format The format of the provided key data.
        @param keyData The key data (one byte array for each element
        of a key).
        
        @exception JSAFE_InvalidKeyException If the key data is invalid.
        @exception JSAFE_UnimplementedException The provided key current 
        format is not supported by the implementation.

        @deprecated This method is no longer supported. Will be removed
       in a future release.

        @see #getSecretKeyData(String)
        @see #getKeyData(String)
     */
    @Override
    @Deprecated
    public void setKeyData(String format, byte[][] keyData)
            throws JSAFE_InvalidKeyException, JSAFE_UnimplementedException {
        checkKeyFormat(format);
        setKeyData(keyData);
    }

    /**
       Specify a password for this key object.
       @param password An array containing the password (char[] should never
       contain any actual key data).
       @param offset Offset of password within array
       @param length Length of password within array
       
       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Deprecated
    public void setPassword(char[] password, int offset, int length) {
        // The old password is cleared and dropped first. A null or out-of-range password therefore
        // leaves the object with no password at all, and no exception is thrown.
        if (this.passwordKey != null) {
            this.passwordKey.clearSensitiveData();
            this.passwordKey = null;
        }
        if (password == null) {
            return;
        }
        if (offset < 0 || length < 0 || offset + length > password.length) {
            return;
        }
        // This needs cryptoModule to be set already.
        this.passwordKey =
                this.cryptoModule.getKeyBuilder().newPasswordKey(password,
                        offset, length);
    }

    /**
       Sets the PKCS#5 defined salt. This implementation ignores the salt.
       @param salt The byte array containing the salt.
       @param offset The offset of salt within the array.
       @param length The length of salt within the array.

       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Deprecated
    public void setSalt(byte[] salt, int offset, int length) {

    }

    /**
       Set the attributes of the secret key to be generated.  
       @param attr The security attributes of the key to be 
       generated.

       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Deprecated
    public void setSecretKeyAttributes(JSAFE_KeyAttributes attr) {
        // The attributes are only stored here and take effect when applyAttributes is called with
        // a generator.
        this.keyAttributes = attr;
    }

    /**
        Set the key data for this key object. The getInstance() method
        must previously have been called to initialize the key object.
        
        @param format The format of the provided key data.
        @param keyData Any byte array containing key data.
        @param keyDataOffset Offset of key data within the array.
        @param keyDataLength Length of key data within the array.
        
        @exception JSAFE_InvalidKeyException If the key data is invalid.
        @exception JSAFE_UnimplementedException The provided key current 
        format is not supported by the implementation.

        @deprecated This method is no longer supported. Will be removed
       in a future release.
     */
    @Deprecated
    public void setSecretKeyData(String format, byte[] keyData,
            int keyDataOffset, int keyDataLength)
            throws JSAFE_InvalidKeyException, JSAFE_UnimplementedException {
        checkKeyFormat(format);
        setSecretKeyData(keyData, keyDataOffset, keyDataLength);
    }

    /**
        Set the key data for this key object. The getInstance() method
        must previously have been called to initialize the key object.
        
        <br><br>
        <b>Usage</b><br>
        Depending on how a particular implementation supports key
        data, this method may be called once or multiple times.
        
        @param keyData Byte array containing key data.
        @param keyDataOffset Offset of key data within the array.
        @param keyDataLength Length of key data within the array.
        
        @exception JSAFE_InvalidKeyException If the key data is invalid.

        @deprecated This method is no longer supported. Will be removed
       in a future release.
     */
    @Deprecated
    public void setSecretKeyData(byte[] keyData, int keyDataOffset,
            int keyDataLength) throws JSAFE_InvalidKeyException {
        // The bounds test subtracts instead of adding, so a large offset cannot overflow. For
        // example, a 16-byte array at offset 4 accepts a length of 12 but rejects 13. Every
        // failure here reports an invalid key length, even when the array is null.
        if ((keyData == null) || (keyDataOffset < 0) || (keyDataLength < 0)
                || ((keyData.length - keyDataOffset) < keyDataLength)) {
            throw new JSAFE_InvalidKeyException(ERR_INVALID_KEY_LENGTH);
        }

        // verify compatibility with length if it makes sense for this alg
        SecretKey sk = null;

        // Token devices skip checkKeyLength and import the bytes through the device's
        // SecretKeyBuilder; all other devices check the length in bits first.
        if (getDevice().equalsIgnoreCase(Capability.TOKEN.toString())) {
            // special case for hsm
            if (keyDataOffset > 0 || keyDataLength != keyData.length) {
                byte[] tempKeyData = new byte[keyDataLength];
                System.arraycopy(keyData, keyDataOffset, tempKeyData, 0,
                        keyDataLength);
                keyData = tempKeyData;
            }
            SecretKeyBuilder keyBuilder;

            // A delegating module is bypassed, and the import goes through its delegate's key
            // builder. Either builder must be a SecretKeyBuilder, or the cast throws
            // ClassCastException.
            if (this.cryptoModule instanceof DelegatingModule) {
                keyBuilder =
                        (SecretKeyBuilder) ((DelegatingModule) this.cryptoModule)
                                .getDelegate().getKeyBuilder();
            } else {
                keyBuilder = (SecretKeyBuilder) this.cryptoModule.getKeyBuilder();
            }
            sk = keyBuilder.importSecretKey(keyData);
        } else {
            // The length is checked in bits: 16 bytes are checked as 128.
            if (!this.checkKeyLength(keyDataLength * 8)) {
                throw new JSAFE_InvalidKeyException(ERR_INVALID_KEY_LENGTH);
            }

            sk = this.cryptoModule.getKeyBuilder().newSecretKey(keyData, 
                    keyDataOffset, keyDataLength);
        }

        this.secretKey = sk;
    }
}
