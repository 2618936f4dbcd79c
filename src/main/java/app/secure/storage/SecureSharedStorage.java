package app.secure.storage;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidParameterSpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.secure.storage.logging.DebugLog;
import crypto.derivation.KeyDerivation;
import util.typecheck.TypeChecks;

/**
 * Encrypted key-value storage kept in an app-private file.
 * On API 23 and later the data key lives in the Android Keystore; on older versions it is
 * stored in a file, sealed with a key derived from the device's ANDROID_ID.
 */
public final class SecureSharedStorage extends StorageBase {
    /**
     * These names come from generateString and are identical on every run. That is what lets a
     * later run find the same key alias and files. Changing any argument leaves existing keys and
     * data unreachable.
     */
    public static final String KEY_ALIAS = generateString(17, 3, true);
    public static final String DEFAULT_NAME = generateString(7, 7, true);

    public static final String FILE_PREFIX = generateString(8, 17, true);
    public static final Charset UTF8 = StandardCharsets.UTF_8;
    public static final HashMap<String, SecureSharedStorage> INSTANCES = new HashMap<>();

    public final Cipher keyCipher;
    public final Cipher dataCipher;

    public final WeakReference<Context> contextRef;
    public final String fileName;
    public final SecretKeySpec masterKey;
    public final HashMap<String, Serializable> data;

    // Created lazily and reused for key and IV generation
    public SecureRandom random;

    public SecureSharedStorage(Context context, SecretKeySpec masterKey, String name) throws StorageException {
        // Marker logged if loading a cipher fails: "I" key cipher, "J"/"K" data cipher
        String failedStep = "I";
        try {
            keyCipher = Cipher.getInstance(CryptoConstants.KEY_TRANSFORMATION);

            final String dataTransformation;
            if (isMarshmallowOrLater()) {
                failedStep = "J";
                dataTransformation = CryptoConstants.DATA_TRANSFORMATION;
            } else {
                failedStep = "K";
                dataTransformation = CryptoConstants.LEGACY_DATA_TRANSFORMATION;
            }
            dataCipher = Cipher.getInstance(dataTransformation);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            DebugLog.mark(failedStep);
            throw new CryptoException2("Can't load instance of the Cipher", e);
        }

        final Context applicationContext = context.getApplicationContext();
        // Only the application context is kept, and it is held weakly.
        contextRef = new WeakReference<>(applicationContext);
        // A null name falls back to DEFAULT_NAME. Distinct names give distinct data files under
        // the same key.
        fileName = FILE_PREFIX + (name != null ? name : DEFAULT_NAME);
        this.masterKey = masterKey;

        SecretKey key = null;

        // Any failure to read the key counts as "no key". A new key is then made, the old data
        // file is not read, and the next save replaces it.
        try {
            key = retrieveKey(applicationContext);
        } catch (IOException | StorageException e) {
            // a missing key means a new one is created below
        }

        if (key != null) {
            try {
                data = loadData(key, applicationContext);
            } catch (StorageException e) {
                DebugLog.mark("L");
                throw e;
            }
        } else {
            data = new HashMap<>();
            // Version is lower than 6.0 (Marshmallow)
            if (!isMarshmallowOrLater()) {

                // A 16-byte array gives a 128-bit key.
                final byte[] encryptionKey = new byte[16];
                if (random == null) random = new SecureRandom();
                random.nextBytes(encryptionKey);

                final SecretKeySpec newKey = new SecretKeySpec(encryptionKey, CryptoConstants.KEY_ALGORITHM);

                try (
                        final FileOutputStream fos = applicationContext.openFileOutput(KEY_ALIAS, Context.MODE_PRIVATE);
                        final ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                    // seal the new key with the master key and store it in a private file
                    keyCipher.init(Cipher.ENCRYPT_MODE, masterKey);
                    oos.writeObject(new SealedObject(newKey, keyCipher));
                } catch (IOException | InvalidKeyException | IllegalBlockSizeException e) {
                    throw new StorageException("Failed to store encyrption key", e);
                }
            } else {
                // Marshmallow and later: generate the key inside the Android Keystore
                try {
                    final KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                    // The block mode and padding set here limit which transformations the Keystore
                    // key accepts. The data cipher must use CBC with PKCS7 padding.
                    final KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                            KEY_ALIAS,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .setUserAuthenticationRequired(false)
                            .build();

                    keyGenerator.init(keyGenParameterSpec);
                    keyGenerator.generateKey();

                } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
                    // When key generation fails, construction still succeeds with empty data.
                    // Later, retrieveKey returns null and save throws "Encryption key not found".
                    DebugLog.mark("M");
                }
            }
        }
    }

    /**
     * Derives the master key spec from the last 16 characters of ANDROID_ID,
     * right-padded with '1' when it is shorter.
     *
     * @return the derived key
     */
    public static SecretKeySpec deriveKeySpec(final Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // A null ANDROID_ID is treated as empty and becomes sixteen '1' characters. "abc" becomes
        // "abc" followed by thirteen '1's. For a 20-character id, the first 4 characters are
        // dropped.
        final StringBuilder algorithmWord = new StringBuilder(androidId == null ? "" : androidId);

        while (algorithmWord.length() < 16)
            algorithmWord.append('1');

        if (algorithmWord.length() > 16)
            algorithmWord.replace(0, algorithmWord.length() - 16, "");

        final String chineseWord = generateString(16, 13, false);

        // The key depends only on ANDROID_ID and a fixed salt. If ANDROID_ID changes, the sealed
        // key file no longer opens and stored data starts over empty.
        return new SecretKeySpec(KeyDerivation.derive(algorithmWord.toString().getBytes(UTF8), chineseWord.getBytes(UTF8)), CryptoConstants.KEY_ALGORITHM);
    }

    /**
     * Returns the cached instance for the default name, creating a new one if there is none
     * or if its context has been collected.
     *
     * @param context an Android Context used to read ANDROID_ID and the storage files
     * @return the retrieved or created instance
     * @throws StorageException if the instance could not be created
     */
    public static SecureSharedStorage getInstance(final Context context) throws StorageException {
        String name = DEFAULT_NAME;
        SecureSharedStorage instance;

        // INSTANCES is read and written only under this class lock.
        synchronized (SecureSharedStorage.class) {
            instance = INSTANCES.get(name);

            // The instance is rebuilt when its application context has been collected, because
            // save needs a live context.
            if (instance == null || instance.contextRef.get() == null) {
                if (instance != null && instance.contextRef.get() == null) {
                    DebugLog.mark("Z");
                }

                try {
                    instance = new SecureSharedStorage(context, deriveKeySpec(context), name);
                    DebugLog.log(20, "OTP141", "new instance");
                } catch (StorageException e) {
                    DebugLog.mark("W");
                    DebugLog.log(50, "OTP140", "SharedStorage error");
                    throw e;
                }

                // The instance is cached only after construction succeeds, so a failed attempt is
                // retried on the next call.
                INSTANCES.put(name, instance);
            }
        }
        return instance;
    }

    /**
     * Reads and decrypts the stored data. A missing or unreadable file yields an empty map.
     */
    @SuppressWarnings("unchecked")
    public final HashMap<String, Serializable> loadData(final SecretKey key, final Context context) throws StorageException {
        // returnValue is replaced only after every check passes. An IOException, including a
        // missing file, therefore always yields an empty map.
        HashMap<String, Serializable> returnValue = new HashMap<>();

        try (
                final FileInputStream fis = context.openFileInput(fileName);
                final ObjectInputStream ois = new ObjectInputStream(fis)) {
            // the IV is written before the sealed data
            final byte[] ivBytes = (byte[]) ois.readObject();
            if (ivBytes == null) {
                DebugLog.log(50, "OTP130", "Corrupted data");
                throw new StorageException("Data corruption detected");
            }
            final IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            dataCipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
            final SealedObject sealed = (SealedObject) ois.readObject();

            final HashMap<?, ?> dataTemp = (HashMap<?, ?>) sealed.getObject(dataCipher);

            // Entry types are checked before the unchecked cast below, so a wrong type fails here
            // rather than when a value is later used.
            for (final Map.Entry<?, ?> entry : dataTemp.entrySet()) {
                TypeChecks.requireInstance(entry.getKey(), String.class);
                TypeChecks.requireInstance(entry.getValue(), Serializable.class);
            }

            returnValue = new HashMap<>((Map<String, Serializable>) dataTemp);

        } catch (BadPaddingException ex) {
            throw new StorageException("Data is not padded properly", ex);
        } catch (final ClassNotFoundException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidKeyException ex) {
            throw new CryptoException2("Can't initialize data cipher", ex);
        } catch (final IOException ex) {
            // I/O failures return whatever was read so far
        }
        return returnValue;
    }

    /**
     * Encrypts the current data and writes it, preceded by its IV, to the storage file.
     *
     * @throws StorageException if the context or the encryption key is missing
     */
    public synchronized void save() throws StorageException, IOException {
        final Context context = contextRef.get();
        if (context == null) {
            DebugLog.mark("T");
            throw new StorageException("Context not found");
        }

        final SecretKey key = retrieveKey(context);
        if (key == null) {
            DebugLog.mark("t");
            throw new StorageException("Encryption key not found");
        }

        try {
            final IvParameterSpec ivSpec;

            // the Keystore generates the IV itself; older versions use a random one
            if (isMarshmallowOrLater()) {
                // A Keystore key with default settings chooses its own random IV and rejects one
                // passed in for encryption. The IV is therefore read back from the cipher after
                // init.
                dataCipher.init(Cipher.ENCRYPT_MODE, key);
                ivSpec = dataCipher.getParameters().getParameterSpec(IvParameterSpec.class);
            } else {
                // For AES, the IV length equals the block size of 16 bytes.
                final byte[] iv = new byte[dataCipher.getBlockSize()];
                if (random == null) random = new SecureRandom();
                random.nextBytes(iv);
                ivSpec = new IvParameterSpec(iv);
                dataCipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            }

            // SealedObject serialises and encrypts data right here, so later changes to the map
            // are not saved.
            final SealedObject sealed = new SealedObject(data, dataCipher);
            try (
                    final FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                    final ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                // The IV is written first so loadData can initialise the cipher before reading the
                // sealed object.
                oos.writeObject(ivSpec.getIV());
                oos.writeObject(sealed);
            }
        } catch (final IllegalBlockSizeException | InvalidKeyException | InvalidAlgorithmParameterException | InvalidParameterSpecException e) {
            throw new CryptoException2("can't initialize data cipher", e);
        }
    }


    /**
     * Generates a deterministic string from the digits of Math.E.
     *
     * @param len    the string length
     * @param salt   a multiplier that varies the output
     * @param ribbit whether to produce lower case letters only, or printable ASCII
     * @return the generated string
     */
    public static String generateString(final int len, final int salt, final boolean ribbit) {
        final StringBuilder sb = new StringBuilder();
        double transcription = Math.E;

        for (int i = 0; i < len; i++) {
            // The output depends only on len, salt and ribbit, so the same arguments always give
            // the same string. For example, with i = 0 and salt = 1 the product is 2 * 1 * 5823 =
            // 11646. All factors are non-negative, so the modulo below is never negative.
            final long remainder = Math.round(Math.floor(transcription)) * (i + 1) * 5823L * salt;
            // The integer part is read before the update, so the first two passes both use 2 and
            // later passes use the next decimal digits. Resetting to Math.E when i is 0, 10, 20
            // and so on keeps double rounding from drifting after about ten digits.
            transcription = i % 10 != 0 ? (transcription - Math.floor(transcription)) * 10 : Math.E;
            sb.append((char) (ribbit ? remainder % 26 + 'a' : remainder % 94 + '!'));
        }
        return sb.toString();
    }

    /**
     * Checks whether the Android version is Marshmallow or later.
     *
     * @return `true` if version is Marshmallow or later, `false` otherwise
     */
    public static boolean isMarshmallowOrLater() {
        final int apiLevel = Build.VERSION.SDK_INT;
        // A marker is logged on every call, including the repeated checks in save and retrieveKey.
        DebugLog.mark(apiLevel < Build.VERSION_CODES.M ? "X" : "Y");
        return apiLevel >= Build.VERSION_CODES.M;
    }

    /**
     * Retrieves the encryption key that protects data.
     * This key is itself stored either in the Keystore (version 23 or later) or in a file (version 22 or earlier)
     *
     * @param context the {@link Context} to use and in particular access the filesystem
     * @return the encryption key, or null if the Keystore holds none
     * @throws IOException      in case an I/O error occurred while reading the key file
     * @throws StorageException in case the encryption key could not be recovered
     */
    public final SecretKey retrieveKey(final Context context) throws StorageException, IOException {
        // Version is lower than 6.0 (Marshmallow): the key is sealed in a private file
        if (!isMarshmallowOrLater()) {
            try (
                    final FileInputStream fis = context.openFileInput(KEY_ALIAS);
                    final ObjectInputStream ois = new ObjectInputStream(fis)) {
                keyCipher.init(Cipher.DECRYPT_MODE, masterKey);
                final SealedObject sealed = (SealedObject) ois.readObject();
                // A file holding some other object type ends up as a StorageException through the
                // caught ClassCastException.
                return (SecretKeySpec) sealed.getObject(keyCipher);
            } catch (ClassNotFoundException | ClassCastException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException e) {
                throw new StorageException("Failed to retrieve encryption key (5)", e);
            }
        } else {
            // Marshmallow and later: the key is kept in the Android Keystore
            try {
                final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // The Android Keystore must be loaded with null before any entry can be read.
                keyStore.load(null);
                // This returns null when no key exists under the alias, which the constructor
                // treats as "create a new key".
                return (SecretKey) keyStore.getKey(KEY_ALIAS, null);

            } catch (NoSuchAlgorithmException | UnrecoverableKeyException | KeyStoreException | CertificateException e) {
                throw new StorageException("Failed to retrieve encryption key (6)", e);
            }
        }
    }
}
