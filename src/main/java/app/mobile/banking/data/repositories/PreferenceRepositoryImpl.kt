/*
 * Keeps the soft token's licence state as keys in one SharedPreferences instance. Every write goes
 * through a private helper that opens an editor, applies the caller's changes and calls apply.
 * Reads go straight to the preferences. PINs are stored per user under a key prefix, and the other
 * values sit under fixed keys.
 */
package app.mobile.banking.data.repositories

import android.content.SharedPreferences
import app.mobile.banking.domain.repositories.PreferenceRepository

/** The soft token's licence state in the app's shared preferences. */
class PreferenceRepositoryImpl(private val preferences: SharedPreferences) : PreferenceRepository {

    /**
     * Reads the TOKEN_SERIAL key, the one saveTokenSerial writes. It gives null if no serial was
     * ever saved or clearLicenseState removed it.
     */
    override suspend fun getStoredRsaSeed(): String? = preferences.getString(TOKEN_SERIAL, null)

    override suspend fun saveTokenSerial(serial: String) = edit { putString(TOKEN_SERIAL, serial) }

    override suspend fun saveInterval(interval: Int) = edit { putInt(TOKEN_INTERVAL, interval) }

    /**
     * Removes only the serial and the interval; the licence, activation and deactivation flags and
     * every stored PIN stay.
     */
    override suspend fun clearLicenseState() = edit { remove(TOKEN_SERIAL).remove(TOKEN_INTERVAL) }

    /**
     * The key is the prefix plus the user code, so user "ABC" maps to "rsa_pin_ABC", the same key
     * savePin and getSavedPin build.
     */
    override suspend fun removePreferences(userCode: String) = edit { remove(PIN + userCode) }

    override suspend fun updateLicenseStatus(active: Boolean) = edit { putBoolean(LICENSE_ACTIVE, active) }

    override suspend fun updateRsaActivation(active: Boolean) = edit { putBoolean(RSA_ACTIVATED, active) }

    override suspend fun setDeactivated(deactivated: Boolean) = edit { putBoolean(DEACTIVATED, deactivated) }

    override suspend fun getSavedPin(userCode: String): String? = preferences.getString(PIN + userCode, null)

    override suspend fun savePin(pin: String, userCode: String) = edit { putString(PIN + userCode, pin) }

    /**
     * The contains check tells a missing count (null) apart from a stored 0. No method here writes
     * RETRY_COUNT.
     */
    override suspend fun getRetryCount(): Int? =
        if (preferences.contains(RETRY_COUNT)) preferences.getInt(RETRY_COUNT, 0) else null

    /**
     * The lambda gets the editor and returns it, so chained calls like remove(...).remove(...) all
     * land in one apply. apply updates memory at once and writes to disk in the background.
     */
    private fun edit(change: SharedPreferences.Editor.() -> SharedPreferences.Editor) {
        preferences.edit().change().apply()
    }

    /**
     * These strings are the stored keys; renaming one makes values already saved under the old
     * name unreadable.
     */
    private companion object {
        const val TOKEN_SERIAL = "rsa_token_serial_number"
        const val TOKEN_INTERVAL = "rsa_token_interval"
        const val LICENSE_ACTIVE = "rsa_license_active"
        const val RSA_ACTIVATED = "rsa_activated"
        const val DEACTIVATED = "rsa_deactivated"
        const val RETRY_COUNT = "rsa_retry_count"
        const val PIN = "rsa_pin_"
    }
}
