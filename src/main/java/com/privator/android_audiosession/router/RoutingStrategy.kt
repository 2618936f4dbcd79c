/*
 * Decides which output device to switch to when devices are added or removed, or when the current
 * device changes; each hook returns the target, or null to leave routing unchanged.
 */
package com.privator.android_audiosession.router

import com.privator.android_audiosession.model.AudioOutputDevice

interface RoutingStrategy {

    /**
     * availableOutputDevices is the registry's list at call time; the router matches the returned
     * device against it by class and name.
     */
    fun onAudioOutputDeviceAdded(addedAudioOutputDevice: AudioOutputDevice, currentAudioOutputDevice: AudioOutputDevice?, availableOutputDevices: List<AudioOutputDevice>): AudioOutputDevice?

    fun onAudioOutputDeviceChanged(currentAudioOutputDevice: AudioOutputDevice?, isUserChanged: Boolean, availableOutputDevices: List<AudioOutputDevice>): AudioOutputDevice?

    fun onAudioOutputDeviceRemoved(removedAudioOutputDevice: AudioOutputDevice, currentAudioOutputDevice: AudioOutputDevice?, availableOutputDevices: List<AudioOutputDevice>): AudioOutputDevice?

    /**
     * Get the default audio output device
     *
     * @return default [AudioOutputDevice] or null to not set any device
     */
    fun getDefaultAudioOutputDevice(): AudioOutputDevice?
}
