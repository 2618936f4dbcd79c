/*
 * Obtains the headset profile proxy, which arrives asynchronously. getHeadsetProfileProxy either
 * answers at once from the cached proxy or asks the adapter, whose answer comes later in
 * onServiceConnected. The cached proxy is the shared state: dispose and the disconnect callback
 * clear it before acting, so a held proxy is closed or reported lost at most once, and the next
 * request asks the adapter again.
 */
package com.privator.android_audiosession.monitor.bluetooth.receiver

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.privator.android_audiosession.monitor.bluetooth.receiver.listener.BluetoothHeadsetProfileProviderRequestListener

/** Asks the Bluetooth adapter for its headset profile proxy and hands it (or its absence) to [listener]. */
internal class BluetoothHeadsetProfileProvider(
    private val applicationContext: Context,
    private val listener: BluetoothHeadsetProfileProviderRequestListener
) : BluetoothProfile.ServiceListener {

    private var bluetoothHeadset: BluetoothHeadset? = null

    /**
     * The adapter is looked up on every access. It is null when the Bluetooth service or its
     * adapter is absent.
     */
    private val adapter: BluetoothAdapter?
        get() = (applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    fun getHeadsetProfileProxy() {
        // A proxy already held is handed back synchronously, without a new request.
        bluetoothHeadset?.let { return listener.onBluetoothHeadsetProfileAvailable(it) }
        val requested = try {
            // A null adapter, a false return or a SecurityException all count as unavailable. A
            // true return only means the request was made: the proxy is then delivered through
            // onServiceConnected.
            adapter?.getProfileProxy(applicationContext, this, BluetoothProfile.HEADSET) == true
        } catch (e: SecurityException) {
            false
        }
        if (!requested) listener.onBluetoothHeadsetProfileUnavailable()
    }

    fun disposeHeadsetProfileProxy() {
        val headset = bluetoothHeadset ?: return
        // The proxy is cleared before it is closed, so a later getHeadsetProfileProxy asks the
        // adapter again.
        bluetoothHeadset = null
        adapter?.closeProfileProxy(BluetoothProfile.HEADSET, headset)
    }

    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        if (profile != BluetoothProfile.HEADSET) return
        val headset = proxy as BluetoothHeadset
        bluetoothHeadset = headset
        listener.onBluetoothHeadsetProfileAvailable(headset)
    }

    override fun onServiceDisconnected(profile: Int) {
        if (profile != BluetoothProfile.HEADSET) return
        // If no proxy is held, for instance after disposeHeadsetProfileProxy, the disconnection is
        // not reported.
        val headset = bluetoothHeadset ?: return
        bluetoothHeadset = null
        listener.onBluetoothHeadsetProfileDisconnected(headset)
    }
}
