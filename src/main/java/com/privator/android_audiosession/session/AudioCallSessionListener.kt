package com.privator.android_audiosession.session

import com.privator.android_audiosession.model.AudioOutputDevice

/**
 * A listener for audio session events
 *
 * [onOutputDeviceConnected] called when an audio device has been connected to this session
 * [onOutputDeviceConnecting] called while an audio device is connecting to this session
 * [onOutputDeviceAttached] called when a wired audio device has been attached to the device
 * [onOutputDeviceDetached] called when a wired audio device has been detached from the device
 * [onOutputDeviceUpdated] called when the list of available audio devices has been updated
 */
interface AudioCallSessionListener {

    /**
     * Triggered when an audio device has been connected to this session
     * @param oldAudioOutputDevice the previous connected audio device
     * @param connectedAudioOutputDevice the currently connected audio device
     * @param availableOutputs the updated list of available outputs [AudioOutputDevice]
     * @param userSelected true if selected manually by the user, false otherwise
     */
    fun onOutputDeviceConnected(
        oldAudioOutputDevice: AudioOutputDevice,
        connectedAudioOutputDevice: AudioOutputDevice,
        availableOutputs: List<AudioOutputDevice>,
        userSelected: Boolean
    )

    /**
     * Triggered while an audio device is connecting to this session
     * @param currentAudioOutputDevice the currently selected audio device
     * @param connectingAudioOutputDevice the audio device that is being connected
     * @param availableOutputs the updated list of available outputs [AudioOutputDevice]
     */
    fun onOutputDeviceConnecting(
        currentAudioOutputDevice: AudioOutputDevice,
        connectingAudioOutputDevice: AudioOutputDevice,
        availableOutputs: List<AudioOutputDevice>
    )

    /**
     * Triggered when a wired audio device has been attached to the device
     * @param currentAudioOutputDevice the currently selected audio device
     * @param attachedAudioOutputDevice the new attached audio device
     * @param availableOutputs the updated list of available outputs [AudioOutputDevice]
     */
    fun onOutputDeviceAttached(
        currentAudioOutputDevice: AudioOutputDevice,
        attachedAudioOutputDevice: AudioOutputDevice,
        availableOutputs: List<AudioOutputDevice>
    )
    /**
     * Triggered when a wired audio device has been detached from the device
     * @param currentAudioOutputDevice the currently selected audio device
     * @param detachedAudioOutputDevice the detached audio device
     * @param availableOutputs the updated list of available outputs [AudioOutputDevice]
     */
    fun onOutputDeviceDetached(
        currentAudioOutputDevice: AudioOutputDevice,
        detachedAudioOutputDevice: AudioOutputDevice,
        availableOutputs: List<AudioOutputDevice>
    )

    /**
     * Triggered when the list of available audio devices has been updated
     * @param currentAudioOutputDevice the currently selected audio device
     * @param updatedAudioOutputDevice the audio device that has been updated
     * @param availableOutputs the updated list of available outputs [AudioOutputDevice]
     */
    fun onOutputDeviceUpdated(
        currentAudioOutputDevice: AudioOutputDevice,
        updatedAudioOutputDevice: AudioOutputDevice,
        availableOutputs: List<AudioOutputDevice>
    )

}
