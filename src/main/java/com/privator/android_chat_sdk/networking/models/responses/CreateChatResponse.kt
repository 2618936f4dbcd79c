/*
 * Gson model of the create-chat reply; the JSON key "chat" fills roomStructureKey, which stays
 * null when that key is absent.
 */
package com.privator.android_chat_sdk.networking.models.responses

import com.google.gson.annotations.SerializedName

/**
 * @suppress
 * Create chat response
 */
class CreateChatResponse {
    @SerializedName("chat")
    var roomStructureKey: String? = null
}
