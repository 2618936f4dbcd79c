/*
 * Carries a chat's info and chat configuration and makes them Parcelable, so writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.privator.android_sdk.intent.chat

import android.os.Parcel
import android.os.Parcelable
import com.privator.android_sdk.chat.model.ChatInfo
import com.privator.android_sdk.tool_configuration.ChatConfiguration
import com.privator.android_sdk.tool_configuration.Configuration

/** The chat object used to launch a chat. */
open class ChatImpl(
	override var chatInfo: ChatInfo,

	override var chatConfiguration: Configuration.Chat = ChatConfiguration()
) : Parcelable,
	Chat {

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Info goes first and configuration second, matching the read order in createFromParcel.
		parcel.writeParcelable(chatInfo, flags)
		parcel.writeParcelable(chatConfiguration, flags)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ChatImpl> {
			// Both reads use !!, so a null value in the parcel throws NullPointerException.
			override fun createFromParcel(parcel: Parcel) =
				ChatImpl(parcel.readParcelable(ChatImpl::class.java.classLoader)!!, parcel.readParcelable(ChatImpl::class.java.classLoader)!!)

			override fun newArray(size: Int) = arrayOfNulls<ChatImpl>(size)
		}
	}
}
