/*
 * Describes a chat and the calls that can be started from it, as a Parcelable tree of nested
 * configurations. ChatConfiguration holds a capability set of three optional call configurations
 * together with an option set. Each of those call configurations in turn holds its own file share,
 * screen share and whiteboard capabilities plus CallOptions. Every level writes its children with
 * writeParcelable, and its CREATOR reads them back in the same order, so a field that is added or
 * moved must change in both places. Unlike the call capability set, the chat capability set cannot
 * be changed once it is built.
 */
package com.privator.android_sdk.tool_configuration

import android.os.Parcel
import android.os.Parcelable
import com.privator.android_sdk.intent.call.CallOptions
import com.privator.android_sdk.tool_configuration.Configuration.Chat
import com.privator.android_sdk.tool_configuration.Configuration.FileShare
import com.privator.android_sdk.tool_configuration.Configuration.ScreenShare
import com.privator.android_sdk.tool_configuration.Configuration.Whiteboard

/**
 * By default no call kinds are offered from the chat and the option set is an EmptyOptionSet.
 */
class ChatConfiguration @JvmOverloads constructor(override val capabilitySet: ChatCapabilitySet = CapabilitySet(), override val optionSet: OptionSet = EmptyOptionSet()) : Chat {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(capabilitySet, flags)
        parcel.writeParcelable(optionSet, flags)
    }

    /**
     * Each call kind is null when the chat does not offer it; the values are fixed at construction
     * because this class has no builder methods.
     */
    class CapabilitySet @JvmOverloads constructor(override val audioCall: ChatCapabilitySet.CallConfiguration? = null, override val audioUpgradableCall: ChatCapabilitySet.CallConfiguration? = null, override val audioVideoCall: ChatCapabilitySet.CallConfiguration? = null) : ChatCapabilitySet {

        override fun describeContents(): Int = 0

        /**
         * The write order audioCall, audioUpgradableCall, audioVideoCall must match the reads by
         * position in the CREATOR below; null entries come back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(audioCall, flags)
            parcel.writeParcelable(audioUpgradableCall, flags)
            parcel.writeParcelable(audioVideoCall, flags)
        }

        /**
         * A call started from a chat has the same shape as the top-level CallConfiguration, but
         * its capability set has no chat entry, so no chat can be nested inside it.
         */
        class CallConfiguration @JvmOverloads constructor(override val capabilitySet: ChatCapabilitySet.CallConfiguration.CallCapabilitySet = CallCapabilitySetImpl(), override val optionSet: CallOptionSet = CallOptions()) : ChatCapabilitySet.CallConfiguration {

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(capabilitySet, flags)
                parcel.writeParcelable(optionSet, flags)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<CallConfiguration> = object : Parcelable.Creator<CallConfiguration> {
                    // Reads the capability set and then the option set; !! turns a null in either
                    // position into a NullPointerException.
                    override fun createFromParcel(source: Parcel): CallConfiguration = CallConfiguration(source.readParcelable<ChatCapabilitySet.CallConfiguration.CallCapabilitySet>(CallConfiguration::class.java.classLoader)!!, source.readParcelable<CallOptionSet>(CallConfiguration::class.java.classLoader)!!)

                    override fun newArray(size: Int): Array<CallConfiguration?> = arrayOfNulls(size)
                }
            }

            /**
             * Mutable builder: each with* method overwrites one field on this instance with a new
             * default configuration and returns this, so calls can be chained.
             */
            class CallCapabilitySetImpl @JvmOverloads constructor(private var _fileShare: FileShare? = null, private var _screenShare: ScreenShare? = null, private var _whiteboard: Whiteboard? = null) : ChatCapabilitySet.CallConfiguration.CallCapabilitySet {
                override val fileShare: FileShare?
                    get() = _fileShare
                override val screenShare: ScreenShare?
                    get() = _screenShare
                override val whiteboard: Whiteboard?
                    get() = _whiteboard

                override fun describeContents(): Int = 0

                override fun withFileShare(): CallCapabilitySetImpl {
                    this._fileShare = FileShareConfiguration()
                    return this
                }

                override fun withScreenShare(): CallCapabilitySetImpl {
                    this._screenShare = ScreenShareConfiguration()
                    return this
                }

                override fun withWhiteboard(): CallCapabilitySetImpl {
                    this._whiteboard = WhiteboardConfiguration()
                    return this
                }

                /**
                 * The order is file share, screen share, whiteboard, which is the same order the
                 * CREATOR below passes to the constructor.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeParcelable(_fileShare, flags)
                    parcel.writeParcelable(_screenShare, flags)
                    parcel.writeParcelable(_whiteboard, flags)
                }

                companion object {

                    @JvmField
                    val CREATOR: Parcelable.Creator<CallCapabilitySetImpl> = object : Parcelable.Creator<CallCapabilitySetImpl> {
                        override fun createFromParcel(source: Parcel): CallCapabilitySetImpl = CallCapabilitySetImpl(source.readParcelable(CallCapabilitySetImpl::class.java.classLoader), source.readParcelable(CallCapabilitySetImpl::class.java.classLoader), source.readParcelable(CallCapabilitySetImpl::class.java.classLoader))

                        override fun newArray(size: Int): Array<CallCapabilitySetImpl?> = arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<CapabilitySet> = object : Parcelable.Creator<CapabilitySet> {

                // Three reads by position rebuild audioCall, audioUpgradableCall and
                // audioVideoCall in the order writeToParcel used; any of them may be null.
                override fun createFromParcel(source: Parcel): CapabilitySet = CapabilitySet(source.readParcelable(CapabilitySet::class.java.classLoader), source.readParcelable(CapabilitySet::class.java.classLoader), source.readParcelable(CapabilitySet::class.java.classLoader))

                override fun newArray(size: Int): Array<CapabilitySet?> = arrayOfNulls(size)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChatConfiguration> = object : Parcelable.Creator<ChatConfiguration> {

            // Both top-level fields are required, unlike the nested call entries: a null read
            // throws through !!.
            override fun createFromParcel(source: Parcel): ChatConfiguration = ChatConfiguration(source.readParcelable<ChatCapabilitySet>(ChatConfiguration::class.java.classLoader)!!, source.readParcelable<OptionSet>(ChatConfiguration::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<ChatConfiguration?> = arrayOfNulls(size)
        }
    }
}
