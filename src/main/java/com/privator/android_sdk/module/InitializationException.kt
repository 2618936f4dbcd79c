package com.privator.android_sdk.module

/**
 * The exception thrown when the module fails to initialize
 * @param message the initialization failure reason as a message
 */
open class InitializationException internal constructor(message: String) : ModuleException(message)
