package com.rsa.jsafe;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.crypto.NoSuchAlgorithmException;
import com.rsa.cryptoj.cipher.ModuleException2;
import com.rsa.cryptoj.cipher.Capability;
import com.rsa.cryptoj.cipher.ProviderRegistry;
import com.rsa.cryptoj.cipher.ProviderContext;
import com.rsa.cryptoj.cipher.CryptoModules;
import com.rsa.cryptoj.cipher.RandomSeeder;
import com.rsa.cryptoj.cipher.BigIntegerBytes;
import com.rsa.cryptoj.cipher.DataWiper;
import com.rsa.cryptoj.cipher.RandomAlgorithmSpec;

import java.security.SecureRandom;

/**
 * This class represents a generic abstract secure random byte generator.
 * Note that before this object can be used for a cryptographic operation, 
 * autoseed() or setSeed() must be called
 * (for those implementations that require an initializing seed) in order 
 * to initialize the seed of the random number generator.
 * <br><br>
 * The list of supported algorithms is available through 
 * getSupportedAlgorithms() in the JSAFE_FactoryRNG class.
 * @see JSAFE_FactoryRNG
 * @deprecated This class is no longer supported. Will be removed
 *  in a future release.
 */
@Deprecated
public final class JSAFE_SecureRandom extends SecureRandom implements 
        Cloneable {

    private static final long VERSION = 1;

    private static final String ERR_NO_TRANSFORMATION =
            "Cannot instantiate: no transformation given.";

    private static final String ERR_UNSUPPORTED_ALGORITHM =
            "Algorithm not supported on any devices: ";

    /**
     * Every generating and seeding call is delegated to this generator.
     */
    private com.rsa.crypto.SecureRandom cryptoRandom;

    private RandomAlgorithmSpec algorithm;

    private String deviceType;

    /**
     * Once true, the spec's parameters have been applied and setAlgorithmParameters is refused;
     * only clearSensitiveData sets it back to false.
     */
    private boolean instantiated;

    /**
       Constructs a JSAFE_SecureRandom instance.
       @param cryptoRandom The cryptocj secure random object.
       @param algorithm The algorithm to be used.
       @param deviceType The device type to be used.
       @param instantiated Whether the algorithm parameters have already
       been applied.
     */
    public JSAFE_SecureRandom(com.rsa.crypto.SecureRandom cryptoRandom, RandomAlgorithmSpec algorithm,
            String deviceType, boolean instantiated) {
        this.cryptoRandom = cryptoRandom;
        this.algorithm = algorithm;
        this.deviceType = deviceType;
        this.instantiated = instantiated;

        // FIPS186Random is marked instantiated without applying any parameters, and
        // auto-instantiating specs apply theirs at once. Other specs wait for the first
        // generating, seeding or self-test call, which is when setAlgorithmParameters must come
        // first.
        if (algorithm != null && !instantiated) {
            if ("FIPS186Random".equals(algorithm.getModuleAlgorithm())) {
                this.instantiated = true;
            } else if (algorithm.isAutoInstantiate()) {
                applyAlgorithmParams();
            }
        }
    }

    private static JSAFE_SecureRandom createFromSession(String algorithm,
            JSAFE_Session session) throws JSAFE_InvalidParameterException,
            JSAFE_UnimplementedException {
        if (algorithm == null) {
            throw new JSAFE_UnimplementedException(ERR_NO_TRANSFORMATION);
        }

        // Only "RNG", in any case, is accepted for sessions.
        if (!algorithm.equalsIgnoreCase("RNG")) {
            throw new JSAFE_UnimplementedException(
                    ERR_UNSUPPORTED_ALGORITHM + algorithm);
        }

        try {
            if (session == null) {
                throw new JSAFE_UnimplementedException(
                        ERR_UNSUPPORTED_ALGORITHM + algorithm);
            }

            CryptoModule cm = session.getCryptoModule();
            RandomAlgorithmSpec spec = RandomAlgorithmSpec.getInstance(cm, algorithm);
            com.rsa.crypto.SecureRandom cs = 
                    cm.newSecureRandom(spec.getModuleAlgorithm());

            // A session generator is created already instantiated, so no spec parameters are
            // applied and setAlgorithmParameters always throws for it.
            JSAFE_SecureRandom jsr =
                    new JSAFE_SecureRandom(cs, spec, Capability.TOKEN.toString(),
                            true);
            return jsr;
        } catch (NoSuchAlgorithmException e) {
            throw new JSAFE_UnimplementedException(ERR_UNSUPPORTED_ALGORITHM
                    + algorithm);
        } catch (ModuleException2 e) {
            throw new JSAFE_UnimplementedException(ERR_UNSUPPORTED_ALGORITHM
                    + algorithm);
        }
    }

    private static JSAFE_SecureRandom createFromModules(String algorithm,
            String deviceList, ProviderContext ctx)
            throws java.security.NoSuchAlgorithmException {
        try {
            Capability[] moduleList = JSAFE_Object.parseDeviceList(deviceList);

            // The first module that yields a generator wins, and modules that fail are skipped.
            for (Capability module : moduleList) {
                try {
                    CryptoModule cm = CryptoModules.getModule(ctx, module);

                    RandomAlgorithmSpec spec = RandomAlgorithmSpec.getInstance(cm, algorithm);
                    String algString = spec.getModuleAlgorithm();

                    com.rsa.crypto.SecureRandom cs = 
                            cm.newSecureRandom(algString);

                    // Token generators are used as the module returns them. Software generators
                    // are wrapped according to the module algorithm name, and a plain "RNG" is
                    // left as it is.
                    if (module != Capability.TOKEN) {
                        if (algString.equalsIgnoreCase("FIPS186Random")) {
                            cs = ((RandomSeeder.Fips186Adapter) null).wrap(cs);
                        } else if (algString.equalsIgnoreCase("RNG")) {
                            // RNG is used as it is
                        } else {
                            cs = ((RandomSeeder.DefaultAdapter) null).wrap(cs);
                        }
                    }

                    // The device type recorded is the whole deviceList string as given, not the
                    // module that served it.
                    JSAFE_SecureRandom retRandom =
                            new JSAFE_SecureRandom(cs, spec, deviceList, false);

                    return retRandom;
                } catch (NoSuchAlgorithmException e) {
                    continue;
                } catch (ModuleException2 e) {
                    continue;
                }
            }

            // This is thrown inside the outer try, so the catch below turns it into
            // java.security.NoSuchAlgorithmException.
            throw new JSAFE_UnimplementedException(ERR_UNSUPPORTED_ALGORITHM
                    + algorithm);
        } catch (InvalidAlgorithmParameterException ipe) {
            throw new java.security.NoSuchAlgorithmException(
                    "Algorithm not supported: " + algorithm);
        } catch (JSAFE_UnimplementedException ue) {
            throw new java.security.NoSuchAlgorithmException(
                    "Algorithm not supported: " + algorithm);
        } catch (JSAFE_InvalidParameterException ipe) {
            // Only this case keeps the message of the original exception.
            throw new java.security.NoSuchAlgorithmException(ipe.getMessage());
        } catch (NoSuchAlgorithmException e) {
            throw new java.security.NoSuchAlgorithmException(
                    "Algorithm not supported: " + algorithm);
        }
    }

    /**
     * This applies the spec's parameters at most once until clearSensitiveData resets the flag.
     * The flag is set before the call, so a failure in setAlgorithmParams still leaves the object
     * marked instantiated.
     */
    private synchronized void applyAlgorithmParams() {
        if (!instantiated) {
            instantiated = true;
            if (algorithm != null) {
                AlgInputParams ap = algorithm.getAlgorithmParams();
                cryptoRandom.setAlgorithmParams(ap);
            }
        }
    }

    /**
       Returns an instance of the specified algorithm, associated with a 
       given session, 
       that can perform this operation. 
       @param algorithm The name of the algorithm of which an instance 
       is desired.
       @param session A session with which the crypto object will be 
       associated.
       @return The generated instance of the crypto object.
       @exception JSAFE_UnimplementedException If the algorithm is not
       supported.
       @exception JSAFE_InvalidParameterException If the parameters
       given are invalid.
       @deprecated This method is no longer supported. Will be removed
      in a future release.
    
       @see JSAFE_FactoryRNG

     */
    @Deprecated
    public static JSAFE_SecureRandom getInstance(String algorithm,
            JSAFE_Session session) throws JSAFE_InvalidParameterException,
            JSAFE_UnimplementedException {
        return createFromSession(algorithm, session);
    }

    /**
       Returns an instance of the specified algorithm, associated with a 
       given deviceList, 
       that can perform this operation. 
       <br><br>
       The list of supported algorithms is available through 
       getSupportedAlgorithms() in the JSAFE_FactoryRNG class.
       @param algorithm The name of the algorithm of which an object is 
       desired.
       @param deviceList A comma separated list of security devices to 
       use. May be wildcarded with "*" which means accept any devices.
       @return The generated instance of the object.
       @exception NoSuchAlgorithmException If deviceList cannot be fulfilled.
       <i><b>Default Mechanism for Finding the Security Modules.</b></i>
       <br>    Use the FIPS140Context -enabled getInstance() method
       to specify the search path.
       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Deprecated
    public static SecureRandom getInstance(String algorithm, String deviceList)
            throws java.security.NoSuchAlgorithmException {
        return createFromModules(algorithm, deviceList,
                ProviderRegistry.getDefaultContext());
    }

    /**
    Returns an instance of the specified algorithm, associated with a given deviceList,
    that can perform this operation.  
    <br><br>
    The list of supported algorithms is available through getSupportedAlgorithms() 
    in the JSAFE_FactoryRNG class.
    @param algorithm The name of the algorithm of which an instance is desired.
    @param deviceList A comma separated list of security devices to use. May be wildcarded 
           with "*" which means accept any devices.
    @param fipsContext A FIPS140Context that contains a list of devices to be searched.
    @return The generated instance of the object.
    @exception NoSuchAlgorithmException If deviceList cannot be fulfilled.
    @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Deprecated
    public static SecureRandom getInstance(String algorithm, 
            String deviceList, FIPS140Context fipsContext)
            throws java.security.NoSuchAlgorithmException {
        ProviderContext ctx = fipsContext.getProviderContext();
        return createFromModules(algorithm, deviceList, ctx);
    }

    /**
       Returns a random short drawn from the given generator.
       @param secureRandom The Secure random object.
       @return A random short.
     */
    @Deprecated
    public static short nextShort(SecureRandom secureRandom) {
        byte[] temporary;
        temporary = new byte[2];
        secureRandom.nextBytes(temporary);
        // The bytes are read little-endian: {0x34, 0x12} gives 0x1234. The scratch bytes are wiped
        // once they are used.
        int value = (temporary[0] & 0xff) | (temporary[1] & 0xff) << 8;
        DataWiper.wipe(temporary);
        return (short) value;
    }

    public com.rsa.crypto.SecureRandom getCryptoRandom() { 
        return this.cryptoRandom;
    }

    /**
       Generates initializing seed.
       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Deprecated
    public void autoseed() {
        // Parameters are applied before autoseeding, for the same reason as in setSeed.
        applyAlgorithmParams();
        cryptoRandom.autoseed();
    }

    /**
       Clears any sensitive data in this implementation which may be cached.
       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Deprecated
    public void clearSensitiveData() {
        // The flag is reset so that the next use applies the spec's parameters again to the
        // cleared generator.
        instantiated = false;
        cryptoRandom.clearSensitiveData();
    }

    /**
       Makes a copy of this object (do not return a reference to this object)
       that contains the same contents as this JSAFE_SecureRandom object.
       All relevant instance fields of the copy are initialized
       to the values of the corresponding fields, in this object.
       @return A clone of this JSAFE_SecureRandom object.
       @exception CloneNotSupportedException If the object's class does not 
       support the Cloneable interface. 
       @deprecated This method is no longer supported. 
       Will be removed in a future release.
     */
    @Override
    @Deprecated
    public synchronized Object clone() throws CloneNotSupportedException {
        // Parameters are applied first so that the original and the clone are both in the
        // instantiated state. The clone gets a new generator instance and its own copy of the
        // spec.
        applyAlgorithmParams();
        JSAFE_SecureRandom retValue = (JSAFE_SecureRandom) super.clone();
        retValue.cryptoRandom = this.cryptoRandom.newInstance();
        retValue.algorithm =
                (this.algorithm == null) ? null : (RandomAlgorithmSpec) 
                        this.algorithm.clone();
        retValue.deviceType = this.deviceType;

        return retValue;
    }

    /**
       Initializes the generator with a seed.
       The seed cannot be generated from the generator under construction.
       @param seed The seed to initialize generator with. Note that this 
       seed must be non-zero.   
       @deprecated This method is no longer supported. Will be removedin a 
       future release.  
       @see #setSeed(byte[])
     */
    @Deprecated
    public void extraSeed(byte[] seed) {
        setSeed(seed);
    }

    /**
       Generates random bytes.
       @param output The buffer to receive the random bytes.
       @param offset The offset in the buffer to receive the random bytes.
       @param length The number of random bytes to be generated; cannot be 
         larger than length of output[] minus the offset.
       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Deprecated
    public void generateRandomBytes(byte[] output, int offset, int length) {
        applyAlgorithmParams();
        cryptoRandom.nextBytes(output, offset, length);
    }

    /**
       Generates random bytes.
       @param length The length of random bytes to be generated.
       @deprecated This method  is no longer supported. Will be removed in
       a future release.
       @see #generateRandomBytes(byte[] output, int offset, int length)
     */
    @Deprecated
    public byte[] generateRandomBytes(int length) {
        applyAlgorithmParams();
        // This buffer is the result, so it is returned unwiped.
        byte[] temporary = new byte[length];
        cryptoRandom.nextBytes(temporary);
        return temporary;
    }

    /**
       Gets the java.security like name for this algorithm.
       @return The algorithm name.
       @deprecated This method is no longer supported. Will be removed
      in a future release.
     */
    @Override
    @Deprecated
    public String getAlgorithm() {
        // With no spec, the name reported is "DummyRandom".
        return (algorithm == null) ? "DummyRandom" :
                algorithm.getAlgorithmName();
    }

    /**
       Gets the algorithm parameters.
       @return An array of supported algorithm parameter values.
       @deprecated This method is no longer supported. Will be removed in 
       a future release.
       @see #setAlgorithmParameters(int[])
     */
    @Deprecated
    public synchronized int[] getAlgorithmParameters() {
        // With no spec, this returns an empty array rather than null.
        return (algorithm == null) ? new int[0] : 
                algorithm.getAlgorithmParameters();
    }

    /**
       Gets the device on which the commands are being executed.
       @return The name of the device being used.
       @deprecated This method is no longer supported. Will be removed 
       in a future release.
     */
    @Deprecated
    public String getDevice() {
        return deviceType;
    }

    /**
       Gets the device list, which is an array of device strings.
       @return The name of the devices being used.
       @deprecated This method is no longer supported. 
       Will be removed in a future release.
     */
    @Deprecated
    public String[] getDeviceList() {
        return new String[] { deviceType };
    }

    /**
       Gets the mode of the random algorithm.
       @return The random algorithm mode value, always 1.
       @deprecated This method is no longer supported. Will be removed in
       a future release.
     */
    @Deprecated
    public long getMode() {
        return 1;
    }

    /**
       Gets the operational parameters.
       @return An array of supported operational parameter values.
       @deprecated This method is no longer supported. Will be removed 
       in a future release.  
       @see #setOperationalParameters(int[])
     */
    @Deprecated
    public synchronized int[] getOperationalParameters() {
        // A missing spec or missing values both give an empty array.
        if (algorithm == null || algorithm.getOperationalParameters() == null) {
            return new int[0];
        }
        return algorithm.getOperationalParameters();
    }

    /**
       Generates an array of random bytes.
       @param output An array where the bytes are to be placed.
       @deprecated This method is no longer supported. Will be removed in 
       a future release.
     */
    @Override
    @Deprecated
    public void nextBytes(byte[] output) {
        applyAlgorithmParams();
        cryptoRandom.nextBytes(output);
    }

    /**
       Generates a random positive, finite, non-zero double value from
       random bits.
       @return A random double.
       @deprecated This method is no longer supported. 
       Will be removed in a future release.
     */
    @Override
    @Deprecated
    public double nextDouble() {
        // The sign bit is cleared, then zero and any value whose exponent bits are all set
        // (infinity or NaN) are redrawn. The result is any positive finite double, including
        // subnormals, built from raw bits, so values are not confined to [0, 1) and are not
        // uniform.
        long temporary = nextLong() & 0x7fffffffffffffffL;

        if (temporary == 0) {
            return nextDouble();
        }

        if ((temporary & 0x7ff0000000000000L) == 0x7ff0000000000000L) {
            return nextDouble();
        }

        return Double.longBitsToDouble(temporary);
    }

    /**
       Generates a random positive, finite, non-zero float value from
       random bits.
       @return A random float.
       @deprecated This method is no longer supported. 
       Will be removed in a future release.
     */
    @Override
    @Deprecated
    public float nextFloat() {
        int temporary = nextInt() & 0x7fffffff;

        if (temporary == 0) {
            return nextFloat();
        }

        // An exponent field of 0x7f800000 means infinity or NaN, so such a draw is redrawn.
        if ((temporary & 0x7f800000) == 0x7f800000) {
            return nextFloat();
        }

        return Float.intBitsToFloat(temporary);
    }

    /**
       Returns a random integer.
       @return A random integer.
       @deprecated This method is no longer supported.
       Will be removed in a future release.
     */
    @Override
    @Deprecated
    public int nextInt() {
        byte[] temporary;
        temporary = new byte[4];
        // This goes through generateRandomBytes so that pending spec parameters are applied first.
        generateRandomBytes(temporary, 0, 4);
        // The bytes are read little-endian: {0x78, 0x56, 0x34, 0x12} gives 0x12345678.
        int value =
                (temporary[0] & 0xff) | (temporary[1] & 0xff) << 8
                        | (temporary[2] & 0xff) << 16
                        | (temporary[3] & 0xff) << 24;
        DataWiper.wipe(temporary);
        return value;
    }

    /**
       Returns a random long number.
       @return A random long.
       @deprecated This method is no longer supported. 
       Will be removed in a future release.
     */
    @Override
    @Deprecated
    public long nextLong() {
        byte[] temporary;
        temporary = new byte[8];
        generateRandomBytes(temporary, 0, 8);
        // Each byte is widened to long before shifting, because an int shift by 32 or more uses
        // only the low five bits of the count and would fold the high bytes onto the low ones.
        long value =
                (temporary[0] & 0xff) | (long) (temporary[1] & 0xff) << 8
                        | (long) (temporary[2] & 0xff) << 16
                        | (long) (temporary[3] & 0xff) << 24
                        | (long) (temporary[4] & 0xff) << 32
                        | (long) (temporary[5] & 0xff) << 40
                        | (long) (temporary[6] & 0xff) << 48
                        | (long) (temporary[7] & 0xff) << 56;
        DataWiper.wipe(temporary);
        return value;
    }

    /**
       Returns a random short number.
       @return A random short.
       @deprecated This method is no longer supported. 
       Will be removed in a future release.
     */
    @Deprecated
    public short nextShort() {
        byte[] temporary;
        temporary = new byte[2];
        generateRandomBytes(temporary, 0, 2);
        int value =
                (temporary[0] & 0xff) | (temporary[1] & 0xff) << 8;
        DataWiper.wipe(temporary);
        return (short) value;
    }

    /**
       Initializes the generator with a seed.
       The seed cannot be generated from the generator under construction.
       @param seed The seed to initialize generator with. Note that this 
       seed must be non-zero.   
       @deprecated This method is no longer supported. 
       Will be removed in a future release.  
       @see #setSeed(byte[])
     */
    @Deprecated
    public void seed(byte[] seed) {
        setSeed(seed);
    }

    /** This method performs a small self test.
       @deprecated This method is no longer support. 
       Will be removed in a future release.
     */
    @Deprecated
    public void selfTest() {
        applyAlgorithmParams();
        cryptoRandom.selfTest();
    }

    /**
       Sets algorithm parameters.
       @param params An array of algorithm parameter values.
       @exception JSAFE_InvalidParameterException If parameters are 
       incorrect or if the algorithm has already been instantiated.
       @deprecated This method is no longer supported.
       Will be removed in a future release.
       @see #getAlgorithmParameters
       @see #setOperationalParameters(int[])
     */
    @Deprecated
    public void setAlgorithmParameters(int[] params)
            throws JSAFE_InvalidParameterException {
        setAlgorithmParameters(params, null);
    }

    /**
       Sets algorithm parameters.
       @param params An array of algorithm parameter values.
       @param data An array of parameter values.
       @exception JSAFE_InvalidParameterException If parameters are 
       incorrect or if the algorithm has already been instantiated.
       @deprecated This method is no longer supported. Will be removed in
       a future release.
       @see #getAlgorithmParameters
       @see #setOperationalParameters(int[])
     */
    @Deprecated
    public synchronized void setAlgorithmParameters(int[] params, byte[][] data)
            throws JSAFE_InvalidParameterException {
        // Without a spec, the call is ignored silently. Parameters are accepted only before the
        // first use; because they are applied at once, a second call always throws.
        if (this.algorithm == null) {
            return;
        }
        if (instantiated) {
            throw new JSAFE_InvalidParameterException(
                    "Algorithm has already been instantiated.");
        }

        algorithm.setAlgorithmParameters(params, data);

        try {
            applyAlgorithmParams();
        } catch (InvalidAlgorithmParameterException e) {
            // A parameter failure during application surfaces here as
            // JSAFE_InvalidParameterException.
            throw new JSAFE_InvalidParameterException(e.getMessage());
        }
    }

    /**
       Sets operational parameters.
       @param params An array of operational parameter values.
       @exception JSAFE_InvalidParameterException If parameters are 
       incorrect.
       @deprecated This method is no longer supported. Will be removed in
       a future release.
       @see #getOperationalParameters
       @see #setAlgorithmParameters(int[])
     */
    @Deprecated
    public synchronized void setOperationalParameters(int[] params)
            throws JSAFE_InvalidParameterException {
        // The spec's algorithm parameters are applied before the operational ones, and this locks
        // out any later setAlgorithmParameters.
        applyAlgorithmParams();

        if (this.algorithm == null) {
            return;
        }

        try {

            algorithm.setOperationalParameters(params);
            // The operational values are first stored in the spec, then passed to the generator in
            // the spec's converted form.
            cryptoRandom.setOperationalParameters(algorithm.toOperationalParams());
        } catch (InvalidAlgorithmParameterException e) {
            throw new JSAFE_InvalidParameterException(e);
        }
    }

    /**
       Initializes the generator with a seed.
       @param seed The seed to initialize generator. Note that this 
       seed must be non-zero.
       @deprecated This method is no longer supported. 
       Will be removed in a future release.
       @see #setSeed(byte[])
     */
    @Override
    @Deprecated
    public void setSeed(long seed) {
        // java.util.Random's constructor calls setSeed(long) on subclasses before cryptoRandom is
        // assigned, so a null generator is skipped here. A seed of zero is also ignored.
        if (cryptoRandom != null && seed != 0) {
            try {
                setSeed(BigIntegerBytes.toBytes(seed));
            } catch (Exception e) {
                // setSeed(long) cannot declare checked exceptions, so any failure is rethrown as
                // SecurityException.
                throw new SecurityException(e.getMessage());
            }
        }
    }

    /**
       Initializes the generator with a seed.
       The seed cannot be generated from the generator under construction.
       @param seed The seed to initialize generator. Note that this 
       seed must be non-zero.
       @deprecated This method is no longer supported. 
       Will be removed in a future release.
     */
    @Override
    @Deprecated
    public void setSeed(byte[] seed) {
        // Pending spec parameters are applied before the seed goes in, so seeding also locks out
        // later setAlgorithmParameters.
        applyAlgorithmParams();
        cryptoRandom.setSeed(seed);
    }
}
