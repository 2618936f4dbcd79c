/*
 * Logger base for audio-session code. It keeps PriorityLogger's priority filter, which defaults to
 * Log.INFO, and adds the AUDIO_SESSION bit to the target.
 */
package com.privator.android_audiosession.utils

import android.util.Log
import com.privator.android_common.logging.PriorityLogger

/** The audio session's debug logger. */
abstract class AudioCallSessionLogger @JvmOverloads constructor(priority: Int = Log.INFO) : PriorityLogger(priority) {

    override val target: Int = super.target or AUDIO_SESSION

    companion object {
        const val AUDIO_SESSION = 2
    }
}
