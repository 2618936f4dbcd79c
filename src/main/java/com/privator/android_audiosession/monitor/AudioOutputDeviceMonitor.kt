package com.privator.android_audiosession.monitor

import com.privator.android_audiosession.model.AudioOutputDevice

/** Watches one kind of audio output: tells its observers when one is attached or detached. */
interface AudioOutputDeviceMonitor<T : AudioOutputDevice> {

    var state: AudioOutputDeviceMonitorState

    fun addObserver(observer: AudioOutputDeviceMonitorObserver<T>)

    fun removeObserver(observer: AudioOutputDeviceMonitorObserver<T>)

    fun start()

    fun stop()
}
