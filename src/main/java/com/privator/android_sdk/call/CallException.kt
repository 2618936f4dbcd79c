package com.privator.android_sdk.call

/**
 * The error a call ended with, as the SDK reports it to its call and call UI observers.
 */
open class CallException(reason: String) : Exception(reason)
