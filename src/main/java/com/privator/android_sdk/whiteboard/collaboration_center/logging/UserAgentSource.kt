package com.privator.android_sdk.whiteboard.collaboration_center.logging

import android.util.Log
import com.privator.android_common.logging.PriorityLogger

/** The whiteboard's logger (its user agent's log lines go through it). */
abstract class UserAgentSource @JvmOverloads constructor(priority: Int = Log.INFO) : PriorityLogger(priority) {

    override val target: Int = super.target or WHITEBOARD

    companion object {
        const val WHITEBOARD = 1 shl 15
    }
}
