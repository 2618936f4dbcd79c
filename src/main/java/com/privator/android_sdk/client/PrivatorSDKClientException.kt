package com.privator.android_sdk.client

/**
 * Privator SDK client exception
 */
class PrivatorSDKClientException(message: String) : Throwable(message)
