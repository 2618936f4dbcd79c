package com.privator.android_chat_sdk.networking.models.responses

import com.google.gson.annotations.SerializedName as b

/**
 * @suppress
 * ChatAuthResponse
 */
class ChatAuthResponse {
    /**
     * Holds the token; it stays null when the response omits it.
     */
    class ChatToken {
        @b("token")
        var token: String? = null
    }

    /**
     * Null when absent; ChatAuthCallback then reports an authentication failure instead.
     */
    @b("chat_auth")
    var chat_auth: ChatToken? = null
}
