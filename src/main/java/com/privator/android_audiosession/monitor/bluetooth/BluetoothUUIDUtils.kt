package com.privator.android_audiosession.monitor.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context

import com.privator.android_audiosession.extensions.getAliasOrName
import com.privator.android_audiosession.session.AudioCallSession

import java.util.UUID

/**
 * Provides utils methods to save and retrieve a bluetooth uuid valid service.
 * @suppress
 */
internal object BluetoothUUIDUtils {
    /**
     * Retrieves the valid [UUID] of a service for a bluetooth device.
     *
     * @param applicationContext the application context
     * @return the last valid [UUID] as a [String].
     */
    fun getUuidForBluetoothDevice(applicationContext: Context, bluetoothDevice: BluetoothDevice): String? {
        val instance = AudioCallSession.instance
        instance.logger?.info(2, message = "BluetoothUUIDUtils.getUuidForBluetoothDevice | retrieving last valid connection uuid for device ${bluetoothDevice.getAliasOrName()} ...")
        // Entries live in a private preferences file named after this object's class, keyed by
        // device address plus "_uuid"; null when nothing was saved for that address.
        return applicationContext.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE).getString(bluetoothDevice.address.toString() + "_uuid", null)
    }

    /**
     * Saves the valid [UUID] of a service for a bluetooth device.
     *
     * @param applicationContext the application context
     * @param bluetoothDevice the [BluetoothDevice] on which to save the [UUID].
     * @param uuid the valid [UUID] of a service.
     */
    @SuppressLint("ApplySharedPref")
    fun saveUuidForBluetoothDevice(applicationContext: Context, bluetoothDevice: BluetoothDevice, uuid: UUID) {
        val instance = AudioCallSession.instance
        instance.logger?.info(2, message = "BluetoothUUIDUtils.saveUuidForBluetoothDevice | saving valid UUID $uuid for device ${bluetoothDevice.getAliasOrName()} ...")
        // commit() writes synchronously, so the value is stored before this returns, which is why
        // ApplySharedPref is suppressed.
        applicationContext.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE).edit()
                .putString(bluetoothDevice.address.toString() + "_uuid", uuid.toString())
                .commit()
    }

    /**
     * Saves the current time as the last valid connection timestamp for a bluetooth device.
     *
     * @param applicationContext the application context
     * @param bluetoothDevice the [BluetoothDevice] on which to save the timestamp.
     */
    @SuppressLint("ApplySharedPref")
    fun saveLastConnectionForBluetoothDevice(applicationContext: Context, bluetoothDevice: BluetoothDevice) {
        // Read once so the logged and stored timestamps match.
        val now = System.currentTimeMillis()
        val instance = AudioCallSession.instance
        instance.logger?.info(2, message = "BluetoothUUIDUtils.saveLastConnectionForBluetoothDevice | saving last uuid valid connection timestamp $now for device ${bluetoothDevice.getAliasOrName()} ...")
        // Same file as the UUID, under address plus "_last_connection", so both entries for a
        // device share its address prefix.
        applicationContext.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE).edit()
                .putLong(bluetoothDevice.address.toString() + "_last_connection", now)
                .commit()
    }

    /**
     * Retrieves the last valid connection timestamp for a bluetooth device.
     *
     * @param applicationContext the application context
     * @param bluetoothDevice the [BluetoothDevice] to look up.
     * @return the timestamp in milliseconds, 0 if none was saved.
     */
    fun getLastConnectionForBluetoothDevice(applicationContext: Context, bluetoothDevice: BluetoothDevice): Long {
        val instance = AudioCallSession.instance
        instance.logger?.info(2, message = "BluetoothUUIDUtils.getLastConnectionForBluetoothDevice | retrieving last valid connection timestamp for device ${bluetoothDevice.getAliasOrName()} ...")
        // Defaults to 0, so a device never saved counts as older than any recorded connection.
        return applicationContext.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE).getLong(bluetoothDevice.address.toString() + "_last_connection", 0)
    }
}
