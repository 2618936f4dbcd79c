package com.privator.android_sdk.module

/**
 * The exception thrown when support has ended
 * @param message the reason of the exception as a message
 */
class EndOfSupportException internal constructor(message: String) : ModuleException(message) {
}
