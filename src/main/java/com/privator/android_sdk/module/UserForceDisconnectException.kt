package com.privator.android_sdk.module

/**
 * The exception thrown when the user is forcibly disconnected
 */
class UserForceDisconnectException internal constructor(message: String) : ModuleException(message)
