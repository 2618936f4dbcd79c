/*
 * Orders bluetooth devices so the most recently connected comes first, using each device's
 * last-connection timestamp saved by BluetoothUUIDUtils. A device with no saved timestamp reads as
 * 0 and sorts after any device that has one.
 */
package com.privator.android_audiosession.monitor.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.privator.android_audiosession.extensions.getAliasOrName
import com.privator.android_audiosession.session.AudioCallSession

import java.util.Comparator

/**
 * A comparator used to sort [BluetoothDevice] in the most recently connected occurred order
 *
 * @property applicationContext The application [Context]
 * @constructor
 */
internal class LastConnectionBluetoothDeviceComparator(private val applicationContext: Context) : Comparator<BluetoothDevice> {
    /**
     * @suppress
     */
    override fun compare(a: BluetoothDevice, b: BluetoothDevice): Int {
        val instance = AudioCallSession.instance
        instance.logger?.verbose(2, message = "LastConnectionBluetoothDeviceComparator.compare | comparing bluetooth device for sorting ${a.getAliasOrName()} | ${b.getAliasOrName()}...")
        // Every comparison reads the preferences once per device, so sorting repeats these reads
        // many times.
        val lastConnectionA = BluetoothUUIDUtils.getLastConnectionForBluetoothDevice(applicationContext, a)
        val lastConnectionB = BluetoothUUIDUtils.getLastConnectionForBluetoothDevice(applicationContext, b)
        // Descending order: with A=2000 and B=1000 this returns -1, so A comes first. Equal
        // timestamps return 0.
        return if (lastConnectionA > lastConnectionB) {
            -1
        } else if (lastConnectionA < lastConnectionB) {
            1
        } else 0
    }
}
