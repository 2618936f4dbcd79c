package com.privator.android_sdk.module

/**
 * Root Exception raised from a Privator Module
 * @param message exception reason
 */
open class ModuleException internal constructor(message: String) : Throwable(message)
