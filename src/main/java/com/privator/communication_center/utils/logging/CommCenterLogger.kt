package com.privator.communication_center.utils.logging

import android.util.Log

import androidx.annotation.IntDef

import com.privator.core_av.utils.logging.CoreLogger

/**
 *  Abstract logger which adds the targets CALL_CLIENT and CALL
 *  to the targets of [CoreLogger]
 *
 */
abstract class CommCenterLogger(priority: Int = Log.INFO) : CoreLogger(priority) {

    /**
     * CALL and CALL_CLIENT are single bits, so they combine with other targets by bitwise or. The
     * target is fixed at construction; for example, a super target of 0x001 becomes 0x001 or 0x100
     * or 0x080 = 0x181.
     */
    companion object {
        /**
         * Call log target
         */
        const val CALL = 0x080 //128

        /**
         * Call client log target
         */
        const val CALL_CLIENT = 0x100 //256

        /**
         * Source-retained, so it adds nothing at runtime; it only lets lint check that an Int
         * argument is CALL or CALL_CLIENT.
         */
        @Retention(AnnotationRetention.SOURCE)
        @MustBeDocumented
        @IntDef(CALL, CALL_CLIENT)
        annotation class LogTarget
    }

    /**
     * Automatically add [CALL] and [CALL_CLIENT] to [CoreLogger.getTarget]
     * @return the new target [CALL] [CALL_CLIENT] + [CoreLogger.getTarget]
     * @see [CoreLogger.getTarget]
     */
    override val target: Int = super.target or CALL_CLIENT or CALL

    /**
     * Log error priority message
     * @param message Message to log
     */
    abstract override fun error(tag: String, message: String)

    /**
     * Log warning priority message
     * @param tag
     * @param message Message to log
     */
    abstract override fun warn(tag: String, message: String)

    /**
     * Log info priority message
     * @param message Message to log
     */
    abstract override fun info(tag: String, message: String)

    /**
     * Log debug priority message
     * @param tag
     * @param message Message to log
     */
    abstract override fun debug(tag: String, message: String)

    /**
     * Log verbose priority message
     * @param message Message to log
     */
    abstract override fun verbose(tag: String, message: String)
}
