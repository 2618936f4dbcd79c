package com.privator.android_chat_sdk.persistence.entities

/**
 * Key object for a channel
 */
class ChatChannelKey(val userAlias : String, val chatDbChannelId : Long)
