package com.privator.core_av.capturer.video.provider

/**
 * After onDispose or onFailure the provider clears its observers, so they must be added again.
 */
interface FrameProviderObserver {

    /**
     * Called after the frame provider is started
     */
    fun onStart(provider: FrameProvider)

    /**
     * Called when the provider is stopped.
     */
    fun onStop(provider: FrameProvider)

    /**
     * Called when the provider is disposed
     */
    fun onDispose(provider: FrameProvider)

    /**
     * Called on an provider failure
     * @param error is the provider error
     */
    fun onFailure(provider: FrameProvider, error: FrameProvider.Exception)
}
