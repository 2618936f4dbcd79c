package com.privator.android_sdk.intent.call

import com.privator.android_sdk.intent.PrivatorIntent
import com.privator.android_sdk.tool_configuration.CallCapabilitySet
import com.privator.android_sdk.tool_configuration.CallOptionSet

/**
 * Base of CallConfigurationBuilder. Every method here throws, so a subclass must override each one
 * it exposes.
 */
open class CallIntentOptions {

    /**
     * Create a [PrivatorIntent] with previously set parameters.
     * @return a PrivatorIntent which allows you now to build a new call activity.
     */
    open fun build(): PrivatorIntent {
        throw RuntimeException("Not implemented anymore")
    }

    open fun withCapabilities(capabilities: CallCapabilitySet): CallIntentOptions {
        throw RuntimeException("Not implemented anymore")
    }

    open fun withOptions(optionSet: CallOptionSet): CallIntentOptions {
        throw RuntimeException("Not implemented anymore")
    }
}
