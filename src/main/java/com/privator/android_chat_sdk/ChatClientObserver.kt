package com.privator.android_chat_sdk

/**
 * ClientObserver
 */
interface ChatClientObserver {
    /**
     * On ChatClient connection error
     *
     * @param throwable cause
     */
    fun onChatClientConnectionError(throwable: Throwable)

    /**
     * On status change
     *
     * @param status change
     */
    fun onStatusChange(status: ChatClientState)
}
