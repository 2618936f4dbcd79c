@file:JvmName("AudioControllerKt")

package com.privator.core_av.capturer.audio

import com.privator.android_common.FieldProperty

internal var AudioController.mState: AudioController.State by FieldProperty({ AudioController.State.DISPOSED })
    private set

/** Only a disposed controller is initialized. */
fun AudioController.init() {
    if (mState != AudioController.State.DISPOSED) return
    onInit()
    mState = AudioController.State.INITIALIZED
}

/** Opens the audio after init or stop. */
fun AudioController.start() {
    if (mState != AudioController.State.INITIALIZED && mState != AudioController.State.STOPPED) return
    mState = AudioController.State.OPEN
    onStart()
}

/** Stops open audio; start opens it again. */
fun AudioController.stop() {
    if (mState != AudioController.State.OPEN) return
    mState = AudioController.State.STOPPED
    onStop()
}

fun AudioController.dispose() {
    if (mState == AudioController.State.DISPOSED) return
    mState = AudioController.State.DISPOSED
    onDispose()
}
