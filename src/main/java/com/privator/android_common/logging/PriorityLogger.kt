package com.privator.android_common.logging

import android.util.Log

/**
 * A logger for the SDK's modules. A line is written only when its level is at least [priority]
 * (an android.util.Log level) and its target bit is one of [target]'s; each module's logger adds
 * its own target bits. Subclasses write the lines.
 */
abstract class PriorityLogger(val priority: Int) {

    /** The target bits this logger writes. */
    open val target: Int = 0

    abstract fun verbose(tag: String, message: String)

    abstract fun debug(tag: String, message: String)

    abstract fun info(tag: String, message: String)

    abstract fun warn(tag: String, message: String)

    abstract fun error(tag: String, message: String)

    fun verbose(target: Int, tag: String? = null, message: String) {
        if (accepts(Log.VERBOSE, target)) verbose(tag ?: DEFAULT_TAG, message)
    }

    fun debug(target: Int, tag: String? = null, message: String) {
        if (accepts(Log.DEBUG, target)) debug(tag ?: DEFAULT_TAG, message)
    }

    fun info(target: Int, tag: String? = null, message: String) {
        if (accepts(Log.INFO, target)) info(tag ?: DEFAULT_TAG, message)
    }

    fun warn(target: Int, tag: String? = null, message: String) {
        if (accepts(Log.WARN, target)) warn(tag ?: DEFAULT_TAG, message)
    }

    fun error(target: Int, tag: String? = null, message: String) {
        if (accepts(Log.ERROR, target)) error(tag ?: DEFAULT_TAG, message)
    }

    fun verbose(target: Int, text: String) = verbose(target, null, text)

    fun debug(target: Int, text: String) = debug(target, null, text)

    fun info(target: Int, text: String) = info(target, null, text)

    fun warn(target: Int, text: String) = warn(target, null, text)

    fun error(target: Int, text: String) = error(target, null, text)

    private fun accepts(level: Int, target: Int) = level >= priority && (this.target and target) != 0

    companion object {
        const val DEFAULT_TAG = "Privator"
    }
}
