/*
 * Wires one call's audio pipeline together. start builds a registry, one monitor per output kind
 * enabled in the options, one updater binding each monitor to the registry, and a registry-aware
 * router over the options' router and strategy (or the defaults). Monitors report outputs through
 * their updaters into the registry, whose observer tells the listener about attachments,
 * detachments and updates; the router's observer tells it about connections. dispose tears
 * everything down in reverse, so the single shared instance can be started again.
 */
package com.privator.android_audiosession.session

import android.content.Context
import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.android_audiosession.monitor.AudioOutputDeviceMonitor
import com.privator.android_audiosession.monitor.bluetooth.BluetoothAudioOutputMonitor
import com.privator.android_audiosession.monitor.earpiece.EarpieceAudioOutputMonitor
import com.privator.android_audiosession.monitor.loudspeaker.LoudspeakerAudioOutputMonitor
import com.privator.android_audiosession.monitor.wired_headset.WiredHeadsetAudioOutputMonitor
import com.privator.android_audiosession.registry.AudioOutputDeviceMonitorRegistryUpdater
import com.privator.android_audiosession.registry.AudioOutputDeviceRegistry
import com.privator.android_audiosession.registry.AudioOutputDeviceRegistryObserver
import com.privator.android_audiosession.router.AudioManagerOutputRouter
import com.privator.android_audiosession.router.BluetoothAudioOutputRouter
import com.privator.android_audiosession.router.OnRouterItemChangedObserver
import com.privator.android_audiosession.router.PriorityRoutingStrategy
import com.privator.android_audiosession.router.RegistryAwareAudioOutputRouter
import com.privator.android_audiosession.utils.AudioCallSessionLogger

/**
 * The call's audio session: the monitors the options ask for (Bluetooth headsets when nearby
 * headsets are to be discovered) fill a registry of the available outputs; a router picks one (the options' routing strategy, else [PriorityRoutingStrategy]) or
 * the user's choice, and the listener hears of every change.
 */
class AudioCallSession private constructor() : AudioCallSessionInstance {

    override var logger: AudioCallSessionLogger? = null

    override var audioSessionState: AudioCallSessionState = AudioCallSessionState.UNINITIALIZED
        private set

    private var registry: AudioOutputDeviceRegistry? = null
    private var router: RegistryAwareAudioOutputRouter? = null
    private var monitors: List<AudioOutputDeviceMonitor<*>> = emptyList()
    private var updaters: List<AudioOutputDeviceMonitorRegistryUpdater<*>> = emptyList()
    private var listener: AudioCallSessionListener? = null
    /**
     * The last output the router reported as connected. It is given to the listener as the
     * previous output when the next one connects or starts connecting, and is reset to NONE on
     * each start.
     */
    private var connected: AudioOutputDevice = AudioOutputDevice.NONE()

    /**
     * Before start and after dispose there is no registry, so this reads NONE and the list below
     * reads empty.
     */
    override val currentAudioOutputDevice: AudioOutputDevice
        get() = registry?.currentItem ?: AudioOutputDevice.NONE()

    override val getAvailableAudioOutputDevices: List<AudioOutputDevice>
        get() = registry?.items ?: emptyList()

    /**
     * The current-item change is ignored. The other events reach the listener with the current
     * output and a snapshot of the available list taken after the change.
     */
    private val registryObserver = object : AudioOutputDeviceRegistryObserver {
        override fun onCurrentItemChanged(item: AudioOutputDevice?) = Unit
        override fun onItemAdded(item: AudioOutputDevice) { listener?.onOutputDeviceAttached(currentAudioOutputDevice, item, getAvailableAudioOutputDevices) }
        override fun onItemRemoved(item: AudioOutputDevice) { listener?.onOutputDeviceDetached(currentAudioOutputDevice, item, getAvailableAudioOutputDevices) }
        override fun onItemUpdated(item: AudioOutputDevice) { listener?.onOutputDeviceUpdated(currentAudioOutputDevice, item, getAvailableAudioOutputDevices) }
    }

    private val routerObserver = object : OnRouterItemChangedObserver<AudioOutputDevice> {
        override fun onItemConnected(item: AudioOutputDevice) {
            val old = connected
            connected = item
            // The user-choice flag holds when the router's user-chosen output equals this one by
            // the model's equality, for example any two EARPIECE instances.
            listener?.onOutputDeviceConnected(old, item, getAvailableAudioOutputDevices, router?.userChangedAudioOutputDevice == item)
        }

        override fun onItemConnecting(item: AudioOutputDevice) {
            listener?.onOutputDeviceConnecting(connected, item, getAvailableAudioOutputDevices)
        }

        // A failure is only logged: the listener is not told, and connected keeps its previous
        // value.
        override fun onItemConnectionFailed(item: AudioOutputDevice, error: Throwable) {
            logger?.warn(2, message = "AudioCallSession | ${item.name} failed: ${error.message}")
        }

        override fun onItemUpdated(item: AudioOutputDevice) = Unit
    }

    @Synchronized
    override fun start(applicationContext: Context, audioCallSessionOptions: AudioCallSessionOptions, audioCallSessionListener: AudioCallSessionListener) {
        // A second start while running returns early, and the new listener and options are
        // ignored.
        if (audioSessionState == AudioCallSessionState.RUNNING) return
        listener = audioCallSessionListener
        connected = AudioOutputDevice.NONE()
        // The observer is added before any monitor starts, so the first outputs found already
        // reach the listener.
        val registry = AudioOutputDeviceRegistry().also { it.addObserver(registryObserver) }
        this.registry = registry
        val discovery = audioCallSessionOptions.discoveryOptions
        val earpiece = if (discovery.earpiece) EarpieceAudioOutputMonitor(applicationContext) else null
        val loudspeaker = if (discovery.loudspeaker) LoudspeakerAudioOutputMonitor(applicationContext) else null
        val wiredHeadset = if (discovery.wiredHeadset) WiredHeadsetAudioOutputMonitor(applicationContext) else null
        // A null Bluetooth option set counts as false, so no Bluetooth monitor, and hence no
        // Bluetooth router, is built.
        val bluetooth = if (discovery.bluetoothHeadsetDiscoveryOptions?.discoverNearbyHeadsets == true) BluetoothAudioOutputMonitor(applicationContext) else null
        monitors = listOfNotNull(earpiece, loudspeaker, wiredHeadset, bluetooth)
        updaters = listOfNotNull(
            earpiece?.let { AudioOutputDeviceMonitorRegistryUpdater(it, registry) },
            loudspeaker?.let { AudioOutputDeviceMonitorRegistryUpdater(it, registry) },
            wiredHeadset?.let { AudioOutputDeviceMonitorRegistryUpdater(it, registry) },
            bluetooth?.let { AudioOutputDeviceMonitorRegistryUpdater(it, registry) })
        // Each updater is bound before its monitor starts, so no attach report is lost.
        updaters.forEach { it.bind() }
        // A router supplied in the options is used as is. Otherwise the default router gets a
        // Bluetooth router only when Bluetooth headsets are being monitored.
        router = RegistryAwareAudioOutputRouter(registry,
            audioCallSessionOptions.audioOutputRouter ?: AudioManagerOutputRouter(applicationContext, bluetooth?.let { BluetoothAudioOutputRouter(applicationContext) }),
            audioCallSessionOptions.routingStrategy ?: PriorityRoutingStrategy()).also { it.addObserver(routerObserver) }
        audioSessionState = AudioCallSessionState.RUNNING
        // Monitors start last, once the registry, updaters and router are all in place to receive
        // their reports.
        monitors.forEach { it.start() }
    }

    @Synchronized
    override fun dispose() {
        // Only a session that was never started, or is already disposed, is skipped.
        if (audioSessionState == AudioCallSessionState.UNINITIALIZED) return
        // Monitors stop first, so no report arrives while updaters, router and registry are being
        // torn down.
        monitors.forEach { it.stop() }
        updaters.forEach { it.unbind() }
        router?.removeObserver(routerObserver)
        router?.dispose()
        registry?.removeObserver(registryObserver)
        monitors = emptyList()
        updaters = emptyList()
        router = null
        registry = null
        listener = null
        audioSessionState = AudioCallSessionState.UNINITIALIZED
    }

    override fun changeAudioOutputDevice(audioDeviceType: AudioOutputDevice) {
        // The argument is matched by equality, and the registry's own instance is routed, so a
        // Bluetooth headset carries its latest state. An output not currently available is
        // ignored.
        val device = getAvailableAudioOutputDevices.firstOrNull { it == audioDeviceType } ?: return
        router?.route(device)
    }

    companion object {
        /**
         * One session is built lazily and shared. Since dispose resets its state, the same object
         * serves each start.
         */
        private val session by lazy { AudioCallSession() }

        val instance: AudioCallSessionInstance
            /**
             * For Java this getter is named sessionInstance, so that it does not clash with the
             * static getInstance() method declared below.
             */
            @JvmName("sessionInstance") get() = session

        @JvmStatic
        fun getInstance(): AudioCallSessionInstance = session
    }
}
