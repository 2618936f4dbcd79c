/*
 * A Parcelable holding three strings that travels with the chat. The parcel is hand-written, so
 * its write and read orders must stay in step.
 */
package com.privator.android_sdk.chat.model

import android.os.Parcel
import android.os.Parcelable

/**
 * What a chat is about: its channel and the aliases of the two sides.
 */
data class ChatInfo(val channelId: String, val sender: String, val receiver: String) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelId)
        parcel.writeString(sender)
        parcel.writeString(receiver)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatInfo> {
            // A null read makes !! throw NullPointerException.
            override fun createFromParcel(parcel: Parcel) = ChatInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ChatInfo>(size)
        }
    }
}
