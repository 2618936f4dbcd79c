package com.privator.android_sdk.module

/**
 * Interface that must be implemented to register a privator module observer.
 *
 */
interface PrivatorModuleObserver {

    /**
     * Fired on module status changed
     * @param module reporting the event
     * @param moduleStatus the [PrivatorModuleStatus]
     */
    fun onModuleStatusChanged(module: PrivatorModule, moduleStatus: PrivatorModuleStatus)

    /**
     * Fired on module ready
     * @param module reporting the event
     */
    fun onModuleReady(module: PrivatorModule)

    /**
     * Fired on module paused
     * @param module reporting the event
     */
    fun onModulePaused(module: PrivatorModule)

    /**
     * Fired on module failure
     * @param module reporting the event
     * @param throwable the reason of failure
     */
    fun onModuleFailed(module: PrivatorModule, throwable: Throwable)

}
