package com.privator.android_sdk.module

/**
 * The exception thrown to notify that privator sdk could not authenticate
 * @param message the reason of the exception as a message
 */
open class AuthenticationException internal constructor(message: String) : ModuleException(message)
