package com.privator.android_audiosession.router

/** Routes the call's audio to an output. */
interface AudioOutputRouter<T> : Router<T> {

    fun dispose()
}
