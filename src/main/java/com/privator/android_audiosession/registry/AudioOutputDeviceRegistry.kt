package com.privator.android_audiosession.registry

import com.privator.android_audiosession.model.AudioOutputDevice
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The audio outputs available now (as the monitors report them) and the one in use; its observers
 * hear of every change.
 */
class AudioOutputDeviceRegistry {

    private val devices = CopyOnWriteArrayList<AudioOutputDevice>()
    private val observers = CopyOnWriteArrayList<AudioOutputDeviceRegistryObserver>()

    val items: List<AudioOutputDevice> get() = devices.toList()

    var currentItem: AudioOutputDevice? = null
        set(value) {
            if (field == value) return
            field = value
            observers.forEach { it.onCurrentItemChanged(value) }
        }

    fun addObserver(observer: AudioOutputDeviceRegistryObserver) {
        observers.addIfAbsent(observer)
    }

    fun removeObserver(observer: AudioOutputDeviceRegistryObserver) {
        observers.remove(observer)
    }

    fun add(device: AudioOutputDevice) {
        if (devices.contains(device)) return update(device)
        devices.add(device)
        observers.forEach { it.onItemAdded(device) }
    }

    fun remove(device: AudioOutputDevice) {
        if (!devices.remove(device)) return
        observers.forEach { it.onItemRemoved(device) }
    }

    /** Replaces the known device equal to [device] (e.g. a Bluetooth headset's new state). */
    fun update(device: AudioOutputDevice) {
        val index = devices.indexOf(device)
        if (index < 0) return
        devices[index] = device
        observers.forEach { it.onItemUpdated(device) }
    }
}
