/*
 * Kinds of incoming message, which Gson matches to lowercase "text" or "media".
 */
package com.privator.android_chat_sdk.model

import com.google.gson.annotations.SerializedName

enum class NotificationIncomingChatMessageType {
    @SerializedName("text")
    TEXT,

    @SerializedName("media")
    MEDIA
}
