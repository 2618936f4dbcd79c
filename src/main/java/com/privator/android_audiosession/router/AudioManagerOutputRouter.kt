/*
 * Drives the platform AudioManager according to the kind of output requested. It merges the
 * optional Bluetooth router's events into its own observer collection, so callers watch a single
 * stream. The Bluetooth forwarding observer is attached at construction and detached in dispose,
 * which also disposes the Bluetooth router and returns audio to normal mode with the speakerphone
 * off.
 */
package com.privator.android_audiosession.router

import android.content.Context
import android.media.AudioManager
import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.android_common.observer.ObserverFactory

/**
 * The default router: puts the device's audio in communication mode and sends it to the earpiece
 * (or the wired headset, when plugged) or the loudspeaker through the [AudioManager]; a Bluetooth
 * headset goes through [bluetoothRouter] when there is one.
 */
internal class AudioManagerOutputRouter(
    context: Context,
    private val bluetoothRouter: AudioOutputRouter<AudioOutputDevice.BLUETOOTH>? = null
) : AudioOutputRouter<AudioOutputDevice> {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override val onRouterItemChangedObservers: RouterObserverCollection<AudioOutputDevice> = ObserverFactory.create()

    /**
     * Passes every Bluetooth router event on unchanged. A Bluetooth headset is an
     * AudioOutputDevice, so observers of the wider type can receive it.
     */
    private val bluetoothObserver = object : OnRouterItemChangedObserver<AudioOutputDevice.BLUETOOTH> {
        override fun onItemConnected(item: AudioOutputDevice.BLUETOOTH) = onRouterItemChangedObservers.onItemConnected(item)
        override fun onItemConnecting(item: AudioOutputDevice.BLUETOOTH) = onRouterItemChangedObservers.onItemConnecting(item)
        override fun onItemConnectionFailed(item: AudioOutputDevice.BLUETOOTH, error: Throwable) = onRouterItemChangedObservers.onItemConnectionFailed(item, error)
        override fun onItemUpdated(item: AudioOutputDevice.BLUETOOTH) = onRouterItemChangedObservers.onItemUpdated(item)
    }

    init {
        bluetoothRouter?.addObserver(bluetoothObserver)
    }

    override fun addObserver(observer: OnRouterItemChangedObserver<AudioOutputDevice>) = onRouterItemChangedObservers.add(observer)

    override fun removeObserver(observer: OnRouterItemChangedObserver<AudioOutputDevice>) = onRouterItemChangedObservers.remove(observer)

    /**
     * The speakerphone and SCO members used below are deprecated on newer API levels.
     */
    @Suppress("DEPRECATION")
    override fun route(item: AudioOutputDevice) {
        when (item) {
            is AudioOutputDevice.NONE -> {
                audioManager.isSpeakerphoneOn = false
                audioManager.mode = AudioManager.MODE_NORMAL
                onRouterItemChangedObservers.onItemConnected(item)
            }
            is AudioOutputDevice.BLUETOOTH -> bluetoothRouter?.let {
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                audioManager.isSpeakerphoneOn = false
                it.route(item)
            } ?: onRouterItemChangedObservers.onItemConnectionFailed(item, IllegalStateException("Bluetooth headsets are not routed"))
            else -> {
                // Connecting is reported before the synchronous AudioManager calls, and connected
                // after them.
                onRouterItemChangedObservers.onItemConnecting(item)
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                (bluetoothRouter as? BluetoothAudioOutputRouter)?.stopScoAudio()
                // Any SCO link still open is stopped so that audio leaves the headset before the
                // speaker choice below.
                if (audioManager.isBluetoothScoOn) {
                    audioManager.stopBluetoothSco()
                    audioManager.isBluetoothScoOn = false
                }
                // Only LOUDSPEAKER turns the speakerphone on. EARPIECE and WIRED_HEADSET both turn
                // it off and leave the platform to pick between the plugged headset and the
                // earpiece.
                audioManager.isSpeakerphoneOn = item is AudioOutputDevice.LOUDSPEAKER
                onRouterItemChangedObservers.onItemConnected(item)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun dispose() {
        bluetoothRouter?.removeObserver(bluetoothObserver)
        bluetoothRouter?.dispose()
        audioManager.isSpeakerphoneOn = false
        audioManager.mode = AudioManager.MODE_NORMAL
    }
}
