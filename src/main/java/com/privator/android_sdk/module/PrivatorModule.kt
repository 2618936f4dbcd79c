package com.privator.android_sdk.module

import com.privator.android_sdk.PrivatorComponent

/**
 * Base interface for Privator Modules
 *
 */
interface PrivatorModule : PrivatorComponent {

    /**
     * Module status
     */
    val status: PrivatorModuleStatus

    /**
     * Module reconnection attempts.
     */
    val reconnectionAttempts: Int

    /**
     * Request reconnection
     */
    fun reconnect()
}
