package com.privator.android_sdk.intent.chat

import com.privator.android_sdk.chat.model.ChatInfo
import com.privator.android_sdk.tool_configuration.Configuration

/** The chat object used to launch a chat. */
interface Chat {

	/** The [ChatInfo] object. */
	val chatInfo: ChatInfo

	/** The [Chat] object containing [Configuration.Chat] settings */
	val chatConfiguration: Configuration.Chat
}
