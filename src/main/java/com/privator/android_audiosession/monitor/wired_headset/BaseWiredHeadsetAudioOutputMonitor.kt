package com.privator.android_audiosession.monitor.wired_headset

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.badoo.mobile.util.WeakHandler
import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.android_audiosession.monitor.AudioOutputDeviceMonitorObserver
import com.privator.android_audiosession.monitor.BaseAudioOutputDeviceMonitor
import com.privator.android_common.observer.BaseObserverCollection
import com.privator.android_common.observer.ObserverCollection
import java.lang.reflect.Proxy
import java.util.concurrent.Executors

/**
 * Base wired headset audio output device monitor
 * @property wiredHeadsetReceiver [WiredHeadsetReceiver] broadcast receiver to catch wired headset plugged/unplugged
 *
 * @param T extends [AudioOutputDevice] the type of wired headset output device
 * @param applicationContext [Context] the application context
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseWiredHeadsetAudioOutputMonitor<T : AudioOutputDevice>(private val applicationContext: Context) :
    BaseAudioOutputDeviceMonitor<T>(
        // Observers are notified through a weak handler on a single thread executor
        Proxy.newProxyInstance(
            ObserverCollection::class.java.classLoader,
            arrayOf(ObserverCollection::class.java),
            BaseObserverCollection<AudioOutputDeviceMonitorObserver<T>>(WeakHandler(), Executors.newSingleThreadExecutor())
        ) as ObserverCollection<AudioOutputDeviceMonitorObserver<T>>
    ) {

    /**
     * Wired headset broadcast receiver instance.
     */
    internal var wiredHeadsetReceiver = WiredHeadsetReceiver(object : WiredHeadsetReceiverListener {
        override fun onWiredHeadsetPlugged() {
            // The qualified this is needed: inside the anonymous listener an unqualified call
            // would resolve to the listener's own method and recurse forever.
            this@BaseWiredHeadsetAudioOutputMonitor.onWiredHeadsetPlugged()
        }

        override fun onWiredHeadsetUnplugged() {
            // Qualified for the same reason as the plugged hook, so the call reaches the monitor's
            // hook and not this listener method.
            this@BaseWiredHeadsetAudioOutputMonitor.onWiredHeadsetUnplugged()
        }
    })

    /**
     * Called when a wired headset has been plugged in
     */
    abstract fun onWiredHeadsetPlugged()

    /**
     * Called when a wired headset has been unplugged
     */
    abstract fun onWiredHeadsetUnplugged()

    override fun start() {
        super.start()
        // ACTION_HEADSET_PLUG is sticky, so registering also delivers the last headset state. A
        // headset already plugged in is therefore reported right after start.
        applicationContext.applicationContext?.registerReceiver(wiredHeadsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))

    }

    override fun stop() {
        super.stop()
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so stop must only follow a matching start.
        applicationContext.applicationContext?.unregisterReceiver(wiredHeadsetReceiver)
    }
}
