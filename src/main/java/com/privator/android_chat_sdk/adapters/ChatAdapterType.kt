package com.privator.android_chat_sdk.adapters

/**
 * @hide
 */
const val BEFORE_MESSAGES_LOADER_KEY = "before_loader"

/**
 * @hide
 */
const val TEXT_MESSAGES_KEY = "text"

/**
 * @hide
 */
const val IMAGE_MESSAGES_KEY = "image"

/**
 * @hide
 */
const val EMPTY_LOADER_MESSAGE_KEY = "empty_loader"

/**
 * @hide
 */
const val TIMESTAMP_MESSAGES_KEY = "timestamp"
