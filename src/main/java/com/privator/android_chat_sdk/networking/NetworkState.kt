package com.privator.android_chat_sdk.networking

/**
 * Mantain the network status
 *
 * @property status the current network status
 * @property msg an optional message, set on failure
 */
data class NetworkState private constructor(private val status: NetworkStatus, private val msg: String? = null) {
    internal fun getStatusKind() = status
    internal fun getMessage() = msg

    companion object {

        /**
         * Message-less states are shared instances. failed() builds a new one on each call because
         * it carries its own message.
         */
        private val success = NetworkState(NetworkStatus.SUCCESS)
        private val loadingBefore = NetworkState(NetworkStatus.RUNNING_LOAD_BEFORE)
        private val loadingAfter = NetworkState(NetworkStatus.RUNNING_LOAD_AFTER)

        internal fun success() = success

        internal fun failed(message: String) = NetworkState(NetworkStatus.FAILED, message)

        internal fun loadingAfter() = loadingAfter

        internal fun loadingBefore() = loadingBefore

    }
}
