package com.privator.android_chat_sdk.networking.view

/**
 * @suppress
 * Auth Token View
 */
interface AuthTokenView {
    /**
     * Receives a non-null token, or a non-null Throwable on any failure.
     */
    fun onChatAuthToken(token: String)
    fun onChatAuthTokenError(throwable: Throwable)
}
