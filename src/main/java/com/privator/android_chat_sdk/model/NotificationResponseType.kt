/*
 * Notification namespaces, which Gson reads and writes as "chat" or "call".
 */
package com.privator.android_chat_sdk.model

import com.google.gson.annotations.SerializedName

enum class NotificationResponseType{
    @SerializedName("chat")
    CHAT,

    @SerializedName("call")
    CALL
}
