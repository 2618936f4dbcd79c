/*
 * Turns Bluetooth system callbacks into monitor events by acting as the listener for a
 * hardware-state receiver, a headset-connection receiver, an SCO audio-state receiver and a
 * headset-profile provider. Each callback is dropped while the monitor is stopped; otherwise it is
 * logged and handed to an abstract hook that a subclass implements. start() sets RUNNING before
 * registering the receivers and requesting the profile proxy, and stop() sets STOPPED before
 * releasing them, so callbacks that race with either step are filtered by the state guards.
 * Observer notifications go through a proxied collection built from a WeakHandler and a
 * single-thread executor.
 */
package com.privator.android_audiosession.monitor.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.Context
import com.badoo.mobile.util.WeakHandler
import com.privator.android_audiosession.extensions.getAliasOrName
import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.android_audiosession.monitor.AudioOutputDeviceMonitorObserver
import com.privator.android_audiosession.monitor.AudioOutputDeviceMonitorState
import com.privator.android_audiosession.monitor.BaseAudioOutputDeviceMonitor
import com.privator.android_audiosession.monitor.bluetooth.receiver.BluetoothHardwareStateReceiver
import com.privator.android_audiosession.monitor.bluetooth.receiver.BluetoothHeadsetConnectionReceiver
import com.privator.android_audiosession.monitor.bluetooth.receiver.BluetoothHeadsetProfileProvider
import com.privator.android_audiosession.monitor.bluetooth.receiver.SCOAudioStateBroadcastReceiver
import com.privator.android_audiosession.monitor.bluetooth.receiver.listener.BluetoothHeadsetProfileProviderRequestListener
import com.privator.android_audiosession.monitor.bluetooth.receiver.listener.OnBluetoothHardwareStateListener
import com.privator.android_audiosession.monitor.bluetooth.receiver.listener.OnBluetoothHeadsetConnectionListener
import com.privator.android_audiosession.monitor.bluetooth.receiver.listener.OnSCOAudioStateUpdateListener
import com.privator.android_audiosession.session.AudioCallSession
import com.privator.android_common.observer.BaseObserverCollection
import com.privator.android_common.observer.ObserverCollection
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal abstract class BaseBluetoothAudioOutputMonitor(private val applicationContext: Context) :
    BaseAudioOutputDeviceMonitor<AudioOutputDevice.BLUETOOTH>(createObserverCollection()),
    BluetoothHeadsetProfileProviderRequestListener,
    OnBluetoothHardwareStateListener,
    OnBluetoothHeadsetConnectionListener,
    OnSCOAudioStateUpdateListener {

    companion object {

        // Observer calls go through a dynamic proxy that dispatches them via the handler and executor
        private fun createObserverCollection(): ObserverCollection<AudioOutputDeviceMonitorObserver<AudioOutputDevice.BLUETOOTH>> {
            // A single handler is shared by the collection for every notification it dispatches.
            val handler = WeakHandler()
            val service: ExecutorService? = Executors.newSingleThreadExecutor()
            // Picks the collection constructor by whether an executor exists; both branches build
            // a proxy exposing only the ObserverCollection interface.
            val proxy = if (service != null) {
                Proxy.newProxyInstance(
                    ObserverCollection::class.java.classLoader,
                    arrayOf<Class<*>>(ObserverCollection::class.java),
                    BaseObserverCollection<AudioOutputDeviceMonitorObserver<AudioOutputDevice.BLUETOOTH>>(handler, service)
                )
            } else {
                Proxy.newProxyInstance(
                    ObserverCollection::class.java.classLoader,
                    arrayOf<Class<*>>(ObserverCollection::class.java),
                    BaseObserverCollection<AudioOutputDeviceMonitorObserver<AudioOutputDevice.BLUETOOTH>>(handler)
                )
            }
            // newProxyInstance returns Any, and the generic parameter is erased at runtime, so the
            // cast to the parameterized interface is unchecked. Calls on the result are routed to
            // the BaseObserverCollection instance passed as the invocation handler.
            @Suppress("UNCHECKED_CAST")
            return proxy as ObserverCollection<AudioOutputDeviceMonitorObserver<AudioOutputDevice.BLUETOOTH>>
        }
    }

    /**
     * Receives this monitor as its request listener; its profile proxy is requested in start() and
     * disposed in stop().
     */
    internal var bluetoothHeadsetProfileProvider: BluetoothHeadsetProfileProvider =
        BluetoothHeadsetProfileProvider(applicationContext.applicationContext, this)
    /**
     * Each of the three receivers reports back to this monitor; they are registered only in
     * start() and unregistered in stop().
     */
    internal var bluetoothHardwareStateReceiver: BluetoothHardwareStateReceiver =
        BluetoothHardwareStateReceiver(this)
    internal var bluetoothHeadsetConnectionReceiver: BluetoothHeadsetConnectionReceiver =
        BluetoothHeadsetConnectionReceiver(this)
    internal var scoAudioStateBroadcastReceiver: SCOAudioStateBroadcastReceiver =
        SCOAudioStateBroadcastReceiver(this)

    /**
     * Every listener callback below follows the same pattern: ignore it while stopped, log it,
     * then delegate to the matching abstract hook.
     */
    override fun onBluetoothDeviceBecameActive(bluetoothDevice: BluetoothDevice) {
        if (state == AudioOutputDeviceMonitorState.STOPPED) return
        AudioCallSession.getInstance().logger?.info(2, message = "BaseBluetoothAudioOutputMonitor.onBluetoothDeviceBecameActive | bluetooth device became active ${bluetoothDevice.address} ${bluetoothDevice.getAliasOrName()}...")
        onBluetoothHeadsetBecameActive(bluetoothDevice)
    }

    override fun onBluetoothDeviceConnected(bluetoothDevice: BluetoothDevice) {
        if (state == AudioOutputDeviceMonitorState.STOPPED) return
        AudioCallSession.getInstance().logger?.info(2, message = "BaseBluetoothAudioOutputMonitor.onBluetoothDeviceConnected | bluetooth device connected ${bluetoothDevice.address} ${bluetoothDevice.getAliasOrName()}...")
        onBluetoothHeadsetConnected(bluetoothDevice)
    }

    override fun onBluetoothDeviceDisconnected(bluetoothDevice: BluetoothDevice) {
        if (state == AudioOutputDeviceMonitorState.STOPPED) return
        AudioCallSession.getInstance().logger?.info(2, message = "BaseBluetoothAudioOutputMonitor.onBluetoothDeviceDisconnected | bluetooth device disconnected ${bluetoothDevice.address} ${bluetoothDevice.getAliasOrName()}...")
        onBluetoothHeadsetDisconnected(bluetoothDevice)
    }

    override fun onBluetoothHardwareTurnedOff() {
        if (state == AudioOutputDeviceMonitorState.STOPPED) return
        AudioCallSession.getInstance().logger?.info(2, message = "BaseBluetoothAudioOutputMonitor.onBluetoothHardwareTurnedOff | bluetooth turned off...")
        onBluetoothTurnedOff()
    }

    override fun onBluetoothHardwareTurnedOn() {
        if (state == AudioOutputDeviceMonitorState.STOPPED) return
        AudioCallSession.getInstance().logger?.info(2, message = "BaseBluetoothAudioOutputMonitor.onBluetoothHardwareTurnedOn | bluetooth turned on...")
        onBluetoothTurnedOn()
    }

    override fun onBluetoothHeadsetProfileAvailable(bluetoothHeadSet: BluetoothHeadset) {
        if (state == AudioOutputDeviceMonitorState.STOPPED) return
        AudioCallSession.getInstance().logger?.info(2, message = "BaseBluetoothAudioOutputMonitor.onBluetoothHeadsetProfileAvailable | bluetooth headset proxy available...")
        onBluetoothHeadsetProxyProfileAvailable(bluetoothHeadSet)
    }

    override fun onBluetoothHeadsetProfileDisconnected(bluetoothHeadSet: BluetoothHeadset) {
        if (state == AudioOutputDeviceMonitorState.STOPPED) return
        AudioCallSession.getInstance().logger?.info(2, message = "BaseBluetoothAudioOutputMonitor.onBluetoothHeadsetProfileDisconnected | bluetooth headset proxy disconnected...")
        onBluetoothHeadsetProxyProfileDisconnected(bluetoothHeadSet)
    }

    /**
     * Logged as a warning rather than info, unlike the other callbacks, and no headset object is
     * passed on.
     */
    override fun onBluetoothHeadsetProfileUnavailable() {
        if (state == AudioOutputDeviceMonitorState.STOPPED) return
        AudioCallSession.getInstance().logger?.warn(2, message = "BaseBluetoothAudioOutputMonitor.onBluetoothHeadsetProfileUnavailable | bluetooth headset proxy unavailable...")
        onBluetoothHeadsetProxyProfileUnavailable()
    }

    /**
     * Subclass hooks, invoked only while RUNNING and after the event has been logged; subclasses
     * decide how device changes become attach or detach events for observers.
     */
    abstract fun onBluetoothHeadsetBecameActive(bluetoothDevice: BluetoothDevice)

    abstract fun onBluetoothHeadsetConnected(bluetoothDevice: BluetoothDevice)

    abstract fun onBluetoothHeadsetDisconnected(bluetoothDevice: BluetoothDevice)

    abstract fun onBluetoothHeadsetProxyProfileAvailable(bluetoothHeadSet: BluetoothHeadset)

    abstract fun onBluetoothHeadsetProxyProfileDisconnected(bluetoothHeadSet: BluetoothHeadset)

    abstract fun onBluetoothHeadsetProxyProfileUnavailable()

    abstract fun onBluetoothTurnedOff()

    abstract fun onBluetoothTurnedOn()

    /**
     * The early return keeps a second start() from registering the receivers twice.
     */
    override fun start() {
        if (state == AudioOutputDeviceMonitorState.RUNNING) return
        AudioCallSession.getInstance().logger?.info(2, message = "BaseBluetoothAudioOutputMonitor.start | starting monitor $this...")
        // State becomes RUNNING before any receiver is enabled, so callbacks fired during
        // registration pass the guards instead of being lost.
        super.start()
        bluetoothHardwareStateReceiver.enable(applicationContext)
        bluetoothHeadsetConnectionReceiver.enable(applicationContext)
        scoAudioStateBroadcastReceiver.enable(applicationContext)
        // The profile proxy is requested last, after state is RUNNING, so any profile callback is
        // not dropped by the guards.
        bluetoothHeadsetProfileProvider.getHeadsetProfileProxy()
    }

    override fun stop() {
        // A second stop() returns here, so the receivers are never disabled twice.
        if (state == AudioOutputDeviceMonitorState.STOPPED) return
        AudioCallSession.getInstance().logger?.info(2, message = "BaseBluetoothAudioOutputMonitor.stop | stopping monitor $this...")
        // State becomes STOPPED first, so callbacks arriving while the proxy and receivers are
        // being released are ignored.
        super.stop()
        // Teardown runs roughly in reverse of start(): the profile proxy is released before the
        // receivers are unregistered.
        bluetoothHeadsetProfileProvider.disposeHeadsetProfileProxy()
        bluetoothHardwareStateReceiver.disable(applicationContext)
        bluetoothHeadsetConnectionReceiver.disable(applicationContext)
        scoAudioStateBroadcastReceiver.disable(applicationContext)
    }
}
