package com.privator.android_sdk.intent.chat

import com.privator.android_sdk.client.PrivatorSDKClient
import com.privator.android_sdk.intent.PrivatorIntent
import com.privator.android_sdk.tool_configuration.CallCapabilitySet
import com.privator.android_sdk.tool_configuration.CallOptionSet
import com.privator.android_sdk.tool_configuration.ChatConfiguration
import com.privator.android_sdk.tool_configuration.Configuration
import com.privator.android_sdk.tool_configuration.legacy.LegacyChatConfiguration

/** Builder to customize the chat intent. */
class ChatIntentBuilder private constructor() {

	/**
	 * setPrivatorIntent must run before with(), or the first access throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var privatorIntent: PrivatorIntent
	internal fun setPrivatorIntent(privatorIntent: PrivatorIntent): ChatIntentBuilder {
		this.privatorIntent = privatorIntent
		return this
	}

	/**
	 * Sets the user who will receive the chat message.
	 * @param userAlias The user's alias.
	 */
	fun with(userAlias: String?): ChatConfigurationBuilder? {
		// A null alias gives a null list; otherwise a single-element ArrayList, so the extra stays
		// a list type.
		val chatUserAliases = userAlias?.let { ArrayList(listOf(it)) }

		// The key is written even when the list is null.
		chatUserAliases.let { privatorIntent.putExtra("TARGET_USER_ALIASES_KEY", it) }
		// The local user is recorded as the initiator, in the same intent as the targets.
		PrivatorSDKClient.getInstance().myAlias.let{
			privatorIntent.putExtra("INITIATOR_USER_ALIAS_KEY", it)
		}

		// The configuration builder gets this same intent instance, so the alias extras and the
		// later configuration extra all end up in one intent.
		return ChatConfigurationBuilder.create().setPrivatorIntent(privatorIntent)
	}

	/**
	 * Private constructor: instances come only from create() inside the module.
	 */
	class ChatConfigurationBuilder private constructor(): ChatIntentOptions {
		private var configuration : Configuration.Chat? = null

		private lateinit var privatorIntent: PrivatorIntent
		internal fun setPrivatorIntent(privatorIntent: PrivatorIntent): ChatConfigurationBuilder {
			this.privatorIntent = privatorIntent
			return this
		}

		/**
		 * Sets the configuration for the chat tool built.
		 * @note If set will override all the previous chained methods.
		 */
		fun withConfiguration(configuration: Configuration.Chat) : ChatConfigurationBuilder {
			// Copies only capabilitySet and optionSet into a new ChatConfiguration, replacing any
			// legacy configuration built by earlier capability calls.
			this.configuration = ChatConfiguration(configuration.capabilitySet, configuration.optionSet)
			return this
		}

		/**
		 * Build the legacy intent to be used for starting the Chat
		 * @return PrivatorIntent
		 */
		override fun build(): PrivatorIntent {
			// Stored as null if none of the configuration methods was called.
			privatorIntent.putExtra("CONFIGURATION", configuration)
			return privatorIntent
		}

		/**
		 * Allow user to send and receive chat messages.
		 * @param callCapabilities [CallCapabilitySet] of capabilities for the audio call to be used.
		 * @param callOptions [CallOptionSet] of optional audio ui settings for the audio call to be used.
		 */
		override fun withAudioCallCapability(callCapabilities: CallCapabilitySet, callOptions: CallOptionSet): ChatIntentOptions =
			apply { configuration = (configuration as? LegacyChatConfiguration ?: LegacyChatConfiguration()).withAudioCallCapability(callCapabilities, callOptions) }

		/**
		 * Allow user to send and receive chat messages, upgradable to audio call.
		 * @param callCapabilities [CallCapabilitySet] of capabilities for the audio upgradable call to be used.
		 * @param callOptions [CallOptionSet] of optional audio ui settings for the audio upgradable call to be used.
		 */
		override fun withAudioUpgradableCallCapability(callCapabilities: CallCapabilitySet, callOptions: CallOptionSet) : ChatIntentOptions =
			apply { configuration = (configuration as? LegacyChatConfiguration ?: LegacyChatConfiguration()).withAudioUpgradableCallCapability(callCapabilities, callOptions) }

		/**
		 * Allow user to send and receive chat messages, upgradable to video call.
		 * @param callCapabilities [CallCapabilitySet] of capabilities for the video call to be used.
		 * @param callOptions [CallOptionSet] of optional video ui settings for the audio call to be used.
		 */
		override fun withAudioVideoCallCapability(callCapabilities: CallCapabilitySet, callOptions: CallOptionSet) : ChatIntentOptions =
			apply { configuration = (configuration as? LegacyChatConfiguration ?: LegacyChatConfiguration()).withAudioVideoCallCapability(callCapabilities, callOptions) }
		companion object {
			/**
			 * Callers must follow with setPrivatorIntent before build() or any capability call.
			 */
			internal fun create() : ChatConfigurationBuilder {
				return ChatConfigurationBuilder()
			}
		}


	}

	companion object {
		/**
		 * Callers must follow with setPrivatorIntent before with().
		 */
		internal fun create() : ChatIntentBuilder {
			return ChatIntentBuilder()
		}
	}
}
