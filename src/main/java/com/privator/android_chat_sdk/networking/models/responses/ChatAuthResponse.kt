/*
 * Gson model of the auth reply; the token sits nested as chat_auth.token, and either level may be
 * null.
 */
package com.privator.android_chat_sdk.networking.models.responses

import com.google.gson.annotations.SerializedName

/**
 * @suppress
 * ChatAuthResponse
 */
class ChatAuthResponse {
    class ChatToken {
        @SerializedName("token")
        var token: String? = null
    }

    @SerializedName("chat_auth")
    var chat_auth: ChatToken? = null
}
