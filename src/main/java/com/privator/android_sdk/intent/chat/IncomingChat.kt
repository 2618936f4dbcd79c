package com.privator.android_sdk.intent.chat

import android.annotation.SuppressLint
import android.content.Context
import com.privator.android_sdk.intent.call.CallCapabilities
import com.privator.android_sdk.intent.call.CallOptions
import com.privator.android_sdk.tool_configuration.Configuration

/**
 * The setters return IncomingChat so they can be chained before show(), and each returns the chat
 * it was called on. withConfiguration replaces whatever the capability calls set up before it.
 * asNotification makes show() post a notification instead of opening the chat tool.
 */
interface IncomingChat : Chat {
	/**
	 * Show the incoming chat as a notification.
	 */
	@SuppressLint("NewApi")
	fun asNotification(): IncomingChat


	/**
	 * Sets the configuration for the chat tool built.
	 * @note If set will override all the previous chained methods.
	 */
	fun withConfiguration(configuration: Configuration.Chat): IncomingChat

	/**
	 * Allow user to send and receive chat messages.
	 * @param callCapabilities [CallCapabilities].
	 * @param callOptions [CallOptions].
	 */
	fun withAudioCallCapability(
		callCapabilities: CallCapabilities,
		callOptions: CallOptions

	): IncomingChat

	/**
	 * Allow user to send and receive chat messages, upgradable to audio call.
	 * @param callCapabilities [CallCapabilities].
	 * @param callOptions [CallOptions].
	 */
	fun withAudioUpgradableCallCapability(
		callCapabilities: CallCapabilities,
		callOptions: CallOptions
	): IncomingChat

	/**
	 * Allow user to send and receive chat messages, upgradable to video call.
	 * @param callCapabilities [CallCapabilities].
	 * @param callOptions [CallOptions].
	 */
	fun withAudioVideoCallCapability(
		callCapabilities: CallCapabilities,
		callOptions: CallOptions): IncomingChat

	/**
	 * Show the Chat Tool or Chat Notification
	 * @see IncomingChat.asNotification()
	 */
	@SuppressLint("NewApi")
	fun show(context: Context)

}
