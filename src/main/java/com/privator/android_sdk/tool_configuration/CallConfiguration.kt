/*
 * Describes a call as a capability set paired with an option set, both Parcelable, so the whole
 * call can be written to a Parcel and rebuilt from it. The nested CapabilitySet starts with every
 * tool set to null. Each tool is switched on by a chainable with* call that stores a default
 * configuration for it. Writing and reading go field by field in one fixed order, so each
 * writeToParcel must change together with its CREATOR.
 */
package com.privator.android_sdk.tool_configuration

import android.os.Parcel
import android.os.Parcelable
import com.privator.android_sdk.intent.call.CallOptions
import com.privator.android_sdk.tool_configuration.Configuration.Call
import com.privator.android_sdk.tool_configuration.Configuration.Chat
import com.privator.android_sdk.tool_configuration.Configuration.FileShare
import com.privator.android_sdk.tool_configuration.Configuration.ScreenShare
import com.privator.android_sdk.tool_configuration.Configuration.Whiteboard

class CallConfiguration @JvmOverloads constructor(override val capabilitySet: CallCapabilitySet = CapabilitySet(), override val optionSet: CallOptionSet = CallOptions()) : Call {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(capabilitySet, flags)
        parcel.writeParcelable(optionSet, flags)
    }

    /**
     * Mutable: each with* call overwrites a field on this same instance, so a set shared between
     * configurations changes for all of them.
     */
    open class CapabilitySet @JvmOverloads constructor(private var _chat: Chat? = null, private var _fileShare: FileShare? = null, private var _screenShare: ScreenShare? = null, private var _whiteboard: Whiteboard? = null) : CallCapabilitySet {
        override val chat: Chat?
            get() = _chat
        override val fileShare: FileShare?
            get() = _fileShare
        override val screenShare: ScreenShare?
            get() = _screenShare
        override val whiteboard: Whiteboard?
            get() = _whiteboard

        override fun describeContents(): Int = 0

        /**
         * The override narrows the return type to CapabilitySet, so chains such as
         * withChat().withWhiteboard() keep the concrete type; calling it again replaces the chat
         * with a new default ChatConfiguration.
         */
        override fun withChat(): CapabilitySet {
            _chat = ChatConfiguration()
            return this
        }

        override fun withFileShare(): CapabilitySet {
            _fileShare = FileShareConfiguration()
            return this
        }

        override fun withScreenShare(): CapabilitySet {
            _screenShare = ScreenShareConfiguration()
            return this
        }

        override fun withWhiteboard(): CapabilitySet {
            _whiteboard = WhiteboardConfiguration()
            return this
        }

        /**
         * The order is chat, fileShare, screenShare, whiteboard, and createFromParcel passes its
         * four reads to the constructor by position, so both must keep the same order. A null
         * field is written as null and read back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(_chat, flags)
            parcel.writeParcelable(_fileShare, flags)
            parcel.writeParcelable(_screenShare, flags)
            parcel.writeParcelable(_whiteboard, flags)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<CapabilitySet> = object : Parcelable.Creator<CapabilitySet> {

                override fun createFromParcel(source: Parcel): CapabilitySet = CapabilitySet(source.readParcelable(CapabilitySet::class.java.classLoader), source.readParcelable(CapabilitySet::class.java.classLoader), source.readParcelable(CapabilitySet::class.java.classLoader), source.readParcelable(CapabilitySet::class.java.classLoader))

                override fun newArray(size: Int): Array<CapabilitySet?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallConfiguration> = object : Parcelable.Creator<CallConfiguration> {

            // Reads capabilitySet and then optionSet, matching writeToParcel; the !! makes a
            // parcel that holds a null in either position throw NullPointerException instead of
            // building a half-empty configuration.
            override fun createFromParcel(source: Parcel): CallConfiguration = CallConfiguration(source.readParcelable<CallCapabilitySet>(CallConfiguration::class.java.classLoader)!!, source.readParcelable<CallOptionSet>(CallConfiguration::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<CallConfiguration?> = arrayOfNulls(size)
        }
    }
}
