package com.privator.android_chat_sdk.networking.models.posts

import com.google.gson.annotations.SerializedName

/**
 * @suppress
 * CreateChatPost
 */
class CreateChatPost(
        @SerializedName("requester")
        var requester: String,
        @SerializedName("users")
        var users: List<String>)
