package com.privator.android_chat_sdk.persistence

/**
 * Privator channel repository listener
 */
interface ChannelRepositoryListener {
    /**
     * Called when the repository has been updated with online data
     */
    fun onChannelRepositoryReady()

    /**
     * Called if the repository has been updated with offline data
     */
    fun onChannelRepositoryReadyOffline()

    /**
     * Called when the channel with the given local id has been synced
     */
    fun onChannelRepositorySynced(localID: String)
}
