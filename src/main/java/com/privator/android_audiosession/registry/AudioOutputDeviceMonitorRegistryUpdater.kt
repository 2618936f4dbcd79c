package com.privator.android_audiosession.registry

import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.android_audiosession.monitor.AudioOutputDeviceMonitor
import com.privator.android_audiosession.monitor.AudioOutputDeviceMonitorObserver

/**
 * Monitor listener to updates audio output devices in registry
 *
 * @param T extends [AudioOutputDevice] type of audio output devices monitored
 * @property audioOutputDeviceMonitor [AudioOutputDeviceMonitor] audio output device monitor that provides changes
 * @property audioOutputDeviceRegistry [AudioOutputDeviceRegistry] registry where to include/remove monitored changes
 */
open class AudioOutputDeviceMonitorRegistryUpdater<T : AudioOutputDevice>(
    val audioOutputDeviceMonitor: AudioOutputDeviceMonitor<T>,
    val audioOutputDeviceRegistry: AudioOutputDeviceRegistry
) :
    AudioOutputDeviceMonitorObserver<T> {

    /**
     * This method is used to subscribe for [audioOutputDeviceMonitor] changes
     */
    fun bind() {
        // Monitors that replay the current state on addObserver, like the wired headset one, add
        // their device to the registry during this call.
        audioOutputDeviceMonitor.addObserver(this)
    }

    /**
     * An audio output device [device] of a specific type has been attached
     *
     * @param device T is the device attached
     */
    override fun onAudioOutputDeviceAttached(device: T) {
        // This is called on every attach notification, including replays, so the same device may
        // be added more than once.
        audioOutputDeviceRegistry.add(device)
    }

    /**
     * An audio output device [device] of a specific type has been detached
     *
     * @param device T is the device detached
     */
    override fun onAudioOutputDeviceDetached(device: T) {
        audioOutputDeviceRegistry.remove(device)
    }

    /**
     * This method is used to unsubscribe from [audioOutputDeviceMonitor] changes
     */
    fun unbind() {
        // Devices already added stay in the registry. Unbinding only stops further updates.
        audioOutputDeviceMonitor.removeObserver(this)
    }
}
