package com.privator.android_sdk.intent.chat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.privator.android_chat_sdk.IncomingChatMessage
import com.privator.android_sdk.ForegroundBackgroundOperationsDispatcher
import com.privator.android_sdk.utils.CallNotificationUtils
import com.privator.android_sdk.chat.model.ChatInfo
import com.privator.android_sdk.chat.notification.ChatNotificationListener
import com.privator.android_sdk.chat.notification.internal.ChatNotification
import com.privator.android_sdk.intent.PrivatorIntent
import com.privator.android_sdk.intent.call.CallCapabilities
import com.privator.android_sdk.intent.call.CallOptions
import com.privator.android_sdk.tool_configuration.ChatConfiguration
import com.privator.android_sdk.tool_configuration.Configuration
import com.privator.android_sdk.tool_configuration.legacy.LegacyChatConfiguration

/** An incoming chat that can be shown as chat tool or as notification. */
class IncomingChatImpl(
	override var chatInfo: ChatInfo,

	override var chatConfiguration: Configuration.Chat = ChatConfiguration()
) : ChatImpl(chatInfo, chatConfiguration), IncomingChat {
	/**
	 * The lateinit fields are set only by the secondary constructor; a chat built through the
	 * primary constructor or CREATOR throws in show().
	 */
	lateinit var incomingChatMessage: IncomingChatMessage
	private lateinit var privatorIntent: PrivatorIntent
	private lateinit var chatNotificationListener: ChatNotificationListener
	private var title: String? = null
	private var asNotification: Boolean = false

	/**
	 * Always starts from the default ChatConfiguration; the with* methods replace it later.
	 */
	constructor(
		chatInfo: ChatInfo,
		incomingChatMessage: IncomingChatMessage,
		privatorIntent: PrivatorIntent,
		title: String?,
		chatNotificationListener: ChatNotificationListener
	) : this(
		chatInfo
	) {
		this.privatorIntent = privatorIntent
		this.title = title
		this.incomingChatMessage = incomingChatMessage
		this.chatNotificationListener = chatNotificationListener
	}

	/**
	 * Show the incoming chat as a notification.
	 */
	@SuppressLint("NewApi")
	override fun asNotification(): IncomingChat {
		// Only sets a flag; the choice between notification and chat tool is made in show().
		asNotification = true
		return this
	}

	/**
	 * Sets the configuration for the chat tool built.
	 * @note If set will override all the previous chained methods.
	 */
	override fun withConfiguration(configuration: Configuration.Chat): IncomingChat {
		// Copies only capabilitySet and optionSet, dropping any legacy configuration set up by
		// earlier capability calls.
		this.chatConfiguration = ChatConfiguration(configuration.capabilitySet, configuration.optionSet)
		return this
	}

	/**
	 * Allow user to send and receive chat messages.
	 * @param callCapabilities [CallCapabilities] of capabilities for the audio call to be used.
	 * @param callOptions [CallOptions] of optional audio ui settings for the audio call to be used.
	 */
	override fun withAudioCallCapability(
		callCapabilities: CallCapabilities,
		callOptions: CallOptions

	): IncomingChat {
		// Builds on the current configuration only if it is a LegacyChatConfiguration; otherwise
		// starts from a new one, discarding a configuration set by withConfiguration.
		chatConfiguration = (chatConfiguration as? LegacyChatConfiguration ?: LegacyChatConfiguration()).withAudioCallCapability(callCapabilities, callOptions)
		return this
	}

	/**
	 * Allow user to send and receive chat messages, upgradable to audio call.
	 * @param callCapabilities [CallCapabilities] of capabilities for the audio upgradable call to be used.
	 * @param callOptions [CallOptions] of optional audio ui settings for the audio upgradable call to be used.
	 */
	override fun withAudioUpgradableCallCapability(
		callCapabilities: CallCapabilities,
		callOptions: CallOptions
	): IncomingChat {
		chatConfiguration =
			(chatConfiguration as? LegacyChatConfiguration ?: LegacyChatConfiguration()).withAudioUpgradableCallCapability(
				callCapabilities,
				callOptions
			)
		return this
	}

	/**
	 * Allow user to send and receive chat messages, upgradable to video call.
	 * @param callCapabilities [CallCapabilities] of capabilities for the video call to be used.
	 * @param callOptions [CallOptions] of optional video ui settings for the audio call to be used.
	 */
	override fun withAudioVideoCallCapability(
		callCapabilities: CallCapabilities,
		callOptions: CallOptions): IncomingChat {
		chatConfiguration =
			(chatConfiguration as? LegacyChatConfiguration ?: LegacyChatConfiguration()).withAudioVideoCallCapability(
				callCapabilities,
				callOptions
			)
		return this
	}

	/**
	 * Show the Chat Tool or Chat Notification
	 * @see IncomingChat.asNotification()
	 */
	@SuppressLint("NewApi")
	override fun show(context: Context) {
		// Extras are written before the notification is built, so the notification copies them
		// with the intent's extras.
		privatorIntent.putExtra("CONFIGURATION", chatConfiguration)
		// Replaces any initiator already in the intent with the message author.
		privatorIntent.putExtra("INITIATOR_USER_ALIAS_KEY", incomingChatMessage.author);
		// extras cannot be null here, because putExtra has just been called.
		val internalChatNotification = ChatNotification(context,
			title,
			incomingChatMessage,
			privatorIntent.extras!!)
		// Checked once, up front, even though the asNotification path never uses it.
		val showNotificationOnly = CallNotificationUtils.shouldShowNotificationOnly(context)
		if (!asNotification) {
			// From Android Q, when the notification-only check holds, the chat opens only after
			// the user taps the notification.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && showNotificationOnly) {
				internalChatNotification.openOnTap().show()
				return
			}

			// Before Android Q, or while in foreground, the chat tool can be started directly
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ForegroundBackgroundOperationsDispatcher.isForeground() && !CallNotificationUtils.isActivityLaunchBlocked(context)) {
				// Points the component at the given context's package while keeping the class
				// name; the intent must already have a component.
				privatorIntent.setClassName(context, privatorIntent.component!!.className)
				context.startActivity(privatorIntent)
				return
			}
		}

		// Reached when asNotification was set, or on Q and later while in background or with
		// activity launch blocked. The listener is called before show().
		chatNotificationListener.onCreateNotification(chatInfo, internalChatNotification)
		internalChatNotification.show()
	}

	/**
	 * Only chatInfo and chatConfiguration are written; the message, intent, title, listener and
	 * notification flag are not.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(chatInfo, flags)
		parcel.writeParcelable(chatConfiguration, flags)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<IncomingChatImpl> {
			// Reads in the write order above, through the primary constructor, so the lateinit
			// fields are left unset.
			override fun createFromParcel(parcel: Parcel) =
				IncomingChatImpl(parcel.readParcelable(IncomingChatImpl::class.java.classLoader)!!, parcel.readParcelable(IncomingChatImpl::class.java.classLoader)!!)

			override fun newArray(size: Int) = arrayOfNulls<IncomingChatImpl>(size)
		}
	}
}
