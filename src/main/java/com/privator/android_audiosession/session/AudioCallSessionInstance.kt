package com.privator.android_audiosession.session

import android.content.Context

import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.android_audiosession.utils.AudioCallSessionLogger

/**
 * Contract for the main audio session entry point
 *
 * <h1>Properties</h1>
 * [logger] a debug logger for internal events
 * [audioSessionState] the current audio session state
 * [currentAudioOutputDevice] the current output device
 * [getAvailableAudioOutputDevices] the list of available output devices
 *
 * <h1>Methods</h1>
 * [start]  switches the current audio session to started
 * [dispose] disposes the current audio session
 * [changeAudioOutputDevice] allows users to manually change the audio output device
 */
interface AudioCallSessionInstance {

    /**
     * A debug logger for internal events [AudioCallSessionLogger]
     */
    var logger: AudioCallSessionLogger?

    /**
     * Audio session current state [AudioCallSessionState]
     */
    val audioSessionState: AudioCallSessionState

    /**
     * Returns the current audio output device selected
     * [AudioOutputDevice]
     */
    val currentAudioOutputDevice: AudioOutputDevice

    /**
     * Returns a list of all available audio output devices
     * [AudioOutputDevice]
     */
    val getAvailableAudioOutputDevices: List<AudioOutputDevice>

    /**
     * Starts the audio session
     * @param applicationContext the application context [Context]
     * @param audioCallSessionOptions the audio session defined strategies and discoverable output devices [AudioCallSessionOptions]
     * @param audioCallSessionListener a listener for audio events (e.g. changing output device)
     */
    fun start(applicationContext: Context, audioCallSessionOptions: AudioCallSessionOptions, audioCallSessionListener: AudioCallSessionListener)

    /**
     * Disposes the current audio session
     */
    fun dispose()

    /**
     * Changes on the fly the current audio output device
     * @param audioDeviceType [AudioOutputDevice]
     */
    fun changeAudioOutputDevice(audioDeviceType: AudioOutputDevice)
}
