package com.rsa.cryptoj.cipher;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertPath;
import java.security.cert.CertPathParameters;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertPathValidatorResult;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.DSAParameterSpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;
import java.util.List;

/**
 * Base for path validators. It holds the provider context and store path, plus failReason, date
 * and certCount, which subclasses set during each validation.
 */
public abstract class PathValidatorBase2 {

    /**
     * Error message for name chaining failure.
     */
    public static final String NAME_CHAINING_FAILED
                            = "Name chaining failed";

    /**
     * Error message for Suite B compliance failure.
     */
    public static final String SUITE_B_FAILED
                            = "SuiteB compliance checks failed.";

    /**
     * Error message for failure to construct public key with inherited DSA
     * params.
     */
    public static final String INHERITED_PARAMS_FAILED
                            = "Error constructing public key with inherited parameters";

    //---Member Vars---//
    /**
     * Provider context we're working under.
     */
    public final ProviderContext context;

    /**
     * Context search path.
     */
    public final List<Capability> stores;

    /**
     * Most recently encountered failure.
     */
    public String failReason;

    /**
     * The test date.
     */
    public Date date;

    /**
     * Number of certificates in chain.
     */
    public int certCount;

    /**
     * Constructs a new {@link PathValidatorBase2} using the supplied 
     * provider context and store search path.
     * 
     * @param ctx       Context for Crypto Provider.
     * @param stores    Store search path.
     */
    public PathValidatorBase2(final ProviderContext ctx,
                             final List<Capability> stores) {
        this.context   = ctx;
        this.stores    = stores;
    }

    /**
     * If the subject public key is a DSA key, and it has no parameters,
     * look for parameters in another public key.
     *
     * @param subjKey                   the subject public key that may
     *                                  have parameters
     * @param anotherKey                the alternate public key that may
     *                                  have parameters
     * @return                          the original subject public key if
     *                                  subject is not a public key requiring
     *                                  parameters.  If a new key is required,
     *                                  then it is constructed using the
     *                                  parameters of anotherKey.
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    public final PublicKey inheritDsaParams(PublicKey subjKey,
                                               PublicKey anotherKey)
        throws NoSuchAlgorithmException, InvalidKeySpecException {

        PublicKey result = subjKey;
        // Parameters are inherited only when both keys are DSA. Every other combination returns
        // the subject key unchanged.
        if ( (!(anotherKey instanceof DSAPublicKey))
             || !(subjKey instanceof DSAPublicKey) ) {
            return result;
        }
        
        DSAPublicKey dsaSubj = (DSAPublicKey)subjKey;

        // attempt to extract params from public key.
        DSAParameterSpec dsaParams = null;
        try {
            // An AIOOBE from getParams is treated like absent parameters, so the issuer's
            // parameters are used.
            dsaParams = (DSAParameterSpec) ((DSAPublicKey) subjKey).getParams();
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignore AIOOBE
        }


        // The new key keeps the subject's Y and takes P, Q and G from the issuer's key.
        if (dsaParams == null) {
            final DSAPublicKey dsaAnother = (DSAPublicKey)anotherKey;
            // get the params
            dsaParams = (DSAParameterSpec) dsaAnother.getParams();

            // Build the key with a DSA key factory.
            result = AlgorithmRegistry.getKeyFactory(
                        "DSA"
                        , context
                        , stores
                        , null)
                .engineGeneratePublic(
                    new DSAPublicKeySpec(
                        dsaSubj.getY()
                        , dsaParams.getP()
                        , dsaParams.getQ()
                        , dsaParams.getG()));
        }

        return result;
    }

    /**
     * Decodes a public key that is encoded in the public point format.
     * 
     * @param pointKey the point key value.
     * @param subjKey  Public key supplying the EC domain parameters.
     * @return         the public key constructed from the passed information.
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    public final PublicKey decodeEcPublicKey(byte[] pointKey,
                                                PublicKey subjKey)
        throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException {

        // The point gives only coordinates, so the curve parameters must come from an EC key. Any
        // other key type is rejected.
        if (!(subjKey instanceof ECPublicKey)) {
            throw new InvalidKeyException("Unknown public key.");
        }

        // decode the point
        EcPointDecoder ecPointDecoder = new EcPointDecoder(pointKey);
        // The decoded X and Y are paired with subjKey's curve parameters. The point blob and
        // subjKey are expected to describe the same curve.
        ECPoint ordinate = new ECPoint(ecPointDecoder.getX(),
                                       ecPointDecoder.getY());

        ECParameterSpec ecParams = ((ECPublicKey) subjKey).getParams();

        final ECPublicKeySpec keySpec = new ECPublicKeySpec(ordinate, ecParams);

        return AlgorithmRegistry.getKeyFactory("EC"
                                            , context
                                            , stores
                                            , null)
                .engineGeneratePublic(keySpec);
    }

    /**
     * Perform certificate chain validation.
     * 
     * @param path       the certificate path
     * @param params     the parameters
     * @return           the validation result
     * @throws           InvalidAlgorithmParameterException - 
     *                      if the specified parameters do not match those 
     *                      expected by the generation algorithm.
     * @throws           CertPathValidatorException - if any error is 
     *                      encountered during validation.
     *    
     * @see CertPathValidatorResult 
     */
    abstract public CertPathValidatorResult validate(
        CertPath path,
        CertPathParameters params) 
        throws
            InvalidAlgorithmParameterException, 
            CertPathValidatorException;    
    
    /**
     * Class that provides access to the encoded X and Y coordinates of
     * an EC public key for public key construction.
     */
    public class EcPointDecoder {

        /**
         * Uncompressed ECPoint indicator.
         */
        private final static byte UNCOMPRESSED_TAG = 4;

        /**
         * The ECPoint X ordinate.
         */
        private final BigInteger xCoord;

        /**
         * The ECPoint Y ordinate.
         */
        private final BigInteger yCoord;


        /**
         * Construct a component decoder with the supplied point blob.
         *
         * @param pointBlob the point blob to extract ordinates from.
         */
        public EcPointDecoder(byte[] pointBlob) {

            // validate pointblob.
            if (pointBlob[0] != UNCOMPRESSED_TAG
                    || (pointBlob.length % 2) != 1) {
                // Only the uncompressed form is accepted: tag 4 followed by X and Y of equal
                // length. That makes the total length odd, so compressed tags or even lengths fail
                // here.
                throw new SecurityException("Invalid EC key: Unsupported point "
                        + "encoding. Only supports uncompressed ordinates.");
            }

            // Integer division drops the tag byte. A 65-byte blob gives 32 bytes each for X, at
            // offset 1, and Y, at offset 33.
            byte[] x = new byte[pointBlob.length / 2];
            byte[] y = new byte[pointBlob.length / 2];
            System.arraycopy(pointBlob, 1, x, 0, x.length);
            System.arraycopy(pointBlob, x.length + 1, y, 0, y.length);

            // Signum 1 keeps a coordinate whose first byte has its high bit set from being read as
            // negative.
            xCoord = new BigInteger(1, x);
            yCoord = new BigInteger(1, y);
        }


        /**
         * Return the ECPoint's X ordinate.
         *
         * @return the ECPoint's X ordinate.
         */
        public BigInteger getX() {
            return xCoord;
        }

        /**
         * Return the ECPoint's Y ordinate.
         *
         * @return the ECPoint's Y ordinate.
         */
        public BigInteger getY() {
            return yCoord;
        }

    }
}
