package com.privator.android_sdk.intent.chat

import com.privator.android_sdk.intent.PrivatorIntent
import com.privator.android_sdk.tool_configuration.CallCapabilitySet
import com.privator.android_sdk.tool_configuration.CallOptionSet

/**
 * Every member has a throwing default, so an implementer must override each method it is meant to
 * support; calling one that is not overridden fails at runtime.
 */
interface ChatIntentOptions {
	/**
	 * Throws unconditionally unless overridden, as ChatConfigurationBuilder does.
	 */
	fun build(): PrivatorIntent {
		throw RuntimeException("Not implemented anymore")
	}

	/**
	 * Allow user to send and receive chat messages.
	 * @param callCapabilities [CallCapabilitySet] of capabilities for the audio call to be used.
	 * @param callOptions [CallOptionSet] of optional audio ui settings for the audio call to be used.
	 */
	fun withAudioCallCapability(
		callCapabilities: CallCapabilitySet,
		callOptions: CallOptionSet
	): ChatIntentOptions {
		// Throws unconditionally unless overridden.
		throw RuntimeException("Not implemented anymore")
	}

	/**
	 * Allow user to send and receive chat messages, upgradable to audio call.
	 * @param callCapabilities [CallCapabilitySet] of capabilities for the audio upgradable call to be used.
	 * @param callOptions [CallOptionSet] of optional audio ui settings for the audio upgradable call to be used.
	 */
	fun withAudioUpgradableCallCapability(
		callCapabilities: CallCapabilitySet,
		callOptions: CallOptionSet
	): ChatIntentOptions {
		// Throws unconditionally unless overridden.
		throw RuntimeException("Not implemented anymore")
	}

	/**
	 * Allow user to send and receive chat messages, upgradable to video call.
	 * @param callCapabilities [CallCapabilitySet] of capabilities for the video call to be used.
	 * @param callOptions [CallOptionSet] of optional video ui settings for the audio call to be used.
	 */
	fun withAudioVideoCallCapability(
		callCapabilities: CallCapabilitySet,
		callOptions: CallOptionSet
	): ChatIntentOptions {
		// Throws unconditionally unless overridden.
		throw RuntimeException("Not implemented anymore")
	}
}
