package com.privator.android_sdk.screen_sharing.screen_sharing_center.logging

import android.util.Log

import com.privator.android_common.logging.PriorityLogger

/**
 * The screen sharing logger.
 *
 */
abstract class ScreenSharingLogger @JvmOverloads constructor(priority: Int = Log.INFO) :
    PriorityLogger(priority) {

    /**
     * Computed once at construction: the base target with the SCREEN_SHARING bit (1 shl 14 =
     * 16384) set, so a base target of 0 gives 16384.
     */
    override val target: Int = super.target or SCREEN_SHARING

    abstract override fun debug(tag: String, message: String)

    abstract override fun error(tag: String, message: String)

    abstract override fun info(tag: String, message: String)

    abstract override fun verbose(tag: String, message: String)

    abstract override fun warn(tag: String, message: String)

    companion object {
        /**
         * Logging target for screen sharing logs
         */
        const val SCREEN_SHARING = 1 shl 14 //screen sharing target logs

        /**
         * Source-only marker annotation for logging targets
         */
        @MustBeDocumented
        @Retention(AnnotationRetention.SOURCE)
        annotation class LogTarget
    }
}
