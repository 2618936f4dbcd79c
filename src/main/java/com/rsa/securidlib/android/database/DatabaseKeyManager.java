package com.rsa.securidlib.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.rsa.jsafe.provider.JsafeJCE;
import com.rsa.securidlib.android.keystore.DatabaseSeedStore;
import com.rsa.securidlib.android.security.keystore.KeystoreSeedStore;
import com.rsa.securidlib.android.keystore.SeedStore;
import com.rsa.securidlib.crypto.ByteZeroizer;
import com.rsa.securidlib.exceptions.DatabaseException;
import com.rsa.securidlib.exceptions.DecryptFailException;
import com.rsa.securidlib.exceptions.DeviceIDInaccessibleException;
import com.rsa.securidlib.exceptions.EncryptFailException;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.exceptions.InvalidPasswordException;
import com.rsa.securidlib.exceptions.SecurIDLibException;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Manages the database key that protects the token root seeds in the token table, and the
 * session key derived from the user's PIN. The database key is loaded through the key storage
 * selected by the stored keystore version.
 */
public class DatabaseKeyManager
{
    static {
        // deriveKey asks the "JsafeJCE" provider for PBKDF2WithSHA256 by name.
        JsafeJCE.install();
    }

    private static final String TAG = "com.rsa.securidlib.android.v.q";

    public TokenDatabaseHelper databaseHelper;
    public Context context;
    
    private DataKeySettings settings = null;

    public DatabaseKeyManager(Context context)
    {
        if (context == null) {
            throw new InvalidParameterException();
        }

        this.context = context;
        databaseHelper = TokenDatabaseHelper.getInstance(context);
        settings = DataKeySettings.getInstance(context);
    }

    private byte[] loadKeyFromDatabase(SQLiteDatabase hackDb) throws DecryptFailException, InvalidParameterException
    {
        byte[] loadedDbKey = null;

        try {
            if (hackDb == null) {
                throw new DatabaseException();
            }

            loadedDbKey = loadKey(hackDb);

        } catch (EncryptFailException ee) {
            throw new DecryptFailException("4001");

        } catch (DeviceIDInaccessibleException de) {
            throw new DecryptFailException("4002");

        } catch (DatabaseException dbe) {
            throw new DecryptFailException("4003");
        }
        
        return loadedDbKey;
    }

    private byte[] loadKeyFromHelper() throws DecryptFailException
    {
        byte[] loadedDbKey = null;
        
        try {
            if (databaseHelper == null) {
                throw new DatabaseException();
            }

            loadedDbKey = loadKey(databaseHelper.getWritableDatabase());

        } catch (EncryptFailException ee) {
            throw new DecryptFailException("3001");

        } catch (DeviceIDInaccessibleException de) {
            throw new DecryptFailException("3002");

        } catch (DatabaseException dbe) {
            throw new DecryptFailException("3003");
            
        } finally {
            if (databaseHelper != null) {
                databaseHelper.close();
            }
            
        }
        
        return loadedDbKey;
    }
    
    private static byte[] cachedKey = null;
    
    /**
     * Returns a copy of the cached key, or null if no key is cached.
     */
    private synchronized static byte[] getCachedKey()
    {
        byte[] retVal = null;
        if (cachedKey != null) {
            retVal = new byte[cachedKey.length];
            System.arraycopy(cachedKey, 0, retVal, 0, retVal.length);
            
        }
        return retVal;
    }
    
    /**
     * clear that key from memory.  zeroize first
     */
    public synchronized static void clearCachedKey()
    {
        if (cachedKey != null) {
            try {
                ByteZeroizer.zeroize(cachedKey);
            } catch (InvalidParameterException e) {
            } catch (EncryptFailException e) {
            }
        }
        cachedKey = null;
    }

    public synchronized static void initCachedKey(Context context)
    {
        try {
        if (cachedKey == null) {
            DatabaseKeyManager dbKeyManager = new DatabaseKeyManager(context);
            cachedKey = dbKeyManager.loadKeyFromHelper();
        }
        } catch (InvalidParameterException ipe) {
        } catch (DecryptFailException dfe) {
        }
    }

    /**
     * initialize the cached key from a database handle,
     * only if no key is cached yet
     * @param context
     * @param hackDb The database we want to use
     */
    public synchronized static void initCachedKeyFromDatabase(
                                        Context       context,
                                        SQLiteDatabase hackDb)
    {
        try {
            if ( cachedKey == null ) {
                DatabaseKeyManager dbm = new DatabaseKeyManager( context );
                cachedKey = dbm.loadKeyFromDatabase( hackDb );
            }
            
        } catch ( InvalidParameterException ipe ) {
        } catch ( DecryptFailException dfe      ) {            
        }
                
        return;        
    }
    private static final byte[] salt = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 }; // placeholder value
	
    private static ByteZeroizer sessionKey;

    /**
     * Derives the session key from the given PIN and loads the database key
     * with it.
     * 
     */
	public synchronized static void unlockWithPassword(String pin, Context context) {
			if (pin != null && pin.length() > 0) {
	    		sessionKey = new ByteZeroizer(deriveKey(pin));
	    	} else {
	    		sessionKey = new ByteZeroizer(null);
	    	}
		
		new DatabaseKeyManager(context).loadKeyFromHelper();
	}
	
    /**
     * clear the session key from memory.
     * 
     */
	public synchronized static void clearSessionKey() {
		if (sessionKey != null) {
			try {
				sessionKey.clear();
			} catch (InvalidParameterException ipe) {
			} catch (EncryptFailException efe) {
			}
		}
		sessionKey = null;
	}
	
    /**
     * Gets the session key, derived from the PIN with the fixed salt,
     * or null if there is none.
     * 
     */
    public synchronized static byte[] getSessionKey()
    {
        byte[] retVal = null;
        if (sessionKey != null) {
            try {
				retVal = sessionKey.getData();
			} catch (DecryptFailException dfe) {
			} catch (InvalidParameterException ipe) {
			}
        }
        return retVal;
    }
	
	/**
     * Getter method for key. Returns a copy of the cached key, or loads the key
     * through the database helper if none is cached.
     * 
     * @return Stored encryption key.
     */
    public final byte[] getActiveKey()
    {
        byte[] retVal = getCachedKey();
        if (retVal == null) { // if we do not have the cached key, try to
                              // pull it, based on the dbhelper's
                              // connection.
            retVal = loadKeyFromHelper();  
        }
        
        return retVal;
    }
    
    /**
     * Derive a key from a string using PBKDF 2 with SHA256
     * 
     * @param password
     */
    private static byte[] deriveKey(String password) {
    	byte[] retVal = null;
    	if (password != null && password.length() != 0) {
    		try {
				SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithSHA256", "JsafeJCE");
				KeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, 10000, 128);
				SecretKey key = factory.generateSecret(keySpec);
				retVal = key.getEncoded();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (NoSuchProviderException e) {
				e.printStackTrace();
			} catch (InvalidKeySpecException e) {
				e.printStackTrace();
			}

    	}
    	return retVal;
    }
    
	public final SeedStore getKeyStorage() throws InvalidParameterException {
		int keystoreVersion = settings.getKeystoreVersion();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (keystoreVersion != 0)
				return new KeystoreSeedStore(context);
			else
				return new DatabaseSeedStore(context);
		} else {
			return new DatabaseSeedStore(context);
		}
	}
	
    public final byte[] loadKey(SQLiteDatabase db) throws DecryptFailException,
    InvalidParameterException { 
		byte[] key = getKeyStorage().loadKey(db);
		return key;
    }
    
    public final void migrateKeyStorage(SQLiteDatabase db) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			
			try {
				
				KeystoreSeedStore migrationTarget = new KeystoreSeedStore(context);
				migrationTarget.storeKey(db);

			} catch (DecryptFailException e) {
				e.printStackTrace();
			} catch (DeviceIDInaccessibleException e) {
				e.printStackTrace();
			} catch (SecurIDLibException e) {
				e.printStackTrace();
			}
		}

    }
	
	/**
     * Stores the database key through the current key storage.
     * 
     * @param db
     *        Database to store the key in
     * @throws DecryptFailException
     * @throws DeviceIDInaccessibleException 
     */    
    public final void storeKey(SQLiteDatabase db) throws DecryptFailException, 
    	DeviceIDInaccessibleException, InvalidParameterException
    { 	
    	getKeyStorage().storeKey(db);
    }

    /**
     * Change password
     * 
     * Changing the password changes the sessionKey, and the dbkey is stored again
     * with the new session key.
     * 
     */
   public final void changePassword(String oldPassword, String newPassword) throws DatabaseException,
   		DecryptFailException, InvalidParameterException, InvalidPasswordException {
	   
	   SeedStore seedStore = getKeyStorage();
	   /*
	    * only the keystore storage supports a password change.
	    */ 
	   if (seedStore instanceof KeystoreSeedStore) {
	   
		   byte[] oldSessionKey = null;
		   byte[] dbKey = null;
		   byte[] newSessionKey = null;
	       try {
	    	   oldSessionKey = deriveKey(oldPassword);
	    	   if(! matchesSessionKey(oldSessionKey)) {
	    		   throw new InvalidPasswordException();
	    	   }
	           newSessionKey = deriveKey(newPassword);
	    	   // get database key with the old session key
	           if (databaseHelper == null) {
	               throw new DatabaseException();
	           }
	           SQLiteDatabase db = databaseHelper.getWritableDatabase();
	    	   dbKey = ((KeystoreSeedStore)seedStore).loadKey(db);
	    	   // store it again with the new session key
	    	   clearSessionKey();
	    	   try {
	    		   // sets the session key to the new key
	    		   sessionKey = new ByteZeroizer(newSessionKey);
	    	   } catch (EncryptFailException efe) {
				
				  } 
	      	  ((KeystoreSeedStore)seedStore).saveKey(db, dbKey);
			} finally {
				ByteZeroizer.zeroizeQuietly(oldSessionKey);
				ByteZeroizer.zeroizeQuietly(newSessionKey);
				ByteZeroizer.zeroizeQuietly(dbKey);
			}
	   }
   }

	/**
	 * Match this key against the current session key.
	 *
	 * @param key - the key
	 *
	 * @return true if the given key and the session key have matching values.
	 */
	private static boolean matchesSessionKey(byte[] key) {

		byte[] cachedPin = null;
		try {
			cachedPin = getSessionKey();
			if (key == null && cachedPin == null) {
				return true;
			}

			if (key == null || cachedPin == null) {
				return false;
			}

			if (key.length == 0 && cachedPin.length == 0) {
				return true;
			}

			if (cachedPin.length != key.length) {
				return false;
			}

			for (int idx = 0; idx < cachedPin.length; ++idx) {

				if (cachedPin[idx] != key[idx]) {
					return false;
				}
			}

			return true;
		} finally {
			ByteZeroizer.zeroizeQuietly (cachedPin);
		}
	}

}
