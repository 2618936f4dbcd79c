package com.privator.core_av.subscriber

/**
 * Subscriber operations
 */
interface SubscriberOperations {
    /**
     * Start subscribing to stream
     */
    fun subscribe(): Subscriber

    /**
     * Stop subscribing to stream resources
     */
    fun unsubscribe()

    /**
     * Dispose subscriber resources
     */
    fun dispose()
}
