package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.Cipher;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.crypto.KDF;
import com.rsa.crypto.KeyBuilder;
import com.rsa.crypto.NoSuchAlgorithmException;
import com.rsa.crypto.PQGParams;
import com.rsa.crypto.PasswordKey;
import com.rsa.crypto.PrivateKey;
import com.rsa.crypto.PublicKey;
import com.rsa.crypto.SecretKey;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.KeySpec;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.util.DigestFactory;

/**
 * Stand-in for the Crypto-J core's software crypto module: ciphers are Bouncy Castle's (through {@link JceSymmCipher}),
 * secret keys hold their raw bytes, DSA keys their platform encoding, the KDF "PBKDF2/&lt;digest&gt;" is Bouncy Castle's PKCS #5 v2 generator over the
 * password's bytes in the "passwordCharset" parameter, "scrypt" Bouncy Castle's SCrypt. The one module that {@link CryptoModules} hands out.
 */
public final class SoftwareModule implements CryptoModule {
    public static final SoftwareModule INSTANCE = new SoftwareModule();

    private final KeyBuilder keyBuilder = new KeyBuilder() {
        @Override
        public SecretKey newSecretKey(byte[] data, int offset, int length, String algorithm) {
            return new RawSecretKey(algorithm, data, offset, length);
        }

        @Override
        public PasswordKey newPasswordKey(char[] password, int offset, int length) {
            char[] copy = Arrays.copyOfRange(password, offset, offset + length);
            return new PasswordKey() {
                @Override
                public char[] getPassword() {
                    return copy.clone();
                }

                @Override
                public String getAlg() {
                    return "PASSWORD";
                }

                @Override
                public void clearSensitiveData() {
                    Arrays.fill(copy, '\0');
                }
            };
        }

        @Override
        public PQGParams newPQGParams(byte[] p, byte[] q, byte[] g) {
            BigInteger[] values = {new BigInteger(1, p), new BigInteger(1, q), new BigInteger(1, g)};
            return new PQGParams() {
                @Override
                public BigInteger getP() {
                    return values[0];
                }

                @Override
                public BigInteger getQ() {
                    return values[1];
                }

                @Override
                public BigInteger getG() {
                    return values[2];
                }
            };
        }

        @Override
        public PrivateKey newDSAPrivateKey(byte[] x, PQGParams params) {
            return dsaKey(new DSAPrivateKeySpec(new BigInteger(1, x), params.getP(), params.getQ(), params.getG()));
        }

        @Override
        public PublicKey newDSAPublicKey(byte[] y, PQGParams params) {
            return dsaKey(new DSAPublicKeySpec(new BigInteger(1, y), params.getP(), params.getQ(), params.getG()));
        }
    };

    /** A DSA key as the platform encodes it (PKCS #8 or X.509). */
    private static DerKeyParser.EncodedKey dsaKey(KeySpec spec) {
        try {
            KeyFactory factory = KeyFactory.getInstance("DSA");
            java.security.Key key = spec instanceof DSAPrivateKeySpec ? factory.generatePrivate(spec) : factory.generatePublic(spec);
            return new DerKeyParser.EncodedKey("DSA", key.getEncoded());
        } catch (GeneralSecurityException e) {
            throw new com.rsa.crypto.InvalidKeyException(e.getMessage(), e);
        }
    }

    private SoftwareModule() {
    }

    @Override
    public String getDeviceType() {
        return Capability.SOFTWARE.toString();
    }

    @Override
    public KeyBuilder getKeyBuilder() {
        return keyBuilder;
    }

    /**
     * A transformation "ALG/MODE/PAD" in the library's names (NoPad, PKCS5Pad, ISO10126Pad, CFB-8, ...), a stream
     * cipher's name, or a password-based cipher "PBE/...".
     */
    @Override
    public Cipher newSymmetricCipher(String transformation) {
        return transformation.startsWith("PBE/") ? new JcePbeCipher(transformation) : new JceSymmCipher(transformation);
    }

    @Override
    public AlgInputParams newAlgInputParams() {
        return new AlgInputParams();
    }

    /** A secret key of the software module: a copy of its bytes, wiped on request. */
    public static final class RawSecretKey implements SecretKey {
        private final String algorithm;
        private final byte[] data;

        RawSecretKey(String algorithm, byte[] data, int offset, int length) {
            if (data == null || offset < 0 || length < 0 || offset + length > data.length) {
                throw new com.rsa.crypto.InvalidKeyException("Invalid key data.");
            }
            this.algorithm = algorithm;
            this.data = java.util.Arrays.copyOfRange(data, offset, offset + length);
        }

        @Override
        public String getAlg() {
            return algorithm;
        }

        @Override
        public byte[] getKeyData() {
            return data.clone();
        }

        @Override
        public void clearSensitiveData() {
            java.util.Arrays.fill(data, (byte) 0);
        }
    }

    @Override
    public KDF newKDF(String algorithm) {
        if (algorithm.equals("scrypt")) {
            return SoftwareModule::scrypt;
        }
        if (!algorithm.startsWith("PBKDF2/")) {
            throw unsupported(algorithm);
        }
        String digestName = algorithm.substring("PBKDF2/".length());
        digest(digestName);
        return (password, params) -> {
            byte[] salt = (byte[]) params.get("salt");
            Object iterations = params.get("iterCount");
            Object keyBits = params.get("keyBits");
            if (salt == null || !(iterations instanceof Integer) || (Integer) iterations < 1 || !(keyBits instanceof Integer)) {
                throw new InvalidAlgorithmParameterException("PBKDF2 needs a salt, an iteration count and a key length.");
            }
            Object charset = params.get("passwordCharset");
            ByteBuffer encoded = Charset.forName(charset != null ? (String) charset : "US-ASCII")
                    .encode(CharBuffer.wrap(password.getPassword()));
            byte[] passwordBytes = Arrays.copyOf(encoded.array(), encoded.limit());
            Arrays.fill(encoded.array(), (byte) 0);
            PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(digest(digestName));
            generator.init(passwordBytes, salt, (Integer) iterations);
            byte[] key = ((KeyParameter) generator.generateDerivedParameters((Integer) keyBits)).getKey();
            Arrays.fill(passwordBytes, (byte) 0);
            RawSecretKey result = new RawSecretKey("PBKDF2", key, 0, key.length);
            Arrays.fill(key, (byte) 0);
            return result;
        };
    }

    /** RFC 7914 scrypt over the password's UTF-8 bytes: "salt", "costParameter" (N), "blockSize" (r), "parallelizationParameter" (p), "keyBits". */
    private static SecretKey scrypt(PasswordKey password, AlgInputParams params) throws InvalidAlgorithmParameterException {
        byte[] salt = (byte[]) params.get("salt");
        Object n = params.get("costParameter");
        Object r = params.get("blockSize");
        Object p = params.get("parallelizationParameter");
        Object keyBits = params.get("keyBits");
        if (salt == null || !(n instanceof Integer) || !(r instanceof Integer) || !(p instanceof Integer) || !(keyBits instanceof Integer)) {
            throw new InvalidAlgorithmParameterException("scrypt needs a salt, N, r, p and a key length.");
        }
        char[] chars = password.getPassword();
        ByteBuffer encoded = java.nio.charset.StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
        byte[] passwordBytes = Arrays.copyOf(encoded.array(), encoded.limit());
        Arrays.fill(encoded.array(), (byte) 0);
        Arrays.fill(chars, '\0');
        try {
            byte[] key = org.bouncycastle.crypto.generators.SCrypt.generate(passwordBytes, salt, (Integer) n, (Integer) r, (Integer) p,
                    ((Integer) keyBits + 7) / 8);
            RawSecretKey result = new RawSecretKey("scrypt", key, 0, key.length);
            Arrays.fill(key, (byte) 0);
            return result;
        } catch (IllegalArgumentException e) {
            throw new InvalidAlgorithmParameterException(e.getMessage());
        } finally {
            Arrays.fill(passwordBytes, (byte) 0);
        }
    }

    private static Digest digest(String name) {
        switch (name) {
            case "SHA1":
                return DigestFactory.createSHA1();
            case "SHA224":
                return DigestFactory.createSHA224();
            case "SHA256":
                return DigestFactory.createSHA256();
            case "SHA384":
                return DigestFactory.createSHA384();
            case "SHA512":
                return DigestFactory.createSHA512();
            case "SHA512-224":
                return DigestFactory.createSHA512_224();
            case "SHA512-256":
                return DigestFactory.createSHA512_256();
            default:
                throw unsupported("PBKDF2/" + name);
        }
    }

    static NoSuchAlgorithmException unsupported(String transformation) {
        return new NoSuchAlgorithmException("Unsupported transformation: " + transformation);
    }
}
