/*
 * Hears of each registry change: the current output changing (to null as well), and an output
 * being added, removed or replaced with its new state.
 */
package com.privator.android_audiosession.registry

import com.privator.android_audiosession.model.AudioOutputDevice

interface AudioOutputDeviceRegistryObserver {

    fun onCurrentItemChanged(item: AudioOutputDevice?)

    fun onItemAdded(item: AudioOutputDevice)

    fun onItemRemoved(item: AudioOutputDevice)

    fun onItemUpdated(item: AudioOutputDevice)
}
