package com.privator.android_sdk.exceptions

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The process-wide uncaught exception handler: an exception raised by a registered part of the SDK
 * is handed to that part (which reports the failure and disposes itself); any other goes on to
 * the handler that was installed before.
 */
internal class PrivatorGlobalExceptionHandler(private val application: Application) : Thread.UncaughtExceptionHandler {

    private val handlers = CopyOnWriteArrayList<ExceptionHandler>()
    private var previous: Thread.UncaughtExceptionHandler? = null
    private var installed = false

    fun install(previousHandler: Thread.UncaughtExceptionHandler?) {
        if (installed) return
        previous = previousHandler
        Thread.setDefaultUncaughtExceptionHandler(this)
        installed = true
    }

    fun uninstall() {
        if (!installed) return
        if (Thread.getDefaultUncaughtExceptionHandler() === this) Thread.setDefaultUncaughtExceptionHandler(previous)
        installed = false
    }

    fun addExceptionHandler(handler: ExceptionHandler) {
        if (!handlers.contains(handler)) handlers.add(handler)
    }

    fun removeExceptionHandler(handler: ExceptionHandler) {
        handlers.remove(handler)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val handler = handlers.firstOrNull { it.hasFailedWithThrowable(throwable) }
        if (handler == null) {
            previous?.uncaughtException(thread, throwable)
            return
        }
        val strategy = handler.getFailureRecoveryStrategy(throwable)
        handler.onPreRecovery(strategy, throwable)
        if (strategy == FailureRecoveryStrategy.CRASH) previous?.uncaughtException(thread, throwable)
    }
}
