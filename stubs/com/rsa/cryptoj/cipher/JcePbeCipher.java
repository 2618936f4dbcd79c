package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.crypto.Key;
import com.rsa.crypto.PasswordKey;
import com.rsa.crypto.SecretKey;
import com.rsa.crypto.SecureRandom;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.generators.PKCS12ParametersGenerator;
import org.bouncycastle.crypto.generators.PKCS5S1ParametersGenerator;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.util.DigestFactory;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Stand-in for the Crypto-J core's software password-based ciphers, "PBE/&lt;scheme&gt;/&lt;digest&gt;/&lt;cipher&gt;
 * [/CBC]/&lt;key bits&gt;": the key (and for PKCS5 v1 and PKCS12 the IV) derived from a password key (or a secret
 * key holding the password) with the
 * scheme's KDF (Bouncy Castle's PKCS #5 v1, PKCS #5 v2 = PBKDF2, PKCS #12 generators, salt and iteration count from
 * the parameters' "salt" and "iterCount"; PKCS5V2 takes its IV from "iv"), then the cipher in CBC with PKCS #5
 * padding (RC4 as a stream) run by Bouncy Castle.
 */
final class JcePbeCipher extends JceCipherBase {
    private static final Provider BC = new BouncyCastleProvider();

    private final String scheme;
    private final String digest;
    private final String cipherName;
    private final int keyBits;

    JcePbeCipher(String transformation) {
        String[] parts = transformation.split("/");
        try {
            scheme = parts[1];
            digest = parts[2];
            cipherName = parts[3];
            keyBits = Integer.parseInt(parts[parts.length - 1]);
            if (!scheme.matches("PKCS5|PKCS5V2|PKCS12") || parts.length != (cipherName.equals("RC4") ? 5 : 6)) {
                throw SoftwareModule.unsupported(transformation);
            }
            cipher = javax.crypto.Cipher.getInstance(cipherName.equals("RC4") ? "RC4" : cipherName + "/CBC/PKCS5Padding", BC);
            digest(digest);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw SoftwareModule.unsupported(transformation);
        }
    }

    private static Digest digest(String name) {
        switch (name) {
            case "MD5":
                return DigestFactory.createMD5();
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
            default:
                throw new IllegalArgumentException(name);
        }
    }

    @Override
    public void init(int mode, Key key, AlgInputParams params, SecureRandom random) throws InvalidAlgorithmParameterException {
        char[] password;
        if (key instanceof PasswordKey) {
            password = ((PasswordKey) key).getPassword();
        } else if (key instanceof SecretKey) {
            // A PBE key's RAW encoding is its password.
            byte[] data = ((SecretKey) key).getKeyData();
            password = new char[data.length];
            for (int i = 0; i < data.length; i++) {
                password[i] = (char) (data[i] & 0xff);
            }
            Arrays.fill(data, (byte) 0);
        } else {
            throw new com.rsa.crypto.InvalidKeyException("Expected a password key.");
        }
        byte[] salt = params == null ? null : (byte[]) params.get("salt");
        Object iterations = params == null ? null : params.get("iterCount");
        if (salt == null || !(iterations instanceof Integer) || (Integer) iterations < 1) {
            throw new InvalidAlgorithmParameterException("PBE needs a salt and an iteration count.");
        }
        PBEParametersGenerator generator;
        byte[] passwordBytes;
        if (scheme.equals("PKCS12")) {
            generator = new PKCS12ParametersGenerator(digest(digest));
            passwordBytes = PBEParametersGenerator.PKCS12PasswordToBytes(password);
        } else if (scheme.equals("PKCS5")) {
            generator = new PKCS5S1ParametersGenerator(digest(digest));
            passwordBytes = PBEParametersGenerator.PKCS5PasswordToBytes(password);
        } else {
            generator = new PKCS5S2ParametersGenerator(digest(digest));
            passwordBytes = PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password);
        }
        Arrays.fill(password, '\0');
        generator.init(passwordBytes, salt, (Integer) iterations);
        boolean stream = cipherName.equals("RC4");
        byte[] keyBytes;
        byte[] iv;
        if (scheme.equals("PKCS5V2") || stream) {
            keyBytes = ((KeyParameter) generator.generateDerivedParameters(keyBits)).getKey();
            iv = stream ? null : (byte[]) params.get("iv");
            if (!stream && iv == null) {
                throw new InvalidAlgorithmParameterException("IV required.");
            }
        } else {
            CipherParameters derived = generator.generateDerivedParameters(keyBits, cipher.getBlockSize() * 8);
            keyBytes = ((KeyParameter) ((ParametersWithIV) derived).getParameters()).getKey();
            iv = ((ParametersWithIV) derived).getIV();
        }
        // The generator reads the password as it derives, so it is wiped only now.
        Arrays.fill(passwordBytes, (byte) 0);
        AlgorithmParameterSpec spec = iv == null ? null
                : cipherName.equals("RC2") ? new RC2ParameterSpec(keyBits, iv) : new IvParameterSpec(iv);
        try {
            cipher.init(mode == 1 ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE,
                    new SecretKeySpec(keyBytes, cipherName), spec);
        } catch (java.security.InvalidKeyException e) {
            throw new com.rsa.crypto.InvalidKeyException(e.getMessage(), e);
        } catch (java.security.InvalidAlgorithmParameterException e) {
            throw new InvalidAlgorithmParameterException(e.getMessage());
        } finally {
            Arrays.fill(keyBytes, (byte) 0);
        }
        this.params = params;
    }

    @Override
    public void updateAAD(byte[] aad, int offset, int length) {
        throw new IllegalStateException("No AAD for PBE ciphers.");
    }
}
