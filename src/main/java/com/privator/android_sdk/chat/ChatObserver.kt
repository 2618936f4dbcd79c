package com.privator.android_sdk.chat

/**
 * Chat events of the chat module, also forwarded as CHAT_EVENT_ACTION broadcasts. The module sends
 * none yet.
 */
interface ChatObserver
