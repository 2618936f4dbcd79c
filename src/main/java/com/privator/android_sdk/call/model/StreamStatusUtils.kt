package com.privator.android_sdk.call.model

import com.privator.core_av.Stream

/** The states of the streams that the call screen places. */
object StreamStatusUtils {

    /** A participant's own (camera) stream, rather than a shared screen. */
    fun isMainStream(userStream: UserStream) = !userStream.stream.isScreenshare

    /** A stream whose media have not reached this device. */
    fun isUnavailable(stream: Stream) = stream.mediaStream == null
}
