/*
 * Keeps the key manager's small settings in a private SharedPreferences file: the device ID
 * version, the key storage version, the biometric key algorithm, and a cached string and a blob
 * flag for each device ID type. Every getter reads the file afresh, and every setter writes one
 * key and commits it before returning. The device ID type code picks which key is touched; unknown
 * codes read as "" and change nothing.
 */
package com.rsa.securidlib.android.database;

import android.content.Context;
import android.content.SharedPreferences;

public class DataKeySettings {
	
	
	/**
	 * Created on the first getInstance call and shared by every later caller.
	 */
	private static DataKeySettings instance = null;
	private static final String TAG = "com.rsa.securidlib.android.v.zz";
	private Context context;

	/**
	 * Codes passed as deviceIDType; 0 is not among them, and both setters return early on it.
	 */
	public static final class DeviceIdType
	{
	    public static final int HWSN      =         4;
	    public static final int MAC       =         3;
	    public static final int ALT_IMEI  =         2;
	    public static final int IMEI      =         1;
	}
	
	private DataKeySettings(Context context) {
		this.context = context;
	}
	
	public static DataKeySettings getInstance(Context context) {
		// Only the first call's Context is kept; the Context given to later calls is ignored.
		if(instance == null)
			instance = new DataKeySettings(context);
		
		return instance;
	}

	public final SharedPreferences  getPreferences() {
		// Looked up on each access rather than held, so a read sees whatever was last committed.
		SharedPreferences p = context.getSharedPreferences("DataKeySetting", Context.MODE_PRIVATE);
		
		return p;
	}
	
	/**
	 * Returns the stored device ID version, 0 if none is stored.
	 */
	 public final int getDeviceIdVersion() {
		SharedPreferences prefs = getPreferences();
		
		int v = prefs.getInt("AppSetting_DEVICE_ID_VERSION", 0);
		
		return v;
	}
	public final void setDeviceIdVersion(int version) {
		SharedPreferences settings = getPreferences();
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putInt("AppSetting_DEVICE_ID_VERSION", version);
	    // commit() writes synchronously, so a getDeviceIdVersion call right after returns the new
	    // value.
	    editor.commit();
	}
	
	
	/**
	 * 
	 * @return the stored key storage version; 0 means the key is kept in the database
	 */
	 public final int getKeystoreVersion() {
        SharedPreferences prefs = getPreferences();
		
		// On Android M and later, DatabaseKeyManager.getKeyStorage picks the keystore store for
		// any non-zero value; below M it ignores this value.
		int v = prefs.getInt("AppSetting_KEYSTORE_VERSION", 0);
		
		return v;
	}
	public final void setKeystoreVersion(int version) {
		SharedPreferences settings = getPreferences();
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putInt("AppSetting_KEYSTORE_VERSION", version);
	    editor.commit();
	}

	/**
	 *   Returns the stored algorithm of the biometric key, or an empty string.
	 */
	 public final String getBiometricKeyAlg() {
		SharedPreferences prefs = getPreferences();
		
		String cachedVal = prefs.getString("AppSetting_BIOMETRICKEY_ALG", "");
		
		return cachedVal;
	}
	/**
	 * Returns the cached device ID of the given type.
	 * 
	 * @param deviceIDType
	 * @return The cached value, or an empty string if none is cached.
	 */
	 public final String getCachedDeviceId(int deviceIDType) {
		SharedPreferences prefs = getPreferences();
		
		String cachedVal = "";
		
		// A code matching no branch, for example 5, leaves cachedVal as "".
		if(deviceIDType == DeviceIdType.IMEI)
			cachedVal = prefs.getString("AppSetting_CachedIMEI", "");
		else if (deviceIDType == DeviceIdType.MAC)
			cachedVal = prefs.getString("AppSetting_CachedMAC", "");
		else if (deviceIDType == DeviceIdType.ALT_IMEI)
			cachedVal = prefs.getString("AppSetting_CachedAltIMEI", "");
		else if (deviceIDType == DeviceIdType.HWSN)
			cachedVal = prefs.getString("AppSetting_CachedHWSN", "");
		
		return cachedVal;
	}
	/**
	 * Remember a value of deviceID in the cache.
	 * @param deviceIDType
	 * @param value The cached value.
	 */
	 public final void setCachedDeviceId(int deviceIDType, String value) {
		// null is stored as "", so a later getCachedDeviceId cannot tell it from an empty value.
		if(value == null)
			value = "";
		
		// Other unknown codes still open an editor and commit it with no key changed.
		if (deviceIDType == 0)
			return;
		
		SharedPreferences settings = getPreferences();
		SharedPreferences.Editor editor = settings.edit();
		
		if(deviceIDType == DeviceIdType.IMEI)
			editor.putString("AppSetting_CachedIMEI", value);
		else if (deviceIDType == DeviceIdType.MAC)
			editor.putString("AppSetting_CachedMAC", value);
		else if (deviceIDType == DeviceIdType.ALT_IMEI)
			editor.putString("AppSetting_CachedAltIMEI", value);
		else if (deviceIDType == DeviceIdType.HWSN)
			editor.putString("AppSetting_CachedHWSN", value);
		
		editor.commit();
	}
	
	 public final void setDeviceIdBlob(int deviceIDType, boolean value) {
		// As in setCachedDeviceId, 0 writes nothing and any unknown code commits an empty edit.
		if(deviceIDType == 0)
			return;
		
		SharedPreferences settings = getPreferences();
		SharedPreferences.Editor editor = settings.edit();
		
		if(deviceIDType == DeviceIdType.IMEI)
			editor.putBoolean("AppSetting_IMEI_Blob", value);
		else if (deviceIDType == DeviceIdType.MAC)
			editor.putBoolean("AppSetting_MAC_Blob", value);
		else if (deviceIDType == DeviceIdType.ALT_IMEI)
			editor.putBoolean("AppSetting_AltIMEI_Blob", value);
		else if (deviceIDType == DeviceIdType.HWSN)
			editor.putBoolean("AppSetting_HWSN_Blob", value);
		
		editor.commit();
	}
	
	/**
	 *   Stores the algorithm of the biometric key.
	 */
	 public final void setBiometricKeyAlg(String alg) {
		SharedPreferences settings = getPreferences();
		SharedPreferences.Editor editor = settings.edit();
		
		// Passing null here removes the key, so getBiometricKeyAlg then returns "".
		editor.putString("AppSetting_BIOMETRICKEY_ALG", alg);
		
		editor.commit();
	}
}
