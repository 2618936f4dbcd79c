package com.privator.android_chat_sdk

import com.privator.android_chat_sdk.model.ContactModel

/**
 * Implemented by callers to learn whether the chat for a room key and contact became ready or
 * failed.
 */
interface OnChatReadyListener {

    /**
     * Triggered when the chat is ready to be used.
     *
     * @param roomStructureKey
     * @param contactModel
     */
    fun onChatReady(roomStructureKey: String, contactModel: ContactModel)

    /**
     * Triggered when an error occurs while getting chat ready.
     *
     * @param t
     */
    fun onChatReadyError(t: Throwable)

}
