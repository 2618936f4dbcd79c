/*
 * Base class for SDK loggers that adds the SDK bit to the inherited target and leaves all five
 * level methods to subclasses.
 */
package com.privator.android_sdk.utils

import com.privator.android_common.logging.PriorityLogger

abstract class PrivatorSDKLogger(priority: Int = 0) : PriorityLogger(priority) {

    @LogTarget
    override val target: Int = super.target or SDK

    abstract override fun debug(tag: String, message: String)

    abstract override fun error(tag: String, message: String)

    abstract override fun info(tag: String, message: String)

    abstract override fun verbose(tag: String, message: String)

    abstract override fun warn(tag: String, message: String)

    companion object {
        // This is bit 13, value 8192. It is ORed into target, so bits the parent already set are
        // kept.
        const val SDK = 0x1 shl 13

        /** @suppress */
        @Retention(AnnotationRetention.SOURCE)
        @MustBeDocumented
        annotation class LogTarget
    }
}
