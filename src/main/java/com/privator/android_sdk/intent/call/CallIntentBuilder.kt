/*
 * A two-step builder chain for call intents. CallIntentBuilder records the target and initiator
 * aliases. CallConfigurationBuilder then attaches an optional call configuration and returns the
 * finished PrivatorIntent. Both steps share the single PrivatorIntent passed through
 * setPrivatorIntent, so every extra lands on the same object. Instances come only from the
 * internal create() followed by setPrivatorIntent, as PrivatorIntent.Builder does.
 */
package com.privator.android_sdk.intent.call

import com.privator.android_sdk.PrivatorSDK
import com.privator.android_sdk.call.model.CallType
import com.privator.android_sdk.client.PrivatorSDKClient
import com.privator.android_sdk.intent.PrivatorIntent
import com.privator.android_sdk.intent.CALL_TYPE_KEY
import com.privator.android_sdk.intent.CONFIGURATION
import com.privator.android_sdk.intent.INITIATOR_USER_ALIAS_KEY
import com.privator.android_sdk.intent.TARGET_USER_ALIASES_KEY
import com.privator.android_sdk.tool_configuration.CallCapabilitySet
import com.privator.android_sdk.tool_configuration.CallConfiguration
import com.privator.android_sdk.tool_configuration.CallOptionSet
import com.privator.android_sdk.tool_configuration.Configuration
import com.privator.android_sdk.tool_configuration.legacy.LegacyCallConfiguration

import java.util.ArrayList

/**
 * Helper class that allows to create a new call intent.
 */
open class CallIntentBuilder private constructor() {
    /**
     * Set by setPrivatorIntent right after create(). Calling with before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var privatorIntent: PrivatorIntent

    /**
     * An empty list is only logged at debug level, and it is still stored on the intent.
     */
    fun with(userAliases: ArrayList<String>): CallConfigurationBuilder {
        if (userAliases.isEmpty())
            (PrivatorSDK.getInstance() as PrivatorSDK).logger?.debug(
                TAG,
                "Privator Intent must be initialized with a not empty array of user aliases!"
            )

        privatorIntent.putExtra(TARGET_USER_ALIASES_KEY, userAliases)
        // The initiator alias is read from the client singleton at the moment with() runs.
        privatorIntent.putExtra(
            INITIATOR_USER_ALIAS_KEY,
            PrivatorSDKClient.getInstance().myAlias
        )

        return CallConfigurationBuilder.create().setPrivatorIntent(privatorIntent)
    }

    internal fun setPrivatorIntent(privatorIntent: PrivatorIntent): CallIntentBuilder {
        this.privatorIntent = privatorIntent
        return this
    }

    companion object {
        private const val TAG = "Privator CallIntentBuilder"

        internal fun create(): CallIntentBuilder {
            return CallIntentBuilder()
        }
    }

    class CallConfigurationBuilder private constructor() : CallIntentOptions() {
        private lateinit var privatorIntent: PrivatorIntent

        /**
         * Stays null until one of the with… methods runs; in that case build() adds no
         * CONFIGURATION extra.
         */
        private var configuration: Configuration.Call? = null

        fun withConfiguration(configuration: Configuration.Call): CallConfigurationBuilder {
            // Wraps the given configuration's capability and option sets in a new
            // CallConfiguration.
            this.configuration =
                CallConfiguration(configuration.capabilitySet, configuration.optionSet)
            return this
        }

        override fun build(): PrivatorIntent {
            configuration?.let { privatorIntent.putExtra(CONFIGURATION, it) }

            return privatorIntent
        }

        override fun withCapabilities(capabilities: CallCapabilitySet): CallConfigurationBuilder {
            // Keeps any option set from earlier, which the cast requires to be a CallOptionSet, or
            // falls back to a default CallOptions(). Example: withOptions(o) followed by
            // withCapabilities(c) ends as LegacyCallConfiguration(type, c, o).
            val optionSet =
                ((this.configuration?.optionSet as CallOptionSet?) ?: CallOptions())

            // The call type is read back by name from the intent. The join-URL path sets none,
            // which gives null. A name that matches no CallType constant makes valueOf throw.
            this.configuration = LegacyCallConfiguration(
                privatorIntent.getStringExtra(CALL_TYPE_KEY)?.let { CallType.valueOf(it) },
                capabilities,
                optionSet
            )
            return this
        }

        override fun withOptions(optionSet: CallOptionSet): CallConfigurationBuilder {
            // Mirrors withCapabilities: earlier capabilities are kept, otherwise a default
            // CallConfiguration.CapabilitySet() is used.
            val capabilitySet =
                ((this.configuration?.capabilitySet as CallCapabilitySet?)
                    ?: CallConfiguration.CapabilitySet())

            this.configuration = LegacyCallConfiguration(
                privatorIntent.getStringExtra(CALL_TYPE_KEY)?.let { CallType.valueOf(it) },
                capabilitySet,
                optionSet
            )
            return this
        }

        internal fun setPrivatorIntent(privatorIntent: PrivatorIntent): CallConfigurationBuilder {
            this.privatorIntent = privatorIntent
            return this
        }

        companion object {
            internal fun create(): CallConfigurationBuilder {
                return CallConfigurationBuilder()
            }
        }
    }
}
