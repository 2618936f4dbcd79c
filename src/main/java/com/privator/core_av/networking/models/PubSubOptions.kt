package com.privator.core_av.networking.models

/**
 * Audio and video default to on. muteStream is declared in the body, so equals, hashCode and
 * toString ignore it.
 */
data class PubSubOptions constructor(

        /**
         * If set to [\*true\*] a publishing connection would be created including audio, if [\*false\*] audio connection would be omitted.
         */
        var withAudio: Boolean = true,

        /**
         * If set to [\*true\*] a publishing connection would be created including video, if [\*false\*] video connection would be omitted.
         */
        var withVideo: Boolean = true) {

    /**
     * Mute audio and/or video stream
     */
    var muteStream: MuteStreamOption? = null
}
