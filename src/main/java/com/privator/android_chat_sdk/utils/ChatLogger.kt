/*
 * Base for chat loggers. Subclasses must implement the five level methods, and the target they
 * report adds the CHAT bit to the one the parent logger reports.
 */
package com.privator.android_chat_sdk.utils

import com.privator.android_common.logging.PriorityLogger

/**
 * Chat logger
 */
abstract class ChatLogger(priority: Int = 4) : PriorityLogger(priority) {

    companion object {
        /**
         * Equals 4096, a single bit, so it can be ORed with other targets.
         */
        const val CHAT = 16 shl 8

        /**
         * Log target
         */
        @MustBeDocumented
        @Retention(AnnotationRetention.SOURCE)
        annotation class LogTarget
    }

    /**
     * ORs CHAT into the parent's target, so the parent's bits are kept.
     */
    @LogTarget
    override val target: Int = super.target or CHAT

    /**
     * Each level is redeclared abstract, so every concrete logger must supply its own output.
     */
    abstract override fun debug(tag: String, message: String)

    abstract override fun error(tag: String, message: String)

    abstract override fun info(tag: String, message: String)

    abstract override fun verbose(tag: String, message: String)

    abstract override fun warn(tag: String, message: String)
}
