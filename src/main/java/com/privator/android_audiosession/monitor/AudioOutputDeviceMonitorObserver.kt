/*
 * Receives one monitor's reports of an output of its kind being attached or detached, typed to the
 * kind that monitor watches.
 */
package com.privator.android_audiosession.monitor

import com.privator.android_audiosession.model.AudioOutputDevice

interface AudioOutputDeviceMonitorObserver<T : AudioOutputDevice> {

    fun onAudioOutputDeviceAttached(device: T)

    fun onAudioOutputDeviceDetached(device: T)
}
