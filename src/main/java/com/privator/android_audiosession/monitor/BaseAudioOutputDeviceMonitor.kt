/*
 * Keeps a running or stopped flag and a set of observers, and passes each device attach or detach
 * event on to every registered observer, but only while the state is RUNNING. The monitor is
 * itself an observer, so device events are delivered to it through the same two callbacks it then
 * forwards. Calling start() before events arrive is required, because the state begins STOPPED and
 * anything received earlier is dropped.
 */
package com.privator.android_audiosession.monitor

import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.android_audiosession.session.AudioCallSession
import com.privator.android_common.observer.ObserverCollection

abstract class BaseAudioOutputDeviceMonitor<T: AudioOutputDevice> internal constructor(
    observerCollection: ObserverCollection<AudioOutputDeviceMonitorObserver<T>>
) : AudioOutputDeviceMonitor<T>,
    AudioOutputDeviceMonitorObserver<T> {

    /**
     * Target of every forwarded event; it is an internal var, so code in the same module can swap
     * the collection after construction.
     */
    internal var observerCollection: ObserverCollection<AudioOutputDeviceMonitorObserver<T>> = observerCollection

    /**
     * Starts STOPPED, so no observer is notified until start() has been called.
     */
    override var state: AudioOutputDeviceMonitorState = AudioOutputDeviceMonitorState.STOPPED

    override fun addObserver(observer: AudioOutputDeviceMonitorObserver<T>) {
        observerCollection.add(observer)
        AudioCallSession.getInstance().logger?.info(2, message = "BaseAudioOutputDeviceMonitor.addObserver | adding monitor observer $observer...")
    }

    override fun onAudioOutputDeviceAttached(device: T) {
        // Events arriving while stopped are discarded, not queued, so a device attached before
        // start() is never reported through this path.
        if (state == AudioOutputDeviceMonitorState.STOPPED) return
        AudioCallSession.getInstance().logger?.info(2, message = "BaseAudioOutputDeviceMonitor.onAudioOutputDeviceAttached | on audio output device attached ${device.name}...")
        // Every observer in the collection receives the same device object; the per-observer log
        // line makes it possible to trace which observer was notified.
        observerCollection.forEach {
            AudioCallSession.getInstance().logger?.info(2, message = "BaseAudioOutputDeviceMonitor.onAudioOutputDeviceAttached | on audio output device attached ${device.name} notifying observer $it...")
            it.onAudioOutputDeviceAttached(device)
        }
    }

    override fun onAudioOutputDeviceDetached(device: T) {
        if (state == AudioOutputDeviceMonitorState.STOPPED) return
        AudioCallSession.getInstance().logger?.info(2, message = "BaseAudioOutputDeviceMonitor.onAudioOutputDeviceDetached | on audio output device detached ${device.name}...")
        observerCollection.forEach {
            AudioCallSession.getInstance().logger?.info(2, message = "BaseAudioOutputDeviceMonitor.onAudioOutputDeviceDetached | on audio output device detached ${device.name} notifying observer $it...")
            it.onAudioOutputDeviceDetached(device)
        }
    }

    override fun removeObserver(observer: AudioOutputDeviceMonitorObserver<T>) {
        observerCollection.remove(observer)
        AudioCallSession.getInstance().logger?.info(2, message = "BaseAudioOutputDeviceMonitor.removeObserver | removing monitor observer $observer...")
    }

    /**
     * Only flips the flag; subclasses override this to acquire whatever feeds the events and call
     * super to enable forwarding.
     */
    override fun start() {
        state = AudioOutputDeviceMonitorState.RUNNING
    }

    override fun stop() {
        state = AudioOutputDeviceMonitorState.STOPPED
    }

}
