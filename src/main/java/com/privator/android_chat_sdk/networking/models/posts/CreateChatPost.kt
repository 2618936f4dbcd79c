package com.privator.android_chat_sdk.networking.models.posts

import com.google.gson.annotations.SerializedName as b

/**
 * @suppress
 * CreateChatPost
 */
class CreateChatPost(
        @b("requester")
        var requester: String,
        @b("users")
        var users: List<String>)
