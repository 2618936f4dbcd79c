/*
 * Response namespaces, which Gson serializes as the strings "chat" and "call".
 */
package com.privator.android_sdk.notification.models

import com.google.gson.annotations.SerializedName

enum class NotificationResponseType {
    @SerializedName("chat")
    CHAT,
    @SerializedName("call")
    CALL
}
