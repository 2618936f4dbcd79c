/*
 * Reports the built-in earpiece as an output device that is available only while no wired headset
 * is plugged in. The inherited wired-headset events become earpiece notifications: plugging a
 * headset sends a detach and unplugging one sends an attach. Each call to start decides whether
 * the device has an earpiece. That flag gates every notification this class sends, so nothing is
 * sent before start has run.
 */
package com.privator.android_audiosession.monitor.earpiece

import android.content.Context
import com.privator.android_audiosession.extensions.hasEarpiece
import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.android_audiosession.monitor.AudioOutputDeviceMonitorObserver
import com.privator.android_audiosession.monitor.AudioOutputDeviceMonitorState
import com.privator.android_audiosession.monitor.wired_headset.BaseWiredHeadsetAudioOutputMonitor
import com.privator.android_audiosession.session.AudioCallSession
import com.privator.android_audiosession.utils.isGoogleGlass

internal class EarpieceAudioOutputMonitor(private val applicationContext: Context) : BaseWiredHeadsetAudioOutputMonitor<AudioOutputDevice.EARPIECE>(applicationContext) {

    /**
     * Set only in start and false until then, which keeps addObserver and both headset handlers
     * silent.
     */
    private var hasDeviceEarpiece: Boolean = false
    private val earpiece = AudioOutputDevice.EARPIECE()

    /** @suppress */
    override fun addObserver(observer: AudioOutputDeviceMonitorObserver<AudioOutputDevice.EARPIECE>) {
        // The observer is registered before the state check, so an observer added while the
        // monitor is not running is still kept and gets its attach from a later start.
        super.addObserver(observer)

        if (state != AudioOutputDeviceMonitorState.RUNNING) return
        // Only the observer just added is told about the earpiece.
        if (hasDeviceEarpiece ) observer.onAudioOutputDeviceAttached(earpiece)
    }

    /** @suppress */
    override fun onWiredHeadsetPlugged() {
        // A plugged headset takes audio away from the earpiece, so a detach is sent. With no
        // earpiece there is nothing to detach.
        if (!hasDeviceEarpiece) return

        AudioCallSession.instance.logger?.info(2, message = "EarpieceAudioOutputMonitor.onWiredHeadsetPlugged | earpiece detached...")
        observerCollection.forEach {
            AudioCallSession.instance.logger?.info(2, message = "EarpieceAudioOutputMonitor.onWiredHeadsetPlugged | notifying earpiece detached for observer $it...")
            it.onAudioOutputDeviceDetached(earpiece)
        }
    }

    /** @suppress */
    override fun onWiredHeadsetUnplugged() {
        if (!hasDeviceEarpiece) return

        AudioCallSession.instance.logger?.info(2, message = "EarpieceAudioOutputMonitor.onWiredHeadsetUnplugged | earpiece attached...")
        observerCollection.forEach {
            AudioCallSession.instance.logger?.info(2, message = "EarpieceAudioOutputMonitor.onWiredHeadsetUnplugged | notifying earpiece attached for observer $it...")
            it.onAudioOutputDeviceAttached(earpiece)
        }
    }

    /** @suppress */
    override fun start() {
        // The earpiece is excluded when isGoogleGlass is true, even if the context reports one.
        // Observers already registered are told here, before super.start() runs.
        hasDeviceEarpiece = applicationContext.hasEarpiece() && !isGoogleGlass
        if (hasDeviceEarpiece) observerCollection.forEach { it.onAudioOutputDeviceAttached(earpiece) }
        super.start()
    }
}
