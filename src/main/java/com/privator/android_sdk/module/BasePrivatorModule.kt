package com.privator.android_sdk.module

import android.content.Context
import com.privator.android_sdk.PrivatorSDK
import com.privator.android_sdk.exceptions.ExceptionHandler

/**
 * Base Privator Module class
 *
 */
abstract class BasePrivatorModule(val context: Context, val userAlias: String, val privatorModuleObserver: PrivatorModuleObserver) : PrivatorModule, ExceptionHandler {

    /**
     * An sdk instance
     */
    val privatorSdk: PrivatorSDK = PrivatorSDK.getInstance() as PrivatorSDK

    /**
     * The internal status
     */
    override var status: PrivatorModuleStatus = PrivatorModuleStatus.DISCONNECTED

    /**
     * Attempt to start
     */
    abstract fun startListening()

    /**
     * Stop listening
     */
    abstract fun stopListening()

    /**
     * Destroy the module
     */
    abstract fun destroy()

    /**
     * Fail module
     */
    abstract fun fail(error: Throwable)

    /**
     * Stop module
     */
    abstract fun stop()

    /**
     * Resume module
     */
    abstract fun resume()

    /**
     *  @return if module is ready or not
     */
    abstract val isReady: Boolean

    /**
     *  @return if module can be initialized or not
     */
    abstract val canInit: Boolean

    /**
     * Performs change to ready given a module status
     */
    fun moduleReady() {
        // The observer callback fires even if statusChanged ignored the change, so calling this
        // after FAILED still fires onModuleReady while status stays FAILED.
        statusChanged(PrivatorModuleStatus.READY)
        privatorModuleObserver.onModuleReady(this)
    }

    /**
     * Performs change to paused given a module status
     */
    fun paused() {
        statusChanged(PrivatorModuleStatus.PAUSED)
        privatorModuleObserver.onModulePaused(this)
    }

    /**
     * Performs change to failed given a module status
     */
    fun failed(reason: Throwable) {
        // Status is set first so the observer already reads FAILED; a repeated failed() call fires
        // onModuleFailed again.
        statusChanged(PrivatorModuleStatus.FAILED)
        privatorModuleObserver.onModuleFailed(this, reason)
    }

    /**
     * Change current module status
     * @param moduleStatus the new status
     */
    fun statusChanged(moduleStatus: PrivatorModuleStatus) {
        // Repeating the current status is a no-op, so observers see each change once.
        if (status == moduleStatus) return
        // FAILED is terminal: no later status, not even DESTROYED, replaces it, and observers are
        // not told.
        if (status == PrivatorModuleStatus.FAILED) return
        status = moduleStatus
        privatorModuleObserver.onModuleStatusChanged(this, moduleStatus)
    }
}
