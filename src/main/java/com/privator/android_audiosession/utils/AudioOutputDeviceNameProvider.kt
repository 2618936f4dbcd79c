package com.privator.android_audiosession.utils

import com.privator.android_audiosession.model.AudioOutputDevice

/** Names an audio output for the user (the app's wording). */
fun interface AudioOutputDeviceNameProvider {

    fun getName(audioOutputDevice: AudioOutputDevice): String
}
