@file:JvmName("AudioCallSessionOptionsKt")

package com.privator.android_audiosession.session

/**
 * Method to instantiate [AudioCallSessionOptions] through a builder block
 * */
fun audioCallSessionOptions(block: AudioCallSessionOptions.Builder.() -> Unit): AudioCallSessionOptions {
    // Every option starts null here; an unset discovery block still builds defaults.
    val builder = AudioCallSessionOptions.Builder(null, null, null, null)
    builder.block()
    return builder.build()
}
