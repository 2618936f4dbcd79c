/*
 * Open exception whose reason string is passed as its message.
 */
package com.privator.android_sdk.chat

open class ChatException(reason: String) : Exception(reason)
