package com.privator.android_chat_sdk

import com.privator.android_chat_sdk.model.ContactModel

/**
 * Implemented by the app to react when a new-message chat notification is tapped.
 */
interface NotificationClickedListener {

    /**
     * Triggered when a notification related to a new chat message
     * is clicked by the user.
     *
     * @param roomStructureKey
     * @param contactModel
     */
    fun onNewMessageNotificationClicked(roomStructureKey: String, contactModel: ContactModel)

}
