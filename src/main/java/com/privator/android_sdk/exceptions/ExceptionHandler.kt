package com.privator.android_sdk.exceptions

/**
 * A part of the SDK (the client, a module) that recovers from the uncaught exceptions it raised.
 */
interface ExceptionHandler {

    /** True when [throwable] was raised by this part. */
    fun hasFailedWithThrowable(throwable: Throwable): Boolean

    fun getFailureRecoveryStrategy(throwable: Throwable): FailureRecoveryStrategy

    /** Called before the process goes on, with the strategy this part chose. */
    fun onPreRecovery(recoverStrategy: FailureRecoveryStrategy, throwable: Throwable)
}
