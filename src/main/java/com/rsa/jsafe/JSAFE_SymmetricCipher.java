package com.rsa.jsafe;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.BadPaddingException;
import com.rsa.crypto.CryptoException;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.IllegalBlockSizeException;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.crypto.InvalidKeyException;
import com.rsa.crypto.NoSuchAlgorithmException;
import com.rsa.crypto.SecretKey;
import com.rsa.crypto.SecureRandom;
import com.rsa.crypto.SymmCipher;
import com.rsa.cryptoj.cipher.bj;
import com.rsa.cryptoj.cipher.bk;
import com.rsa.cryptoj.cipher.bs;
import com.rsa.cryptoj.cipher.cc;
import com.rsa.cryptoj.cipher.cg;
import com.rsa.cryptoj.cipher.ch;
import com.rsa.cryptoj.cipher.cn;
import com.rsa.cryptoj.cipher.cy;
import com.rsa.cryptoj.cipher.dj;
import com.rsa.cryptoj.cipher.dr;
import com.rsa.cryptoj.cipher.ds;
import com.rsa.cryptoj.cipher.du;
import com.rsa.cryptoj.cipher.dw;
import com.rsa.cryptoj.cipher.ec;
import com.rsa.cryptoj.cipher.en;
import com.rsa.cryptoj.cipher.eo;
import com.rsa.cryptoj.cipher.ep;
import com.rsa.cryptoj.cipher.eq;
import com.rsa.cryptoj.cipher.er;
import com.rsa.cryptoj.cipher.fe;

import java.util.Arrays;

/**
 * This class provides the functionality of common symmetric key cryptographic
 * block ciphers.
 */
@Deprecated
public abstract class JSAFE_SymmetricCipher extends JSAFE_Object {

    private static final String WRAP_BER_ERROR_MSG = "Cannot wrap the given key into a BER.";
    // Text message for The Key to Wrap null exception
    private static final String NULL_WRAP_KEY_MSG = "The key to wrap is null.";
    // Text message for the IV missing exception
    private static final String IV_MISSING_MSG = "IV missing.";
    // Text message for encrypt not initialization exception
    private static final String NOT_INIT_ENCRYPT_MSG = "Object not initialized for encryption.";
    // Text message for decrypt not initialization exception
    private static final String NOT_INIT_DECRYPT_MSG = "Object not initialized for decryption.";
    private static final String MODE_XTS = "XTS";
    private static final String MODE_CCM = "CCM";
    private static final String MODE_GCM = "GCM";
    private static final String MODE_ECB = "ECB";
    private static final String MODE_CTR = "CTR";
    private static final String MODE_BPS = "BPS";
    /**
     * STATE_NEW and STATE_READY share values with STATE_CONSTRUCTED (1) and STATE_ENCRYPT_READY
     * (2). The code compares state against both sets of names, so the values must stay equal.
     */
    private static final int STATE_NEW = 1;
    private static final int STATE_READY = 2;

    // Text message for Unwrap Failure exception.
    public static final String UNWRAP_NEEDS_INIT_MSG = "Cannot unwrap key, object needs new initialization.";
    // Text message for Wrap Failure exception.
    public static final String WRAP_NEEDS_INIT_MSG = "Cannot wrap key, object needs new initialization.";
    //Text message for re-initialization of an object which doesn't support it.  
    public static final String REINIT_FORBIDDEN_MSG = "Cannot re-initialize this object.";
    // Text message for object not initialized exception.
    public static final String NOT_INITIALIZED_MSG = "Object not initialized.";
    // Tag for private key BER
    public static final String PRIVATE_KEY_BER_TAG = "PrivateKeyBER";
    // Tag for public key BER
    public static final String PUBLIC_KEY_BER_TAG = "PublicKeyBER";
    // Constructed object state
    public static final int STATE_CONSTRUCTED = 1;
    // Ready for encryption operations
    public static final int STATE_ENCRYPT_READY = 2;
    // Encrypt key setup called successfully
    public static final int STATE_ENCRYPT_PENDING = 3;
    // encryptUpdate() called at least once
    public static final int STATE_ENCRYPT_UPDATED = 4;
    // encryptFinal() called at least once
    public static final int STATE_ENCRYPT_FINISHED = 5;
    // Ready for decryption operations
    public static final int STATE_DECRYPT_READY = 6;
    // Decrypt key setup called successfully
    public static final int STATE_DECRYPT_PENDING = 7;
    // decryptUpdate() called at least once
    public static final int STATE_DECRYPT_UPDATED = 8;
    // decryptFinal() called at least once
    public static final int STATE_DECRYPT_FINISHED = 9;
    public SecretKey secretKey;
    /**
     * Holds an IV set during or after an operation until encryptReInit or decryptReInit copies it
     * into iv.
     */
    public byte[] ivBackup;
    public byte[] iv;
    public SecureRandom random;
    public CryptoModule cryptoModule;
    public SymmCipher symmCipher;
    // Algorithm Spec
    public en algorithmSpec;
    /**
     * One of the STATE_* values. The init, update, final and reInit methods move it forward and
     * reject calls in the wrong state.
     */
    public int state;

    public JSAFE_SymmetricCipher(CryptoModule cryptoModule, SymmCipher intob,
            en spec) throws JSAFE_UnimplementedException {
        this.cryptoModule = cryptoModule;
        this.symmCipher = intob;
        this.algorithmSpec = spec;
        // setIV runs before state is assigned, so state is still 0 there. The IV goes straight
        // into iv, and with no secretKey yet no cipher init happens.
        byte[] iv = (byte[]) spec.d().get("iv");

        if (iv != null) {

            try {
                this.setIV(iv, 0, iv.length);
            } catch (JSAFE_IVException e) {
                // A bad IV in the spec is reported as JSAFE_UnimplementedException, the same type
                // the factory methods use for other failures.
                throw new JSAFE_UnimplementedException(e.getMessage());
            }

        }

        // STATE_NEW has the value of STATE_CONSTRUCTED, so every operation is rejected until key
        // setup.
        state = STATE_NEW;
    }

    private static JSAFE_SymmetricCipher createFromSession(String transformation,
            JSAFE_Session session) throws JSAFE_InvalidParameterException, JSAFE_UnimplementedException {

        // Both a null transformation and a null session give JSAFE_UnimplementedException, not a
        // parameter error.
        if (transformation == null) {

            throw new JSAFE_UnimplementedException("Cannot instantiate: no transformation given.");

        } else {

            try {

                if (session == null) {

                    throw new JSAFE_UnimplementedException("Algorithm not supported on any devices: "
                            + transformation);
                }

                CryptoModule module = session.a();
                en spec = en.a(module, transformation);

                // A spec for which g() is true is refused here. createFromModules builds an eq
                // instead in that case.
                if (spec.g()) {

                    throw new JSAFE_UnimplementedException("Algorithm not supported on any devices: "
                            + transformation);
                }

                SymmCipher intob = module.newSymmetricCipher(spec.a());
                return new ep(module, intob, spec);

            } catch (NoSuchAlgorithmException | bj unused) {

                // CheckStyle:EmptyBlock OFF
            }
        }
        // CheckStyle:EmptyBlock ON
        throw new JSAFE_UnimplementedException("Algorithm not supported on any devices: "
                + transformation);
    }

    private static JSAFE_SymmetricCipher createFromModules(String transformation, byte[] ber, String modules,
            ch context) throws JSAFE_InvalidParameterException, JSAFE_UnimplementedException {

        if (ber == null) {

            JSAFE_Object.a(transformation, modules);
        }

        cc[] deviceList = JSAFE_Object.a(modules);
        int deviceCount = deviceList.length;

        // Devices are tried in list order and the first one that builds a cipher wins. Entries
        // after one equal to cc.c are never tried.
        for (int index = 0; index < deviceCount; ++index) {

            cc device = deviceList[index];

            if (device.equals(cc.c)) {

                break;
            }

            try {

                CryptoModule module = cn.a(context, device);
                en spec;

                // Given a BER, the spec is always read from offset 0, because createFromBer has
                // already dropped any leading bytes.
                if (ber != null) {

                    spec = en.a(module, ber, 0);

                } else {

                    spec = en.a(module, transformation);
                }

                SymmCipher intobj = module.newSymmetricCipher(spec.a());

                if (spec.g()) {

                    return new eq(module, intobj, spec);
                }

                // The bs wrapping applies only to the ep result. The g() branch above returns
                // before it.
                if ("GCM".equals(spec.k())) {

                    intobj = new bs(intobj);
                }

                return new ep(module, intobj, spec);

            } catch (bj | CryptoException unused) {

                // CheckStyle:EmptyBlock OFF
            }
        }
        // CheckStyle:EmptyBlock ON

        throw new JSAFE_UnimplementedException("Algorithm not supported on any devices: "
                + transformation);
    }

    private static JSAFE_SymmetricCipher createFromBer(byte[] ber, int offset, String modules, ch context)
            throws JSAFE_InvalidParameterException, JSAFE_UnimplementedException {

        // Any leading bytes before offset are removed here because createFromModules reads from 0.
        // The remaining length is ber.length - offset, for example 40 - 8 = 32.
        if (offset > 0) {

            JSAFE_Object.a(ber, offset);
            ber = dw.b(ber, offset, ber.length - offset);
        }
        return createFromModules(null, ber, modules, context);
    }

    // Mode 2 decrypts, any other mode encrypts.
    private byte[] finishCipher(int mode) throws JSAFE_InputException,
            JSAFE_InvalidUseException, JSAFE_PaddingException {

        // Only buffered data remains, so the size is asked for zero more input bytes.
        byte[] finalBuffer = new byte[this.getOutputBufferSize(0)];
        int outputLength;

        // STATE_ENCRYPT_READY is compared only for its value 2. Here it selects decryption.
        if (mode == STATE_ENCRYPT_READY) {

            outputLength = this.decryptFinal(finalBuffer, 0);

        } else {

            outputLength = this.encryptFinal(finalBuffer, 0);
        }

        return dw.a(outputLength, finalBuffer);

    }

    // Mode 2 decrypts, any other mode encrypts.
    private byte[] updateCipher(int mode, byte[] input, int inputOffset, int inputLength)
            throws JSAFE_InvalidUseException {

        byte[] output = new byte[this.getOutputBufferSize(inputLength)];
        int outputLength;

        // STATE_ENCRYPT_READY is compared only for its value 2. Here it selects decryption.
        if (mode == STATE_ENCRYPT_READY) {

            outputLength = this.decryptUpdate(input, inputOffset, inputLength, output, 0);

        } else {

            outputLength = this.encryptUpdate(input, inputOffset, inputLength, output, 0);
        }

        return dw.a(outputLength, output);

    }

    private byte[] wrapKeyWithDefaultFormat(JSAFE_Key key, boolean derEncoded)
            throws JSAFE_InputException, JSAFE_InvalidUseException,
            JSAFE_PaddingException, JSAFE_UnimplementedException {

        return this.wrapKeyWithFormat(key, derEncoded, null);

    }

    private byte[] wrapKeyWithFormat(JSAFE_Key key, boolean derEncoded, String format)
            throws JSAFE_InputException, JSAFE_InvalidUseException,
            JSAFE_PaddingException, JSAFE_UnimplementedException {

        byte[] derAlgID;
        int derAlgID_Len;

        // With derEncoded, the AlgorithmIdentifier encoding is required, and a null one aborts
        // before any encryption. Without it, no prefix is passed on.
        if (derEncoded) {

            derAlgID = this.getDERAlgorithmID();

            if (derAlgID == null) {

                throw new JSAFE_InvalidUseException(WRAP_BER_ERROR_MSG);
            }

            derAlgID_Len = derAlgID.length;

        } else {

            derAlgID = null;
            derAlgID_Len = 0;
        }
        return this.wrapKeyIntoBuffer(key, derEncoded, format, derAlgID, 0, derAlgID_Len);
    }

    private int ivLengthForMode(int ivLength) {

        // Modes not named here keep the given block size. For example, a cipher with an 8-byte
        // block in CBC gives 8. ECB gives 0, meaning no IV can be generated, and CTR always gives
        // 16.
        if (this.algorithmSpec.k().equalsIgnoreCase(MODE_ECB)) {

            ivLength = 0;
        } else if (this.algorithmSpec.k().equalsIgnoreCase(MODE_CTR)) {

            ivLength = 16;
        } else if (this.algorithmSpec.k().equalsIgnoreCase("GCM")) {

            ivLength = 21;
        }
        return ivLength;
    }

    private JSAFE_PublicKey buildPublicKey(byte[] data, String device)
            throws JSAFE_InvalidKeyException, JSAFE_InvalidUseException,
            JSAFE_UnimplementedException {

        // The key data is tagged with keyType plus PUBLIC_KEY_BER_TAG. Only the first device
        // resolved from the device string is used.
        String keyType = bk.a(data, 0, true);

        try {

            CryptoModule module = cn.a(this.cryptoModule,
                    JSAFE_Object.a(device)[0]);
            JSAFE_PublicKey key = er.a(keyType, module);
            key.setKeyData(keyType + PUBLIC_KEY_BER_TAG, new byte[][]{data});

            return key;

        } catch (bj e) {

            throw new JSAFE_InvalidUseException("Device not available: " + device);
        }
    }

    private void checkIVLength(int length) throws JSAFE_IVException {

        // Ciphers that need no IV accept any length.
        if (this.symmCipher.isIVRequired() && !(this.algorithmSpec.a(length,
                this.symmCipher.getBlockSize()))) {

            throw new JSAFE_IVException("Invalid IV length.");
        }
    }

    /**
     * This method creates an instance of the symmetric cipher with the desired
     * transformation using the supplied session.
     *
     * @param transformation Algorithm, may include a mode or a padding
     *                       mechanism. It should be in the format "alg[/mode][/padding]..." (ex:
     *                       "AES","AES/CBC"). Available modes depend on the implementations of the
     *                       underlying providers.
     * @param session        JSAFE_Session object.
     * @exception JSAFE_UnimplementedException if problem occurs during
     *            instantiating.
     * @exception JSAFE_InvalidParameterException if an invalid parameter.
     * @return JSAFE_SymmetricCipher object.
     * @deprecated
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public static JSAFE_SymmetricCipher getInstance(String transformation,
            JSAFE_Session session) throws JSAFE_InvalidParameterException, JSAFE_UnimplementedException {

        return createFromSession(transformation, session);
    }

    /**
     * This method creates an instance of the symmetric cipher with the desired
     * transformation using the supplied device.
     *
     * @param transformation Algorithm, may include a mode or a padding
     *                       mechanism. It should be in the format "alg[/mode][/padding]..." (ex:
     *                       "AES","AES/CBC"). Available modes depend on the implementations of the
     *                       underlying providers.
     * @param modules        Putting the device name or the name of the mechanism
     *                       to be used for modular arithmetic operations.
     * @exception           JSAFE_UnimplementedException if a problem occurs during
     *                      instantiating.
     * @exception JSAFE_InvalidParameterException if an invalid parameter.
     * @return JSAFE_SymmetricCipher object.
     * @deprecated
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public static JSAFE_SymmetricCipher getInstance(String transformation,
            String modules) throws JSAFE_InvalidParameterException, JSAFE_UnimplementedException {

        return createFromModules(transformation, null, modules, cg.a());

    }

    /**
     * This method creates an instance of the symmetric cipher with the desired
     * transformation using the given device.
     *
     * @param transformation Algorithm, may include a mode or a padding
     *                       mechanism. It should be in the format "alg[/mode][/padding]..." (ex:
     *                       "AES","AES/CBC"). Available modes depend on the implementations of the
     *                       underlying providers.
     * @param modules        Putting the device name or the name of the mechanism
     *                       to be used for modular arithmetic operations.
     * @param context        FIPS140 context to use.
     * @exception JSAFE_UnimplementedException if a problem occurs during
     *            instantiating.
     * @exception JSAFE_InvalidParameterException if an invalid parameter.
     * @return JSAFE_SymmetricCipher object.
     * @deprecated
     */
    @Deprecated
    public static JSAFE_SymmetricCipher getInstance(String transformation,
            String modules, FIPS140Context context) throws JSAFE_InvalidParameterException,
            JSAFE_UnimplementedException {

                return createFromModules(transformation, null, modules, context.a());

    }

    /**
     * Creates an instance from a BER encoding that starts at the given offset.
     * 
     * @deprecated
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public static JSAFE_SymmetricCipher getInstance(byte[] ber, int offset,
            String modules) throws JSAFE_InvalidParameterException, JSAFE_UnimplementedException {

        return createFromBer(ber, offset, modules, cg.a());
    }

    /**
     * Creates an instance from a BER encoding that starts at the given offset,
     * using the given FIPS140 context.
     * 
     * @deprecated
     */
    @Deprecated
    public static JSAFE_SymmetricCipher getInstance(byte[] ber, int offset,
            String modules, FIPS140Context context) throws JSAFE_InvalidParameterException,
            JSAFE_UnimplementedException {

        return createFromBer(ber, offset, modules, context.a());
    }

    /**
     * Returns the next BER offset in the given buffer.
     * 
     * @deprecated
     */
    @Deprecated
    public static int getNextBEROffset(byte[] ber, int offset)
            throws JSAFE_UnimplementedException {

        return en.a(ber, offset);
    }

    public AlgInputParams getCipherParams() {

        AlgInputParams cipherParams = algorithmSpec.d();

        // A null or empty iv adds nothing to the parameters. GCM IVs go through cy.a rather than
        // the "iv" entry.
        if (iv != null && iv.length > 0) {

            if (this.algorithmSpec.k().equals(MODE_GCM)) {

                cy.a(cipherParams, iv);

            } else {

                cipherParams.set("iv", iv);
            }
        }
        return cipherParams;
    }

    /**
     * Decrypts and unwraps a wrapped key.
     * 
     * @param keyBuffer  Contains key.
     * @param offset     Offset to key in keyBuffer.
     * @param bufferSize Length of key in keyBuffer.
     * @param device     Device to be used.
     */
    public JSAFE_PrivateKey unwrapPrivateKeyFromBuffer(byte[] keyBuffer, int offset,
            int bufferSize, String device) throws JSAFE_InputException,
            JSAFE_InvalidKeyException, JSAFE_InvalidUseException,
            JSAFE_PaddingException, JSAFE_UnimplementedException {

        // temp starts as null so the finally call also runs if the size lookup throws.
        byte[] temp = null;

        try {

            temp = new byte[this.getOutputBufferSize(bufferSize)];
            int decryptedSize = decryptUpdate(keyBuffer, offset, bufferSize, temp, 0);
            decryptFinal(temp, decryptedSize);

            return this.buildPrivateKey(temp, device);

        } finally {

            dr.a(temp);
        }
    }

    /**
     * Decode the DER value of this JSAFE_PrivateKey object.
     * 
     * @param der    DER encoding.
     * @param device Which type of device; specify what device/library.
     * @return JSAFE_PrivateKey
     * @exception JSAFE_InvalidKeyException if there's an invalid parameter.
     * @exception JSAFE_InvalidUseException if the device is not available.
     * @exception JSAFE_UnimplementedException if an algorithm is not supported.
     */
    @SuppressWarnings("deprecation")
    public JSAFE_PrivateKey buildPrivateKey(byte[] der, String device)
            throws JSAFE_InvalidKeyException, JSAFE_InvalidUseException,
            JSAFE_UnimplementedException {

        try {

            // Key data is tagged with keyType plus PRIVATE_KEY_BER_TAG. Only the first device
            // resolved from the device string is used.
            String keyType = bk.a(der, 0, false);
            CryptoModule module = cn.a(cryptoModule, JSAFE_Object
                    .a(device)[0]);
            JSAFE_PrivateKey key = er.b(keyType, module);

            key.setKeyData(keyType + PRIVATE_KEY_BER_TAG, new byte[][] {der});

            return key;

        } catch (bj unused) {

            throw new JSAFE_InvalidUseException("Device not available: " + device);
        }
    }

    public byte[] wrapKeyIntoBuffer(JSAFE_Key key, boolean derEncoded, String format,
            byte[] derAlgID, int derAlgIDOffset, int derAlgIDLength) throws JSAFE_InputException,
            JSAFE_InvalidUseException, JSAFE_PaddingException, JSAFE_UnimplementedException {

        // Only a freshly initialized encryptor may wrap, never one partway through a stream. The
        // wrap ends through encryptFinal in STATE_ENCRYPT_FINISHED, so a second wrap needs
        // encryptReInit first.
        if ((this.state != STATE_ENCRYPT_READY)
                && (this.state != STATE_ENCRYPT_PENDING)) {

            throw new JSAFE_InvalidUseException(WRAP_NEEDS_INIT_MSG);
        }

        byte[][] keyData = null;
        byte[] wrapped;
        int updateLength;
        int finalLength;

        try {

            if (format == null) {

                // Default wrapping format for the key.
                format = key.getKeyWrappingFormat(derEncoded);
            }

            // Only keyData[0] is encrypted. keyData starts as null so the finally call also runs
            // when getKeyData throws.
            keyData = key.getKeyData(format);
            int keyLength = keyData[0].length;
            wrapped = new byte[this.getOutputBufferSize(keyLength)];
            updateLength = this.encryptUpdate(keyData[0], 0, keyData[0].length, wrapped, 0);
            finalLength = this.encryptFinal(wrapped, updateLength);

        } finally {

            du.a.a(keyData);
        }

        int totalLength = updateLength + finalLength;

        // Without DER, the buffer is trimmed to the bytes actually produced. For example, a
        // 48-byte buffer holding 40 output bytes becomes a 40-byte array. An exact fit is returned
        // without copying.
        if (!derEncoded) {

            if (totalLength == wrapped.length) {

                return wrapped;
            }

            byte[] trimmed = new byte[totalLength];
            System.arraycopy(wrapped, 0, trimmed, 0, totalLength);
            wrapped = trimmed;

            return wrapped;
        }

        // With DER, ds.a receives derAlgID and only the first totalLength bytes of the wrapped
        // output.
        wrapped = ds.a(derAlgID, derAlgIDOffset, derAlgIDLength, wrapped, 0, totalLength);

        return wrapped;
    }

    /**
     * Wraps a private key in the given format. This implementation returns an
     * empty array.
     */
    public byte[] wrapPrivateKeyInFormat(JSAFE_PrivateKey key, String format)
            throws JSAFE_InputException, JSAFE_InvalidKeyException,
            JSAFE_InvalidUseException, JSAFE_PaddingException, JSAFE_UnimplementedException {

            return new byte[0];
    }

    /**
     * Sets up the given key for encryption.
     * 
     * @param key    the secret key to set up
     * @param random SecureRandom type that implements a cryptographically
     *               strong algorithm.
     * @return byte [] key data to install in the key, or null if none.
     * @exception JSAFE_InvalidKeyException JSAFE_InvalidUseException
     */
    public abstract byte[] encryptKeySetup(SecretKey key, SecureRandom random)
            throws JSAFE_InvalidKeyException,
            JSAFE_InvalidUseException;

    /**
     * Sets up the given key for decryption.
     * 
     * @return byte [] key data to install in the key, or null if none.
     */
    public abstract byte[] decryptKeySetup(SecretKey key, SecureRandom random)
            throws JSAFE_InvalidKeyException,
            JSAFE_InvalidUseException;

    @Override
    @Deprecated
    public void clearSensitiveData() {

        du.a.a(this.symmCipher);

    }

    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    public Object clone() throws CloneNotSupportedException {

        JSAFE_SymmetricCipher copy = (JSAFE_SymmetricCipher) super.clone();
        copy.symmCipher = (SymmCipher)this.symmCipher.clone();
        copy.random = this.random == null ? null : this.random.newInstance();
        copy.ivBackup = dj.a(this.ivBackup);
        copy.iv = dj.a(this.iv);
        copy.secretKey = (SecretKey)dj.a(this.secretKey);
        // The state is carried over, so the copy accepts the same next call as the original.
        copy.state = this.state;
        
        return copy;
    }

    @Deprecated
    @SuppressWarnings("deprecation")
    public int decryptFinal(byte[] output, int outputOffset)
            throws JSAFE_InputException,
            JSAFE_InvalidUseException, JSAFE_PaddingException {

        int state = this.state;

        if (state == STATE_DECRYPT_READY || state == STATE_DECRYPT_UPDATED) {

            // The state becomes FINISHED before doFinal runs. A padding or block-size failure
            // therefore still leaves the object finished, and it needs decryptReInit before reuse.
            // STATE_DECRYPT_PENDING is not accepted, so a decryption with no data must still call
            // decryptUpdate once, even with length 0.
            this.state = STATE_DECRYPT_FINISHED;

            try {

                return this.symmCipher.doFinal(output, outputOffset);

            } catch (BadPaddingException e) {

                throw new JSAFE_PaddingException(e);

            } catch (IllegalBlockSizeException e) {

                throw new JSAFE_InputException(e);
            }
        }
        if (state == STATE_ENCRYPT_READY || state == STATE_ENCRYPT_UPDATED) {

            throw new JSAFE_InvalidUseException(NOT_INIT_DECRYPT_MSG);
        }

        throw new JSAFE_InvalidUseException(NOT_INITIALIZED_MSG);
    }

    /**
     * decrypt the last block of data and prepare object for reuse.
     * 
     * @exception JSAFE_InputException
     * @exception JSAFE_InvalidUseException JSAFE_PaddingException
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public byte[] decryptFinal() throws JSAFE_InputException, JSAFE_InvalidUseException,
            JSAFE_PaddingException {

        // Passes value 2, which makes finishCipher decrypt.
        return finishCipher(STATE_ENCRYPT_READY);
    }

    /**
     * Set up the object for decryption
     * 
     * @param key JSAFE_SecretKey type used to encapsulate the secret key
     * @exception JSAFE_InvalidKeyException JSAFE_InvalidUseException
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public void decryptInit(JSAFE_SecretKey key) throws JSAFE_InvalidKeyException,
            JSAFE_InvalidUseException {

        this.decryptInit(key, null);
    }

    /**
     * Set up the object for decryption
     * 
     * @param key    JSAFE_SecretKey type used to encapsulate the secret key
     * @param random SecureRandom type that implements a cryptographically
     *               strong random number generator.
     * @exception JSAFE_InvalidKeyException JSAFE_InvalidUseException
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public void decryptInit(JSAFE_SecretKey key, java.security.SecureRandom random)
            throws JSAFE_InvalidKeyException, JSAFE_InvalidUseException {

        // The result of a.b, not the raw argument, is stored and used for key setup. Key data
        // returned by setup is written back into the caller's key.
        this.random = a.b(random);
        byte[] keyData = this.decryptKeySetup(key.e(), this.random);

        if (keyData != null) {

            key.setSecretKeyData(keyData, 0, keyData.length);
        }
    }

    /**
     * Re-initialize the object for decryption, with the same key and IV.
     * 
     * @exception JSAFE_InvalidUseException cannot decryptReInit
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public void decryptReInit() throws JSAFE_InvalidUseException {

        if (this.algorithmSpec.h()) {

            throw new JSAFE_InvalidUseException(REINIT_FORBIDDEN_MSG);
        }

        int state = this.state;

        // A pending ivBackup is restored before getCipherParams runs, so the re-initialized cipher
        // uses the most recently set IV. The copy writes into the existing iv array, so iv must be
        // at least ivBackup.length long.
        if (state == STATE_DECRYPT_FINISHED || state == STATE_DECRYPT_UPDATED
                || state == STATE_ENCRYPT_FINISHED || state == STATE_ENCRYPT_UPDATED) {

            if (this.ivBackup != null) {

                System.arraycopy(this.ivBackup, 0, this.iv, 0, this.ivBackup.length);
                this.ivBackup = null;
            }
        }

        state = this.state;

        // Coming from an encryption, the cipher changes direction, so it gets a full init in mode
        // 2 with the stored key. The code then falls through to STATE_DECRYPT_READY.
        if (state == STATE_ENCRYPT_FINISHED || state == STATE_ENCRYPT_UPDATED) {

            this.symmCipher.init(2, this.secretKey, this
                    .getCipherParams(), this.random);

        } else {

            // Staying in decryption only needs reInit with the current parameters. Key setup is
            // kept.
            if (state == STATE_DECRYPT_FINISHED || state == STATE_DECRYPT_UPDATED) {

                this.symmCipher.reInit(this.getCipherParams());
                this.state = STATE_DECRYPT_READY;
                return;
            }

            // From a pending or encrypt-ready state, no cipher init happens here.
            // STATE_DECRYPT_PENDING defers it to the first decryptUpdate, so an IV set in between
            // is still used. STATE_CONSTRUCTED is rejected.
            if (state != STATE_DECRYPT_READY) {

                if (state != STATE_ENCRYPT_PENDING && state != STATE_DECRYPT_PENDING
                        && state != STATE_ENCRYPT_READY) {

                    throw new JSAFE_InvalidUseException(NOT_INITIALIZED_MSG);
                }

                this.state = STATE_DECRYPT_PENDING;
                return;
            }
        }

        this.state = STATE_DECRYPT_READY;
    }

    /**
     * update decryption of the data buffer. This method may be called multiple
     * times for each block of data to be decrypted. The input data buffer must
     * start at the beginning of the mode's block size.
     * 
     * @param input        Contains data to be decrypted.
     * @param inputOffset  Offset in input where data starts.
     * @param inputLength  Length in input to decrypt.
     * @param output       Contains encrypted data.
     * @param outputOffset Offset in output where data starts.
     * @return int Actual length of data placed in outputBuffer.
     * @exception JSAFE_InvalidUseException
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public int decryptUpdate(byte[] input, int inputOffset, int inputLength,
            byte[] output, int outputOffset) throws JSAFE_InvalidUseException {

        int state = this.state;

        // The IV check runs only on the first update after init or reInit, not once the state is
        // STATE_DECRYPT_UPDATED.
        if (state == STATE_DECRYPT_READY || state == STATE_DECRYPT_PENDING) {

            if (this.symmCipher.isIVRequired() && (this.iv == null
                    || this.iv.length == 0)) {

                throw new JSAFE_InvalidUseException(IV_MISSING_MSG);
            }
        }

        // The deferred init happens here, on the first update. The cipher is built with whatever
        // IV is current at that moment.
        if (this.state == STATE_DECRYPT_PENDING) {

            this.symmCipher.init(2, this.secretKey, this.getCipherParams(),
                    this.random);
            this.state = STATE_DECRYPT_READY;
        }

        state = this.state;

        if (state != STATE_DECRYPT_READY && state != STATE_DECRYPT_UPDATED) {

            throw new JSAFE_InvalidUseException(NOT_INIT_DECRYPT_MSG);
        }

        this.state = STATE_DECRYPT_UPDATED;

        return symmCipher.update(input, inputOffset, inputLength, output,
                        outputOffset);
    }

    /**
     * Decrypt data in buffer. The input data buffer must start at a block size
     * boundary.
     * 
     * @param input       Contains data which is incomplete block of data
     * @param inputOffset Offset in input where data starts.
     * @param inputLength Length in input to update
     * @return byte[] buffer byte array containing the decryption data.
     * @exception JSAFE_InvalidUseException if decryption can't be initialized.
     */
    @Deprecated
    public byte[] decryptUpdate(byte[] input, int inputOffset, int inputLength)
            throws JSAFE_InvalidUseException {

        // 2 selects decryption in updateCipher.
        return this.updateCipher(2, input, inputOffset, inputLength);
    }

    /**
     * Finish the encryption/decryption of the last block of data and prepare
     * object for reuse. The data encrypted/decrypted by this call is any data
     * that was not input by previous update() calls and also any padding
     * (required in case the blocksize padding mode was selected).
     * 
     * @param output       Contains encrypted data.
     * @param outputOffset Offset in output where data starts.
     * @return int Actual length of data placed in outputBuffer
     * @exception JSAFE_InputException
     * @exception JSAFE_InvalidUseException if can't finish.
     * @exception JSAFE_PaddingException if invalid padding found.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public int encryptFinal(byte[] output, int outputOffset)
            throws JSAFE_InputException,
            JSAFE_InvalidUseException, JSAFE_PaddingException {

        int state = this.state;

        // STATE_ENCRYPT_PENDING is not accepted. After encryptReInit from a pending or decrypt
        // state, encryptUpdate must run at least once, even with length 0, before this call.
        if (state != STATE_ENCRYPT_READY && state != STATE_ENCRYPT_UPDATED) {

            if (state == STATE_DECRYPT_READY || state == STATE_DECRYPT_UPDATED) {

                throw new JSAFE_InvalidUseException(NOT_INIT_ENCRYPT_MSG);
            }

            throw new JSAFE_InvalidUseException(NOT_INITIALIZED_MSG);
        }

        // Set before doFinal, so a failed final still needs encryptReInit before reuse.
        this.state = STATE_ENCRYPT_FINISHED;

        try {

            return this.symmCipher.doFinal(output, outputOffset);

        } catch (BadPaddingException e) {

            throw new JSAFE_PaddingException(e);

        } catch (IllegalBlockSizeException e) {

            throw new JSAFE_InputException(e);
        }
    }

    /**
     * Encrypt the last block of data and prepare object for reuse.
     * 
     * @return byte[] buffer byte array containing the complete
     *                  encryption/decryption data.
     * @exception JSAFE_InputException
     * @exception JSAFE_InvalidUseException if can't encrypt.
     * @exception JSAFE_PaddingException if invalid padding found.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public byte[] encryptFinal() throws JSAFE_InputException, JSAFE_InvalidUseException,
            JSAFE_PaddingException {

        // Any value other than 2 selects encryption in finishCipher.
        return this.finishCipher(1);

    }

    /**
     * Set up the object for encryption
     * 
     * @param key JSAFE_SecretKey type used to encapsulate the secret key
     * @exception JSAFE_InvalidKeyException JSAFE_InvalidUseException
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public void encryptInit(JSAFE_SecretKey key) throws JSAFE_InvalidKeyException,
            JSAFE_InvalidUseException {

        this.encryptInit(key, null);
    }

    /**
     * Set up the object for encryption
     * 
     * @param key    JSAFE_SecretKey type used to encapsulate the secret key
     * @param random SecureRandom type that implements a cryptographically
     *               strong random number generator.
     * @exception JSAFE_InvalidKeyException JSAFE_InvalidUseException
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public void encryptInit(JSAFE_SecretKey key, java.security.SecureRandom random)
            throws JSAFE_InvalidKeyException, JSAFE_InvalidUseException {

        // The result of a.b is stored and used for key setup. Returned key data is written back
        // into the caller's key.
        this.random = a.b(random);
        byte[] keyData = this.encryptKeySetup(key.e(), this.random);

        if (keyData != null) {

            key.setSecretKeyData(keyData, 0, keyData.length);
        }
    }

    /**
     * Re-initialize the object for encryption, with the same key and IV.
     * 
     * @exception JSAFE_InvalidUseException cannot encryptReInit
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public void encryptReInit() throws JSAFE_InvalidUseException {

        if (this.algorithmSpec.h()) {

            throw new JSAFE_InvalidUseException(REINIT_FORBIDDEN_MSG);
        }

        int state = this.state;

        if (state == STATE_DECRYPT_FINISHED || state == STATE_DECRYPT_UPDATED
                || state == STATE_ENCRYPT_FINISHED || state == STATE_ENCRYPT_UPDATED) {

            if (this.ivBackup != null) {

                System.arraycopy(this.ivBackup, 0, this.iv, 0, this.ivBackup.length);
                this.ivBackup = null;
            }
        }

        state = this.state;

        // Coming from a decryption, the cipher changes direction, so it gets a full init in mode
        // 1. Key or parameter errors are reported as JSAFE_InvalidUseException.
        if (state == STATE_DECRYPT_FINISHED || state == STATE_DECRYPT_UPDATED) {

            try {

                this.symmCipher.init(1, this.secretKey, this
                        .getCipherParams(), this.random);
                this.state = STATE_ENCRYPT_READY;
                return;

            } catch (InvalidAlgorithmParameterException e) {

                throw new JSAFE_InvalidUseException(e);

            } catch (InvalidKeyException e) {

                throw new JSAFE_InvalidUseException(e);
            }
        }

        // From a pending or decrypt-ready state, init is deferred to the first encryptUpdate
        // through STATE_ENCRYPT_PENDING. STATE_ENCRYPT_READY is kept as is.
        if (state != STATE_ENCRYPT_FINISHED && state != STATE_ENCRYPT_UPDATED) {

            if (state != STATE_ENCRYPT_READY) {

                if (state != STATE_ENCRYPT_PENDING && state != STATE_DECRYPT_PENDING
                        && state != STATE_DECRYPT_READY) {

                    throw new JSAFE_InvalidUseException(NOT_INITIALIZED_MSG);
                }

                this.state = STATE_ENCRYPT_PENDING;
                return;
            }

        } else {

            // A finished or updated encryption only needs reInit with the current parameters.
            this.symmCipher.reInit(this.getCipherParams());
        }

        this.state = STATE_ENCRYPT_READY;
    }

    /**
     * update encryption of the data buffer. This method may be called multiple
     * times for each block of data to be encrypted. The input data buffer must
     * start at the beginning of the mode's block size.
     * 
     * @param input        Contains data to be encrypted.
     * @param inputOffset  Offset in input where data starts.
     * @param inputLength  Length in input to encrypt.
     * @param output       Contains encrypted data.
     * @param outputOffset Offset in output where data starts.
     * @return int Actual length of data placed in outputBuffer
     * @exception JSAFE_InvalidUseException if encryption can't be initialized
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public int encryptUpdate(byte[] input, int inputOffset, int inputLength,
            byte[] output, int outputOffset) throws JSAFE_InvalidUseException {

        int state = this.state;

        // The IV check applies only to the first update of an operation.
        if (state == STATE_ENCRYPT_READY || state == STATE_ENCRYPT_PENDING) {

            if (this.symmCipher.isIVRequired() && (this.iv == null
                    || this.iv.length == 0)) {

                throw new JSAFE_InvalidUseException(IV_MISSING_MSG);
            }
        }

        // The deferred init happens here, on the first update. It uses the IV current at that
        // moment.
        if (this.state != STATE_ENCRYPT_PENDING) {

            state = this.state;
        } else {

            this.symmCipher.init(1, this.secretKey, this.getCipherParams(),
                    this.random);
            state = STATE_ENCRYPT_READY;
            this.state = state;
        }

        if (state != STATE_ENCRYPT_READY && state != STATE_ENCRYPT_UPDATED) {

            throw new JSAFE_InvalidUseException(NOT_INIT_ENCRYPT_MSG);

        } else {

            this.state = STATE_ENCRYPT_UPDATED;
            return symmCipher.update(input, inputOffset, inputLength, output,
                    outputOffset);
        }
    }

    /**
     * encrypt data in buffer. The input data buffer must start at a block size
     * boundary.
     * 
     * @param input       Contains incomplete block of data.
     * @param inputOffset Offset in input where data starts.
     * @param inputLength Length in input to update.
     * @exception JSAFE_InvalidUseException if encryption can't be initialized
     */
    @Deprecated
    public byte[] encryptUpdate(byte[] input, int inputOffset, int inputLength)
            throws JSAFE_InvalidUseException {

        // Any value other than 2 selects encryption in updateCipher.
        return this.updateCipher(1, input, inputOffset, inputLength);
    }

    /**
     * Generate an IV.
     * 
     * @param random SecureRandom object.
     * @exception JSAFE_IVException if IV generation is not supported in this
     *            feedback mode.
     * @exception JSAFE_InvalidUseException if no random object is given or the
     *            mode does not support IV generation.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public void generateIV(java.security.SecureRandom random)
            throws JSAFE_IVException, JSAFE_InvalidUseException {

        if (this.algorithmSpec.h()) {

            return;
        }

        if (this.algorithmSpec.k().equalsIgnoreCase("GCM")) {

            byte[] currentIV = this.iv;

            // A GCM IV that is already 21 bytes long is kept unchanged.
            if (currentIV != null && currentIV.length == 21) {

                return;
            }

            // The GCM IV buffer is 21 bytes; the module's 12-byte IV goes at offset 9.
            byte[] gcmIV = new byte[21];

            // With no current IV, byte 0 is set to 12 and bytes 1 to 8 stay zero. Otherwise the
            // current IV is copied to the front, and any of its bytes from index 9 on are
            // overwritten. For example, a 9-byte IV fills indexes 0 to 8 and the generated value
            // fills 9 to 20.
            if (currentIV == null) {

                gcmIV[0] = 12;

            } else {

                System.arraycopy(currentIV, 0, gcmIV, 0, currentIV.length);
            }

            // For GCM the bytes come from the module's "gcmIV" operation. The random argument is
            // not used and may be null, which getIV relies on.
            byte[] generated = (byte[]) this.cryptoModule.getModuleOperations().perform("gcmIV", null);
            System.arraycopy(generated, 0, gcmIV, 9, 12);
            this.iv = new byte[21];
            System.arraycopy(gcmIV, 0, this.iv, 0, 21);
            return;

        } else {

            // Every other mode needs a random source, even before the mode is checked.
            if (random == null) {

                throw new JSAFE_InvalidUseException("IV generation needs a random object.");
            }

            if (this.algorithmSpec.k().equalsIgnoreCase("CCM") || this.algorithmSpec.k().equalsIgnoreCase("XTS")
                    || this.algorithmSpec.k().equalsIgnoreCase("BPS")) {

                throw new JSAFE_InvalidUseException("IV generation not supported for BPS, CCM or XTS modes");
            }

            // The IV length comes from ivLengthForMode. ECB gives 0, which leads to the
            // JSAFE_IVException below.
            int ivLength = this.ivLengthForMode(this.symmCipher.getBlockSize());

            if (ivLength > 0) {

                byte[] newIV = new byte[ivLength];
                random.nextBytes(newIV);
                // Going through setIV applies its length check and state rules. A generated IV
                // during an update is only parked until the next reInit.
                this.setIV(newIV, 0, ivLength);
                return;
            }

            throw new JSAFE_IVException("IV generation is not supported in this feedback mode");
        }
    }

    /**
     * Does nothing; this cipher uses no salt.
     * 
     * @deprecated
     */
    @Deprecated
    public void generateSalt(java.security.SecureRandom random) throws JSAFE_InvalidUseException {
     // CheckStyle:EmptyBlock OFF
    }
    // CheckStyle:EmptyBlock ON

    /**
     * returns an array of the algorithm parameters used by this object.
     * 
     * @return int [] containing information about algorithms configurable
     *                parameters.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public int[] getAlgorithmParameters() {

        return this.algorithmSpec.u();
    }

    /**
     * Returns a blank secret key for this algorithm, or null if none can be
     * created.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public JSAFE_SecretKey getBlankKey() {

        try {

            // Any failure gives null rather than an exception.
            return fe.a(this.algorithmSpec.o(), this.cryptoModule);
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Get the block size.
     * 
     * @return int Block size
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public int getBlockSize() {

        int feedbackSize = this.symmCipher.getFeedbackSize();

        // A positive feedback size is reported instead of the cipher's block size.
        if (feedbackSize > 0) {

            return feedbackSize;
        }

        return this.symmCipher.getBlockSize();
    }

    /**
     * Gets DER value for the AlgorithmIdentifier.
     * 
     * @return byte[] DER encoded value of the AlgorithmIdentifier.
     * @deprecated
     */
    @Deprecated
    public abstract byte[] getDERAlgorithmID() throws JSAFE_UnimplementedException;

    /**
     * Get the device name of this object be used in this object.
     * 
     * @return String name of the device used in this object.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public String getDevice() {

        return this.cryptoModule.getDeviceType();
    }

    /**
     * Returns a device list sized by the algorithm spec, with every entry set
     * to this object's device.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public String[] getDeviceList() {

        // The list length comes from spec.f(), and every entry is this object's device.
        String[] deviceList = new String[this.algorithmSpec.f()];
        Arrays.fill(deviceList, this.getDevice());

        return deviceList;
    }

    /**
     * returns the digest algorithm used to compress the password in key set
     * up.
     * 
     * @return String containing the digest algorithm used, null if none
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public String getDigestAlgorithm() {

        return this.algorithmSpec.m();
    }

    /**
     * returns encryption algorithm used in this object.
     * 
     * @return String containing the encryption algorithm used.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public String getEncryptionAlgorithm() {

        return this.algorithmSpec.j();
    }

    /**
     * returns feedback used in this object.
     * 
     * @return String containing the type of feedback used.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public String getFeedbackMode() {

        return this.algorithmSpec.k();
    }

    /**
     * returns an array of the feedback parameters used by this object.
     * 
     * @return int[] containing information about feedback parameters and
     *               their values.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public int[] getFeedbackParameters() {

        int feedbackSize = this.symmCipher.getFeedbackSize();

        if (feedbackSize > 0) {
            // The feedback size is reported in bits. For example, a 1-byte feedback gives {8}.
            int[] parameters = new int[] {feedbackSize * 8};
            return parameters;

        } else {

            return new int[0];
        }
    }

    /**
     * Gets the Initialization Vector (IV). If the CipherMode does not support
     * IV's an array of zero bytes will be returned.
     * 
     * @return byte[] IV value
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public byte[] getIV() {

        try {

            // Once the cipher has parameters, a non-empty "iv" from them replaces the cached IV.
            // An IllegalStateException leaves the cached IV as it is.
            AlgInputParams prms = (AlgInputParams) this.symmCipher.getAlgorithmParams();

            if (prms != null) {

                byte[] lastIV = (byte[]) prms.get("iv");

                if (lastIV != null && lastIV.length > 0) {

                    this.iv = lastIV;
                }
            }

        } catch (IllegalStateException e) {

            // CheckStyle:EmptyBlock OFF
        }
        // CheckStyle:EmptyBlock ON

       if (MODE_GCM.equals(this.algorithmSpec.k()) && this.iv != null && this.iv.length == 9) {

            // A 9-byte GCM IV is extended to 21 bytes by generateIV. If that fails, the 9-byte IV
            // is returned.
            try {

                this.generateIV(null);
            } catch (JSAFE_Exception e) {

                // CheckStyle:EmptyBlock OFF
            }
        }
        // CheckStyle:EmptyBlock ON

        return dj.a(this.iv);
    }

    /**
     * gives the buffer size needed to hold output data. This size depends on
     * the algorithm, feedback mode and the amount of data remaining to be
     * encrypted or decrypted.
     * 
     * @param inputLength indicates the amount of data to be encrypted
     * @return int containing Size of output block.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public int getOutputBufferSize(int inputLength) {

        return this.symmCipher.getOutputSize(inputLength);
    }

    /**
     * returns an array of the Password Based Encryption (PBE) parameters used
     * by this object.
     * 
     * @return int[] containing information about PBE parameters and their
     *               configurable values.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public int[] getPBEParameters() {

        return this.algorithmSpec.p();
    }

    /**
     * returns an array of padding parameters used by this object.
     * 
     * @return int[] containing information about padding parameters and their
     *               configurable values.
     */
    @Deprecated
    public int[] getPaddingParameters() {

        return new int[0];
    }

    /**
     * returns padding mechanism used in this object.
     * 
     * @return String containing the padding mechanism used.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public String getPaddingScheme() {

        return this.algorithmSpec.l();
    }

    /**
     * provides the data on the type of password standard method performed.
     * 
     * @return String type of type of password standard method performed, if
     *         N/A, return value is null
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public String getPasswordStandard() {

        return this.algorithmSpec.n();
    }

    /**
     * return salt if one is set.
     * 
     * @return byte[] salt value, null if none is set
     */
    @Deprecated
    public byte[] getSalt() {

        return null;
    }

    /**
     * set a list of algorithm parameters which can be configurable for each
     * operation.
     * 
     * @param params Set of algorithm parameters to be set.
     * @exception JSAFE_InvalidParameterException if a parameter is invalid.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public void setAlgorithmParameters(int[] params) throws JSAFE_InvalidParameterException {

        this.algorithmSpec.b(params);

    }

    /**
     * set the Initialization Vector (IV).
     * 
     * @param iv     the desired IV value.
     * @param offset Offset of the IV.
     * @param length Length of the IV.
     * @exception JSAFE_IVException if the IV is invalid.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public void setIV(byte[] iv, int offset, int length) throws JSAFE_IVException {

        // When spec.h() is true the IV is ignored without error. The same flag makes generateIV a
        // no-op and makes both reInit methods throw.
        if (this.algorithmSpec.h()) {

            return;
        }

        try {

            ec.a(iv, offset, length);

        } catch (JSAFE_InputException e) {

            // Any JSAFE_InputException from ec.a is reported only as "Invalid Parameter".
            throw new JSAFE_IVException("Invalid Parameter");
        }

        // CCM, GCM, XTS and BPS IVs are stored as given. They get no length check and no ivBackup
        // step, so here a new IV replaces iv even in the middle of an operation. The comparison is
        // case-sensitive.
        if (this.algorithmSpec.k().equals(MODE_CCM) || this.algorithmSpec.k().equals(
                MODE_GCM) || this.algorithmSpec.k()
                        .equals(MODE_XTS) || this.algorithmSpec.k().equals(MODE_BPS)) {

            this.iv = new byte[length];
            System.arraycopy(iv, offset, this.iv, 0, length);

            return;
        }

        // For the remaining modes the length is checked only when the cipher requires an IV.
        this.checkIVLength(length);

        int state = this.state;

        // The literals 4, 5, 8 and 9 are STATE_ENCRYPT_UPDATED, STATE_ENCRYPT_FINISHED,
        // STATE_DECRYPT_UPDATED and STATE_DECRYPT_FINISHED. While an operation is under way or
        // just finished, the new IV is only parked in ivBackup so the running stream keeps its IV.
        // encryptReInit or decryptReInit copies it into iv later.
        if (state == 4 || state == 5 || state == 8 || state == 9) {

            this.ivBackup = new byte[length];
            System.arraycopy(iv, offset, this.ivBackup, 0, length);

        } else {

            // Outside those states the IV takes effect at once. Any older parked IV is dropped so
            // a later reInit can't bring it back. If a key is already set, the cipher is
            // initialized again with the new parameters.
            this.iv = new byte[length];
            System.arraycopy(iv, offset, this.iv, 0, length);
            this.ivBackup = null;

            if (this.secretKey != null) {

                this.symmCipher.init(state == STATE_DECRYPT_READY || state == STATE_DECRYPT_PENDING ? 2 : 1,
                        this.secretKey, this.getCipherParams(), this.random);
            }
        }
    }

    /**
     * Sets the PBE parameters.
     * 
     * @param params PBE parameters to be set.
     * @exception JSAFE_InvalidParameterException if a parameter is invalid.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public void setPBEParameters(int[] params) throws JSAFE_InvalidParameterException {

        this.algorithmSpec.a(params);

    }

    /**
     * Does nothing; this cipher uses no salt.
     * 
     * @param salt       salt value.
     * @param saltOffset Offset of the salt.
     * @param saltLength Length of the salt.
     */
    @Deprecated
    public void setSalt(byte[] salt, int saltOffset, int saltLength) {
        // CheckStyle:EmptyBlock OFF
    }
    // CheckStyle:EmptyBlock ON

    /**
     * Decrypts and unwraps a wrapped private key.
     * 
     * @param input       Contains key.
     * @param inputOffset Offset to key in input.
     * @param inputLength Length of key in input.
     * @param derEncoded  Indicates whether a DEREncoded format is used.
     * @return JSAFE_PrivateKey.
     * @deprecated
     * @exception JSAFE_InvalidUseException if unwrapping with invalid input
     *            buffer.
     */
    @Deprecated
    public JSAFE_PrivateKey unwrapPrivateKey(byte[] input, int inputOffset,
            int inputLength, boolean derEncoded) throws JSAFE_InvalidUseException {

        return this.unwrapPrivateKey(input, inputOffset, inputLength, derEncoded,
                null);
    }

    /**
     * Unwraps a previously wrapped in place JSAFE_PrivateKey object
     * 
     * @param input       Input buffer containing wrapped key.
     * @param inputOffset Offset of wrapped key in input buffer.
     * @param inputLength Length of wrapped key in input buffer.
     * @param derEncoded  Indicates whether a DEREncoded format is used.
     * @param device         Name of the device used in unwrapping the key.
     * @return JSAFE_PrivateKey
     * @deprecated
     * @exception JSAFE_InvalidUseException if unwrap with invalid input
     *            buffer.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public JSAFE_PrivateKey unwrapPrivateKey(byte[] input, int inputOffset,
            int inputLength, boolean derEncoded, String device)
            throws JSAFE_InvalidUseException {

        // Only STATE_DECRYPT_READY is accepted here, unlike unwrapSecretKey, which also takes
        // STATE_DECRYPT_PENDING.
        if (this.state != STATE_DECRYPT_READY) {

            throw new JSAFE_InvalidUseException(UNWRAP_NEEDS_INIT_MSG);
        }

        if (device == null) {

            device = this.getDevice();
        }

        int[] bufInfo;

        // With derEncoded, ds.a returns a new offset and length that replace the caller's values.
        if (derEncoded) {

            // ds.a supplies the offset and length of the wrapped key inside input.
            bufInfo = ds.a(input, inputOffset);
            inputOffset = bufInfo[0];
            inputLength = bufInfo[1];
        }

        try {

            return this.unwrapPrivateKeyFromBuffer(input, inputOffset, inputLength, device);

        } catch (JSAFE_Exception e) {

            throw new JSAFE_InvalidUseException(e);
        }
    }

    
    /**
     * Unwraps a previously wrapped in place JSAFE_PublicKey object
     * 
     * @param input       Input buffer containing wrapped key.
     * @param inputOffset Offset of wrapped key in input buffer.
     * @param inputLength Length of wrapped key in input buffer.
     * @param derEncoded  Indicates whether a DEREncoded format is used.
     * @deprecated
     * @return JSAFE_PublicKey Returns an object of the same class as the
     *         wrapped key.
     * @exception JSAFE_InvalidUseException if unwrap with invalid input
     *            buffer.
     */
    @Deprecated
    public JSAFE_PublicKey unwrapPublicKey(byte[] input, int inputOffset,
            int inputLength, boolean derEncoded) throws JSAFE_InvalidUseException {

        return unwrapPublicKey(input, inputOffset, inputLength, derEncoded, null);
    }

    /**
     * Unwraps a previously wrapped in place JSAFE_PublicKey object
     * 
     * @param input       Input buffer containing wrapped key.
     * @param inputOffset Offset of wrapped key in input buffer.
     * @param inputLength Length of wrapped key in input buffer.
     * @param derEncoded  Indicates whether a DEREncoded format is used.
     * @param device         Name of the device used in unwrapping the key.
     * @deprecated
     * @return JSAFE_PublicKey Returns an object of the same class as the
     *         wrapped key.
     * @exception JSAFE_InvalidUseException if unwrap with invalid
     *            input buffer.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public JSAFE_PublicKey unwrapPublicKey(byte[] input, int inputOffset,
            int inputLength, boolean derEncoded, String device)
            throws JSAFE_InvalidUseException {

        if (this.state != STATE_DECRYPT_READY) {

            throw new JSAFE_InvalidUseException(UNWRAP_NEEDS_INIT_MSG);
        }

        byte[] decrypted;
        int[] bufInfo;

        if (device == null) {

            device = this.getDevice();
        }

        if (derEncoded) {

            // ds.a supplies the offset and length of the wrapped key inside input.
            bufInfo = ds.a(input, inputOffset);
            inputOffset = bufInfo[0];
            inputLength = bufInfo[1];
        }

        decrypted = new byte[this.getOutputBufferSize(inputLength)];

        try {

            // Requires STATE_DECRYPT_READY as checked above. Every JSAFE_Exception along the way
            // is reported as JSAFE_InvalidUseException.
            int updateLength = this.decryptUpdate(input, inputOffset, inputLength, decrypted, 0);
            this.decryptFinal(decrypted, updateLength);

            return this.buildPublicKey(decrypted, device);

        } catch (JSAFE_Exception e) {

            throw new JSAFE_InvalidUseException(e);
        }
    }

    /**
     * Unwraps a previously wrapped in place JSAFE_SecretKey object
     * 
     * @param input       Input buffer containing wrapped key.
     * @param inputOffset Offset of wrapped key in input buffer.
     * @param inputLength Length of wrapped key in input buffer.
     * @param derEncoded  Indicates whether a DEREncoded format is used.
     * @param algorithm      Algorithm of the unwrapped key.
     * @deprecated
     * @return JSAFE_SecretKey Returns an object of the same class as the
     *         wrapped key.
     * @exception JSAFE_InvalidUseException if unwrap with invalid
     *            input buffer.
     */
    @Deprecated
    public JSAFE_SecretKey unwrapSecretKey(byte[] input, int inputOffset,
            int inputLength, boolean derEncoded, String algorithm)
            throws JSAFE_InvalidUseException {

        return unwrapSecretKey(input, inputOffset, inputLength, derEncoded,
                algorithm, null);
    }

    /**
     * Unwraps a previously wrapped in place JSAFE_SecretKey object
     * 
     * @param input       Input buffer containing wrapped key.
     * @param inputOffset Offset of wrapped key in input buffer.
     * @param inputLength Length of wrapped key in input buffer.
     * @param derEncoded  Indicates whether a DEREncoded format is used.
     * @param algorithm      Algorithm of the unwrapped key.
     * @param device         Name of the device used in unwrapping the key.
     * @deprecated
     * @return JSAFE_SecretKey Returns an object of the same class as the
     *         wrapped key.
     * @exception JSAFE_InvalidUseException if unwrap with invalid
     *            input buffer.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public JSAFE_SecretKey unwrapSecretKey(byte[] input, int inputOffset,
            int inputLength, boolean derEncoded, String algorithm, String device)
            throws JSAFE_InvalidUseException {

        int state = this.state;

        // STATE_DECRYPT_PENDING is accepted because decryptUpdate performs the deferred init.
        if (state != STATE_DECRYPT_READY && state != STATE_DECRYPT_PENDING) {

            throw new JSAFE_InvalidUseException(UNWRAP_NEEDS_INIT_MSG);
        }

        byte[] decrypted = null;
        int decryptionLength;

        if (device == null) {

            device = this.getDevice();
        }

        if (derEncoded) {

            int[] bufInfo = ds.a(input, inputOffset);
            inputOffset = bufInfo[0];
            inputLength = bufInfo[1];
        }

        try {

            decrypted = new byte[this.getOutputBufferSize(inputLength)];
            decryptionLength = this.decryptUpdate(input, inputOffset, inputLength, decrypted, 0);
            // decryptionLength counts both parts. For example, 16 update bytes plus 8 final bytes
            // give 24 bytes of key data in a larger buffer.
            decryptionLength += this.decryptFinal(decrypted, decryptionLength);
            CryptoModule module = cn.a(this.cryptoModule, JSAFE_Object
                    .a(device)[0]);
            JSAFE_SecretKey key;

            // With DER, the key type comes from the decrypted encoding itself and the algorithm
            // argument is ignored. Without DER, algorithm names the key type and only
            // decryptionLength bytes are installed.
            if (derEncoded) {

                key = eo.a(module, decrypted, 0);

            } else {

                key = fe.a(algorithm, module);
                key.setSecretKeyData(decrypted, 0, decryptionLength);
            }

            return key;

        } catch (Exception e) {

            throw new JSAFE_InvalidUseException(e);

        } finally {

            du.a.a(decrypted);
        }
    }
    
    /**
     * Encrypts and wraps in place a JSAFE_PrivateKey object.
     * 
     * @param key    KeyPair object to be encrypted and wrapped.
     * @param derEncoded Indicates whether a DEREncoded format is used.
     * @return byte byte[]
     * @deprecated
     * @exception JSAFE_InvalidUseException if failed to wrap.
     */
    @Deprecated
    public byte[] wrapPrivateKey(JSAFE_PrivateKey key, boolean derEncoded)
            throws JSAFE_InvalidUseException {

        return this.wrapPrivateKey(key, derEncoded, null);
    }

    /**
     * Encrypts and wraps in place a JSAFE_PrivateKey object.
     * 
     * @param key    KeyPair object to be encrypted and wrapped.
     * @param derEncoded Indicates whether a DEREncoded format is used.
     * @param format     Indicates the format of the key representation (null for
     *                   default).
     * @return byte byte[]
     * @deprecated
     * @exception JSAFE_InvalidUseException if failed to wrap.
     */
    @Deprecated
    public byte[] wrapPrivateKey(JSAFE_PrivateKey key, boolean derEncoded, String format)
            throws JSAFE_InvalidUseException {

        // A null key is rejected before any state check.
        if (key == null) {

                throw new JSAFE_InvalidUseException(NULL_WRAP_KEY_MSG);
        }

        // A null format skips validation, and wrapKeyIntoBuffer then asks the key for its default
        // wrapping format.
        if (format != null) {

            // A format ending in "PEM" or starting with "SSLC" goes to wrapPrivateKeyInFormat.
            // That method returns an empty array in this class.
            if (format.endsWith("PEM") || format.startsWith("SSLC")) {

                try {

                    return wrapPrivateKeyInFormat(key, format);

                } catch (Exception e) {

                    throw new JSAFE_InvalidUseException(e);
                }
            }

            String[] supportedFormats = key.getSupportedGetFormats();
            int i;

            // The loop stops only at an entry that equals format and ends with "BER". A format the
            // key lists but that doesn't end in "BER" is therefore rejected.
            for (i = 0; i < supportedFormats.length && (!format.equals(supportedFormats[i])
                    || !format.endsWith("BER")); i++) {
                // CheckStyle:EmptyBlock OFF
            }
            // CheckStyle:EmptyBlock ON

            if (i >= supportedFormats.length) {
                throw new JSAFE_InvalidUseException("The format, " + format + ", is not valid for this key");
            }
        }

        try {

            return wrapKeyWithFormat(key, derEncoded, format);

        } catch (JSAFE_Exception e) {

            throw new JSAFE_InvalidUseException(e);
        }
    }

    /**
     * Encrypts and wraps in place a JSAFE_PublicKey object
     * 
     * @param key    JSAFE_PublicKey object to be encrypted and wrapped.
     * @param derEncoded Indicates whether a DEREncoded format is used.
     * @return byte[] buffer containing encrypted/wrapped key.
     * @deprecated
     * @exception JSAFE_InvalidUseException if failed to wrap.
     */
    @Deprecated
    public byte[] wrapPublicKey(JSAFE_PublicKey key, boolean derEncoded) throws JSAFE_InvalidUseException {

        // A null key is rejected first. Every later failure, checked or not, is reported as
        // JSAFE_InvalidUseException.
        if (key == null) {
            throw new JSAFE_InvalidUseException(NULL_WRAP_KEY_MSG);
        }

        try {

            byte[] wrapped = wrapKeyWithDefaultFormat(key, derEncoded);

            return wrapped;

        } catch (Exception e) {

            throw new JSAFE_InvalidUseException(e);
        }
    }

    /**
     * Encrypt and wrap in place a JSAFE_SecretKey object.
     * 
     * @param key    JSAFE_SecretKey object to be encrypted and wrapped.
     * @param derEncoded Indicates whether a DEREncoded format is used.
     * @return byte byte[]
     * @deprecated
     * @exception JSAFE_InvalidUseException if failed to wrap.
     */
    @Deprecated
    public byte[] wrapSecretKey(JSAFE_SecretKey key, boolean derEncoded)
            throws JSAFE_InvalidUseException {

        // A null key is rejected first. Every later failure is reported as
        // JSAFE_InvalidUseException.
        if (key == null) {
            throw new JSAFE_InvalidUseException(NULL_WRAP_KEY_MSG);
        }

        try {
            return wrapKeyWithDefaultFormat(key, derEncoded);
        } catch (Exception e) {
            throw new JSAFE_InvalidUseException(e);
        }
    }

}
