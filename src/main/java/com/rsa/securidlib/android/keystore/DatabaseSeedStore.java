/*
 * Keeps a device-bound seed in four record slots of an SQLite database, encrypted under key parts
 * that CryptoEngine derives from device identifiers. readRecords returns the slots as a Vector:
 * slot 0 holds the seed encrypted under key part 0, and slot 3 holds it under key part 2.
 * initKeyStore creates a random 16-byte seed on an empty store, and loadSeeds recovers it by
 * trying slot 0, then slot 3. refreshSeeds and upgradeKeyStore re-encrypt the seed under the
 * current key parts. Alongside each blob the methods record in DataKeySettings which identifier
 * types have a blob, and their finally blocks zeroize the blob arrays after the write.
 */
package com.rsa.securidlib.android.keystore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rsa.securidlib.android.database.DataKeySettings;
import com.rsa.securidlib.crypto.ByteZeroizer;
import com.rsa.securidlib.crypto.engine.CryptoEngine;
import com.rsa.securidlib.exceptions.DatabaseException;
import com.rsa.securidlib.exceptions.DecryptFailException;
import com.rsa.securidlib.exceptions.DeviceIDInaccessibleException;
import com.rsa.securidlib.exceptions.EncryptFailException;
import com.rsa.securidlib.exceptions.InvalidParameterException;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

/**
 * Secure Storage Implementation to store Seeds in an SQLite Database.
 *
 */
public final class DatabaseSeedStore extends SeedStoreBase implements SeedStore {

    /**
     * Constructor.
     *
     * @param ctx
     *            The Context used to load the data key settings.
     */
    public DatabaseSeedStore(Context ctx) throws InvalidParameterException {
        // A null context is rejected before DataKeySettings is touched, so settings is never left
        // unset by a successful construction.
        if (ctx == null) {
            throw new InvalidParameterException();
        }

        // Every method below records identifier flags through this settings object.
        this.settings = DataKeySettings.getInstance(ctx);
    }

    /**
     * Returns the decrypted seed, or null when the store was empty and has just been initialized.
     * Every failure leaves as DecryptFailException: DeviceIDInaccessibleException keeps its
     * message code, and encryption, database and zeroize errors map to 2001, 2003 and 2005.
     */
    @Override
    public byte[] loadSeeds(SQLiteDatabase database) throws DecryptFailException,
            InvalidParameterException {

        Vector data = null;
        final int slot0 = 0;
        final int slot2 = 2;
        final int slot3 = 3;
        // getKeyParts must supply entries 0, 1 and 2, so fewer than three entries is treated as
        // inaccessible.
        final int minKeyParts = 3;
        byte[] outBlob1 = null;
        byte[] decrypted = null;
        byte[] decrypted2 = null;
        byte[] decrypted0 = null;
        byte[] outBlob3 = null;
        byte[] keypart0 = null;
        byte[] keypart1 = null;
        byte[] keypart2 = null;

        try {
            data = readRecords(database);
            // Each method indexes slots 0 to 3 of the vector from readRecords, so it must hold at
            // least four entries.
            outBlob1 = (byte[]) (data.get(slot0));
            outBlob3 = (byte[]) (data.get(slot3));

            Vector v0 = CryptoEngine.getInstance().getKeyParts();

            if (v0 == null || v0.size() < minKeyParts) {
                throw new DeviceIDInaccessibleException("1005");
            }

            keypart0 = (byte[]) (v0.get(0));
            keypart1 = (byte[]) (v0.get(1));
            keypart2 = (byte[]) (v0.get(slot2));

            // check out if database is initialized or not
            if (outBlob1 == null && outBlob3 == null) {
                // With both slots empty the store counts as uninitialized. The engine key is
                // cleared, a blob is written for each present key part, and null is returned
                // because decrypted is still unset.
                CryptoEngine.getInstance().setKey(null);

                if (keypart0 != null) {
                    outBlob1 = CryptoEngine.getInstance().encrypt(null, keypart0);
                    settings.setDeviceIdBlob(DataKeySettings.DeviceIdType.IMEI, true);
                }

                if (keypart1 != null) {
                    // Key part 1 only records a flag and never gets a blob.
                    settings.setDeviceIdBlob(DataKeySettings.DeviceIdType.MAC, false);
                }

                if (keypart2 != null) {
                    outBlob3 = CryptoEngine.getInstance().encrypt(null, keypart2);
                    settings.setDeviceIdBlob(DataKeySettings.DeviceIdType.HWSN, true);
                }

                data.set(slot0, outBlob1);
                data.set(1, null);
                data.set(slot2, null);
                data.set(slot3, outBlob3);
                writeRecords(database, data);
                return decrypted;
            }

            // check to see if referencing preferences is correct to unlock key
            // store
            if (outBlob1 != null && keypart0 != null) {
                try {
                    // A failed decryption of slot 0 is not fatal; it leaves decrypted null so slot
                    // 3 is tried next.
                    decrypted2 = CryptoEngine.getInstance().decrypt(outBlob1, keypart0);
                } catch (DecryptFailException dfe) {
                    decrypted2 = null;
                }
                decrypted = decrypted2;
            }

            // Slot 3 is tried only when slot 0 gave nothing, and a failure here ends the load with
            // code 1003.
            if (decrypted == null && outBlob3 != null && keypart2 != null) {
                try {
                    decrypted0 = CryptoEngine.getInstance().decrypt(outBlob3, keypart2);
                } catch (DecryptFailException dfe) {
                    DeviceIDInaccessibleException dfe1 = new DeviceIDInaccessibleException(
                            "1003");
                    throw dfe1;
                }
                decrypted = decrypted0;
            }

            // keep whichever decryption produced a non-empty seed
            if (((decrypted == null) || (decrypted != null && decrypted.length <= 0)) &&
                    ((decrypted0 == null) || (decrypted0 != null && decrypted0.length <= 0))) {
                // An empty result counts as a failure. For example, if slot 0 decrypts to a
                // zero-length array, decrypted is non-null, so slot 3 is skipped, decrypted0 stays
                // null, and this branch clears decrypted, giving 1001.
                decrypted = null;
            } else {
                decrypted = (decrypted0 != null && decrypted0.length > 0) ? decrypted0
                        : decrypted;
            }

            // Thrown when neither slot yields a non-empty seed.
            if (decrypted == null) {
                DeviceIDInaccessibleException e = new DeviceIDInaccessibleException("1001");
                throw e;
            }

            // If slot 3 is missing but key part 2 is now available, the recovered seed is
            // back-filled into slot 3.
            if (outBlob3 == null && keypart2 != null) {
                outBlob3 = CryptoEngine.getInstance().encrypt(decrypted, keypart2);
                settings.setDeviceIdBlob(DataKeySettings.DeviceIdType.HWSN, true);
            }

            // Slots 1 and 2 are cleared on every successful load.
            data.set(slot0, outBlob1);
            data.set(1, null);
            data.set(slot2, null);
            data.set(slot3, outBlob3);
            writeRecords(database, data);

        } catch (EncryptFailException efe) {
            throw new DecryptFailException("2001");
        } catch (DeviceIDInaccessibleException die) {
            throw new DecryptFailException(die.getMessage());
        } catch (DatabaseException dbe) {
            throw new DecryptFailException("2003");
        } finally {
            try {
                // Zeroizing runs after writeRecords has been called. The returned seed is not
                // zeroized here; the caller owns it.
                if (outBlob1 != null) {
                    ByteZeroizer.zeroize(outBlob1);
                }

                if (outBlob3 != null) {
                    ByteZeroizer.zeroize(outBlob3);
                }
            } catch (EncryptFailException e) {
                throw new DecryptFailException("2005");
            }
        }
        return decrypted;
    }

    /**
     * Re-encrypts the seed under the current key parts. Only DeviceIDInaccessibleException
     * escapes; parameter, database and encryption errors are swallowed and leave the records
     * unwritten.
     */
    @Override
    public void refreshSeeds(SQLiteDatabase database)
            throws DeviceIDInaccessibleException {

        Vector seedVector = null;
        byte[] outBlob1 = null;
        byte[] outBlob2 = null;
        byte[] outBlob3 = null;
        byte[] outBlob4 = null;
        byte[] devId0 = null;
        byte[] imei = null;
        byte[] mac = null;
        byte[] hwsn = null;

        try {
            seedVector = readRecords(database);
            outBlob1 = (byte[]) seedVector.get(0);
            outBlob2 = (byte[]) seedVector.get(1);
            outBlob3 = (byte[]) seedVector.get(2);
            outBlob4 = (byte[]) seedVector.get(3);

            Vector v0 = CryptoEngine.getInstance().getKeyParts();
            imei = (byte[]) v0.get(0);
            mac = (byte[]) v0.get(1);
            hwsn = (byte[]) v0.get(2);

            // Entry 1 of getKeyInfo is an extra candidate key, and the method gives up only when
            // it and all three key parts are absent.
            byte[] deviceId0 = (byte[]) CryptoEngine.getInstance().getKeyInfo().get(1);
            if (imei == null && mac == null && hwsn == null && deviceId0 == null) {
                throw new DeviceIDInaccessibleException();
            }

            // Appending the key makes the search below try it as a fourth candidate after the key
            // parts.
            v0.add(deviceId0);
            Iterator<byte[]> i0 = seedVector.iterator();

            // For each non-null slot blob, every non-null candidate key is tried until one
            // decrypts. The whole search stops only when the key that worked equals key part 0.
            search:
            while (i0.hasNext()) {
                // To find which column stores the imbedded seed.
                byte outBlob[] = i0.next();
                if (outBlob != null) {
                    Iterator<byte[]> iter0 = v0.iterator();
                    while (iter0.hasNext()) {
                        byte devId[] = iter0.next();
                        if (devId != null) {
                            try {
                                // devId0 holds the latest successful plaintext. A failed attempt
                                // leaves it unchanged, and a later successful match overwrites an
                                // earlier one.
                                devId0 = CryptoEngine.getInstance().decrypt(outBlob, devId);

                                // Arrays.equals compares contents, and a null imei never matches a
                                // non-null key, so without key part 0 the search runs over every
                                // blob.
                                if (Arrays.equals(devId, imei)) {
                                    // The blob decrypted with key part 0 becomes the slot 0 blob.
                                    outBlob1 = outBlob.clone();
                                    break search;
                                }
                            } catch (DecryptFailException dfe) {
                                // try the next key part
                            }
                        }
                    }
                }
            }

            // A recovered seed goes into slot 3 under key part 2 when that slot is empty.
            // Otherwise, with key part 0 present, it is re-encrypted into slot 0.
            if (devId0 != null && outBlob4 == null && hwsn != null) {
                outBlob4 = CryptoEngine.getInstance().encrypt(devId0, hwsn);
                settings.setDeviceIdBlob(DataKeySettings.DeviceIdType.HWSN, true);
            } else if (devId0 != null && outBlob4 == null && imei != null) {
                outBlob1 = CryptoEngine.getInstance().encrypt(devId0, imei);
                settings.setDeviceIdBlob(DataKeySettings.DeviceIdType.IMEI, true);
            }
            // Slots 1 and 2 are kept only when a seed was found, slot 3 is still empty and key
            // part 0 is absent. In every other case they are cleared.
            boolean keepOld = devId0 != null && outBlob4 == null && imei == null;

            // The MAC and ALT_IMEI flags are cleared whether or not a seed was found.
            settings.setDeviceIdBlob(DataKeySettings.DeviceIdType.MAC, false);
            settings.setDeviceIdBlob(DataKeySettings.DeviceIdType.ALT_IMEI, false);
            seedVector.set(0, outBlob1);
            seedVector.set(1, keepOld ? outBlob2 : null);
            seedVector.set(2, keepOld ? outBlob3 : null);
            seedVector.set(3, outBlob4);
            writeRecords(database, seedVector);
        } catch (InvalidParameterException e) {
            // ignored
        } catch (DatabaseException e) {
            // ignored
        } catch (EncryptFailException e) {
            // ignored
        } finally

        {
            // Cleanup errors are swallowed so they cannot mask the outcome of the refresh.
            try {
                if (devId0 != null) {
                    ByteZeroizer.zeroize(devId0);
                }

                if (outBlob1 != null) {
                    ByteZeroizer.zeroize(outBlob1);
                }

                if (outBlob2 != null) {
                    ByteZeroizer.zeroize(outBlob2);
                }

                if (outBlob3 != null) {
                    ByteZeroizer.zeroize(outBlob3);
                }

                if (outBlob4 != null) {
                    ByteZeroizer.zeroize(outBlob4);
                }
            } catch (EncryptFailException efe) {
                // TODO: Shall we ignore the error just cleaning up memory?
            } catch (InvalidParameterException e) {
                // TODO: Shall we ignore the error just cleaning up memory?
            }
        }
    }

    /**
     * Recovers the seed with loadSeeds, switches the biometric key algorithm setting and
     * re-encrypts the seed into slots 0 and 3. Every checked failure except a missing key part is
     * swallowed.
     */
    @Override
    public void upgradeKeyStore(Context ctx, SQLiteDatabase database)
            throws DeviceIDInaccessibleException {
        byte[] outBlob0 = null;
        byte[] outBlob3 = null;
        byte[] seed0 = null;
        byte[] keypart0 = null;
        byte[] keypart2 = null;



        try {
            seed0 = loadSeeds(database);
            // Records are read after loadSeeds, which may already have written them.
            Vector data = readRecords(database);
            outBlob0 = (byte[]) data.get(0);
            outBlob3 = (byte[]) data.get(3);
            DataKeySettings dksi = DataKeySettings.getInstance(ctx);
            // The algorithm setting is changed before any key part check, so it persists even if
            // the upgrade stops below.
            dksi.setBiometricKeyAlg("PBKDF");

            Vector v0 = CryptoEngine.getInstance().getKeyParts();
            keypart0 = (byte[]) (v0.get(0));
            keypart2 = (byte[]) (v0.get(2));

            // This exception is not among the caught types below, so it reaches the caller.
            if (keypart0 == null && keypart2 == null) {
                throw new DeviceIDInaccessibleException();
            }

            // re-encrypt the seed with the available key parts
            if (seed0 != null) {
                if (keypart2 != null) {
                    outBlob3 = CryptoEngine.getInstance().encrypt(seed0, keypart2);
                }

                if (keypart0 != null) {
                    outBlob0 = CryptoEngine.getInstance().encrypt(seed0, keypart0);
                    // Only the IMEI flag is set here; the HWSN flag keeps its previous value.
                    settings.setDeviceIdBlob(DataKeySettings.DeviceIdType.IMEI, true);
                }
            }
            data.set(0, outBlob0);
            data.set(1, null);
            data.set(2, null);
            data.set(3, outBlob3);
            writeRecords(database, data);
        } catch (InvalidParameterException e) {
            // do nothing!
        } catch (DatabaseException e) {
            // do nothing!
        } catch (EncryptFailException e) {
            // do nothing!
        } catch (DecryptFailException e) {
            // do nothing!
        } finally {
            // The recovered seed is zeroized together with both blobs after the write.
            try {
                if (seed0 != null) {
                    ByteZeroizer.zeroize(seed0);
                }

                if (outBlob0 != null) {
                    ByteZeroizer.zeroize(outBlob0);
                }

                if (outBlob3 != null) {
                    ByteZeroizer.zeroize(outBlob3);
                }
            } catch (EncryptFailException efe) {
                // TODO: Shall we ignore the error just cleaning up memory?
            } catch (InvalidParameterException e) {
                // TODO: Shall we ignore the error just cleaning up memory?
            }
        }
    }

    /**
     * Creates and stores a new seed only when slots 0 and 3 are both empty; an already initialized
     * store is left untouched. Parameter, database and encryption errors all surface as
     * DeviceIDInaccessibleException.
     */
    @Override
    public void initKeyStore(SQLiteDatabase database) throws DeviceIDInaccessibleException {

        final int slot0 = 0;
        final int slot2 = 2;
        final int slot3 = 3;
        final int minKeyParts = 3;
        Vector v0 = null;
        byte[] outBlob1 = null;
        byte[] outBlob3 = null;
        byte[] keypart0 = null;
        byte[] keypart1 = null;
        byte[] keypart2 = null;
        // 16 bytes, filled from SecureRandom only on the initialization path.
        byte[] seed = new byte[16];

        try {
            Vector data = readRecords(database);
            outBlob1 = (byte[]) (data.get(slot0));
            outBlob3 = (byte[]) (data.get(slot3));
            // check out if database is initialized or not
            if (outBlob1 == null && outBlob3 == null) {
                // Key parts are fetched only on the initialization path, so an initialized store
                // needs no device identifiers here.
                v0 = CryptoEngine.getInstance().getKeyParts();
                if (v0 == null || v0.size() < minKeyParts) {
                    throw new DeviceIDInaccessibleException();
                }

                keypart0 = (byte[]) (v0.get(0));
                keypart1 = (byte[]) (v0.get(1));
                keypart2 = (byte[]) (v0.get(slot2));

                // At least one key part must be present, otherwise no blob could be written.
                if (keypart0 == null && keypart1 == null && keypart2 == null) {
                    throw new DeviceIDInaccessibleException();
                }

                new SecureRandom().nextBytes(seed);
                // The engine key is set to the new seed before any blob is produced.
                CryptoEngine.getInstance().setKey(seed);
                if (keypart0 != null) {
                    outBlob1 = CryptoEngine.getInstance().encrypt(seed, keypart0);
                    settings.setDeviceIdBlob(DataKeySettings.DeviceIdType.IMEI, true);
                }

                if (keypart1 != null) {
                    settings.setDeviceIdBlob(DataKeySettings.DeviceIdType.MAC, false);
                }

                if (keypart2 != null) {
                    outBlob3 = CryptoEngine.getInstance().encrypt(seed, keypart2);
                    settings.setDeviceIdBlob(DataKeySettings.DeviceIdType.HWSN, true);
                }

                // As in loadSeeds, slots 1 and 2 are cleared and only slots 0 and 3 carry the
                // seed.
                data.set(slot0, outBlob1);
                data.set(1, null);
                data.set(slot2, null);
                data.set(slot3, outBlob3);
                writeRecords(database, data);
            }
        } catch (InvalidParameterException e) {
            throw new DeviceIDInaccessibleException();
        } catch (DatabaseException e) {
            throw new DeviceIDInaccessibleException();
        } catch (EncryptFailException e) {
            throw new DeviceIDInaccessibleException();
        } finally {
            try {
                // Both blob arrays are zeroized after the write, and errors during cleanup are
                // ignored.
                if (outBlob1 != null) {
                    ByteZeroizer.zeroize(outBlob1);
                }

                if (outBlob3 != null) {
                    ByteZeroizer.zeroize(outBlob3);
                }
            } catch (EncryptFailException efe) {
                // TODO: Shall we ignore the error just cleaning up memory?
            } catch (InvalidParameterException e) {
                // TODO: Shall we ignore the error just cleaning up memory?
            }
        }
    }
}
