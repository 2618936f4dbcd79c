/*
 * Tracks whether a wired headset is plugged in and reports it to observers as attach or detach
 * events for one WIRED_HEADSET device. Plug and unplug callbacks from the base receiver set a
 * flag, and the flag's setter notifies every registered observer. New observers and a later start
 * replay the attached state.
 */
package com.privator.android_audiosession.monitor.wired_headset

import android.content.Context
import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.android_audiosession.monitor.AudioOutputDeviceMonitorObserver
import com.privator.android_audiosession.monitor.AudioOutputDeviceMonitorState
import com.privator.android_audiosession.session.AudioCallSession

/**
 * Wired headset audio output device monitor
 * @property wiredHeadsetAudioOutputDevice [AudioOutputDevice.WIRED_HEADSET] output device
 * @property isWiredHeadsetAvailable [Boolean] the availability state of device
 *
 * @param applicationContext [Context] the application context
 */
open class WiredHeadsetAudioOutputMonitor(applicationContext: Context) :
    BaseWiredHeadsetAudioOutputMonitor<AudioOutputDevice.WIRED_HEADSET>(applicationContext) {

    private val wiredHeadsetAudioOutputDevice = AudioOutputDevice.WIRED_HEADSET()

    internal var isWiredHeadsetAvailable = false
        set(value) {
            // The field is assigned before the loop so the check below reads the new value. Old
            // and new values are not compared, so a repeated unplug sends another detach.
            field = value
            observerCollection.forEach {
                if (isWiredHeadsetAvailable)
                    it.onAudioOutputDeviceAttached(wiredHeadsetAudioOutputDevice)
                else
                    it.onAudioOutputDeviceDetached(wiredHeadsetAudioOutputDevice)
            }
        }

    override fun addObserver(observer: AudioOutputDeviceMonitorObserver<AudioOutputDevice.WIRED_HEADSET>) {
        super.addObserver(observer)
        // An observer added while the headset is plugged is told at once, because it missed the
        // earlier event.
        if (isWiredHeadsetAvailable) {
            AudioCallSession.instance.logger?.info(2, message = "WiredHeadsetAudioOutputMonitor.start | notifying wired headset attached for observer $observer...")
            observer.onAudioOutputDeviceAttached(AudioOutputDevice.WIRED_HEADSET())
        }
    }

    override fun onWiredHeadsetPlugged() {
        isWiredHeadsetAvailable = true
    }

    override fun onWiredHeadsetUnplugged() {
        isWiredHeadsetAvailable = false
    }

    override fun start() {
        super.start()
        // Replays the attachment only if the base start left the monitor RUNNING.
        if (isWiredHeadsetAvailable && state == AudioOutputDeviceMonitorState.RUNNING)
            observerCollection.forEach {
                AudioCallSession.instance.logger?.info(2, message = "WiredHeadsetAudioOutputMonitor.start | notifying wired headset attached for observer $it...")
                it.onAudioOutputDeviceAttached(wiredHeadsetAudioOutputDevice)
            }
    }
}
