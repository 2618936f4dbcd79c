package com.privator.android_audiosession.router

import com.privator.android_audiosession.model.AudioOutputDevice

/**
 * The default routing: a headset wins (Bluetooth, then wired), then the earpiece, then the
 * loudspeaker ([preferLoudspeaker] puts the loudspeaker before the earpiece, as for video calls).
 * A newly attached output is taken when it ranks above the current one (a headset plugged in takes
 * over from the user's choice); when the current one goes, the best one left is.
 */
class PriorityRoutingStrategy @JvmOverloads constructor(private val preferLoudspeaker: Boolean = false) : RoutingStrategy {

    private fun rank(device: AudioOutputDevice): Int = when (device) {
        is AudioOutputDevice.BLUETOOTH -> 0
        is AudioOutputDevice.WIRED_HEADSET -> 1
        is AudioOutputDevice.EARPIECE -> if (preferLoudspeaker) 3 else 2
        is AudioOutputDevice.LOUDSPEAKER -> if (preferLoudspeaker) 2 else 3
        is AudioOutputDevice.NONE -> 4
    }

    private fun best(devices: List<AudioOutputDevice>): AudioOutputDevice? =
        devices.filter { it !is AudioOutputDevice.NONE }.minByOrNull { rank(it) }

    private fun isNone(device: AudioOutputDevice?) = device == null || device is AudioOutputDevice.NONE

    override fun onAudioOutputDeviceAdded(addedAudioOutputDevice: AudioOutputDevice, currentAudioOutputDevice: AudioOutputDevice?, availableOutputDevices: List<AudioOutputDevice>): AudioOutputDevice? =
        when {
            isNone(currentAudioOutputDevice) -> best(availableOutputDevices)
            rank(addedAudioOutputDevice) < rank(currentAudioOutputDevice!!) -> addedAudioOutputDevice
            else -> null
        }

    override fun onAudioOutputDeviceChanged(currentAudioOutputDevice: AudioOutputDevice?, isUserChanged: Boolean, availableOutputDevices: List<AudioOutputDevice>): AudioOutputDevice? =
        if (!isUserChanged && isNone(currentAudioOutputDevice)) best(availableOutputDevices) else null

    override fun onAudioOutputDeviceRemoved(removedAudioOutputDevice: AudioOutputDevice, currentAudioOutputDevice: AudioOutputDevice?, availableOutputDevices: List<AudioOutputDevice>): AudioOutputDevice? =
        if (isNone(currentAudioOutputDevice) || removedAudioOutputDevice == currentAudioOutputDevice) best(availableOutputDevices - removedAudioOutputDevice)
        else null

    override fun getDefaultAudioOutputDevice(): AudioOutputDevice? = null
}
