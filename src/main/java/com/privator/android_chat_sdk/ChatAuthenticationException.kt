package com.privator.android_chat_sdk

/** The chat server refused the user or gave no auth token. */
class ChatAuthenticationException(message: String) : Exception(message)
