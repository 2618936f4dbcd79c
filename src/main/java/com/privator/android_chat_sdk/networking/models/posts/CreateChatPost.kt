package com.privator.android_chat_sdk.networking.models.posts

import ca.i.e.a0.b

/**
 * @suppress
 * CreateChatPost
 */
class CreateChatPost(
        @b("requester")
        var requester: String,
        @b("users")
        var users: List<String>)
