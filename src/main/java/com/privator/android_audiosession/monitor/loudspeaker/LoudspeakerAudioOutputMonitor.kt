/*
 * Reports the loudspeaker as an audio output device. This class sends only attach notifications
 * and never a detach. Whether the device has a loudspeaker is read once, at construction. Start
 * sends an attach to every registered observer, and addObserver sends one to an observer that
 * joins while the monitor is RUNNING. The observer collection is a dynamic proxy of the
 * ObserverCollection interface, so every call made on it is routed to the BaseObserverCollection
 * handler.
 */
package com.privator.android_audiosession.monitor.loudspeaker

import android.content.Context
import com.badoo.mobile.util.WeakHandler
import com.privator.android_audiosession.extensions.hasLoudspeaker
import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.android_audiosession.monitor.AudioOutputDeviceMonitorObserver
import com.privator.android_audiosession.monitor.AudioOutputDeviceMonitorState
import com.privator.android_audiosession.monitor.BaseAudioOutputDeviceMonitor
import com.privator.android_audiosession.session.AudioCallSession
import com.privator.android_common.observer.BaseObserverCollection
import com.privator.android_common.observer.ObserverCollection
import java.lang.reflect.Proxy
import java.util.concurrent.Executors

// Observers are notified through a proxied collection backed by a handler and a single thread executor
@Suppress("UNCHECKED_CAST")
internal class LoudspeakerAudioOutputMonitor(private val applicationContext: Context) : BaseAudioOutputDeviceMonitor<AudioOutputDevice.LOUDSPEAKER>(
    Proxy.newProxyInstance(
        ObserverCollection::class.java.classLoader,
        arrayOf(ObserverCollection::class.java),
        BaseObserverCollection<AudioOutputDeviceMonitorObserver<AudioOutputDevice.LOUDSPEAKER>>(WeakHandler(), Executors.newSingleThreadExecutor())
    ) as ObserverCollection<AudioOutputDeviceMonitorObserver<AudioOutputDevice.LOUDSPEAKER>>
) {

    /**
     * Read once when the monitor is built, so a later change in what the context reports is not
     * seen.
     */
    private val hasAudioOutput = applicationContext.hasLoudspeaker()
    private val speakerPhone = AudioOutputDevice.LOUDSPEAKER()

    /** @suppress */
    override fun addObserver(observer: AudioOutputDeviceMonitorObserver<AudioOutputDevice.LOUDSPEAKER>) {
        super.addObserver(observer)
        // Before the monitor is running, this observer's attach comes from start instead.
        if (state != AudioOutputDeviceMonitorState.RUNNING) return
        if (!hasAudioOutput) return
        AudioCallSession.instance.logger?.info(2, message = "LoudspeakerAudioOutputMonitor.addObserver | loudspeaker available notifying observer $observer...")
        observer.onAudioOutputDeviceAttached(speakerPhone)
    }

    /** @suppress */
    override fun start() {
        // The base monitor is started first, so observers are told about the loudspeaker only
        // after the monitor's own startup.
        super.start()

        if (!hasAudioOutput) return
        observerCollection.forEach {
            AudioCallSession.instance.logger?.info(2, message = "LoudspeakerAudioOutputMonitor.start | notifying earpiece attached for observer $it...")
            it.onAudioOutputDeviceAttached(speakerPhone)
        }
    }
}
