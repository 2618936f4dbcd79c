/*
 * Holds an optional configuration for each of four call features: chat, file sharing, screen
 * sharing and whiteboard. A feature counts as enabled when its field is non-null. The with…
 * methods enable one feature by installing a default configuration and return this for chaining.
 * The boolean constructor calls those methods once per true flag. The Parcelable methods write and
 * read the four fields in one fixed order, so an instance survives being passed through an Intent
 * or Bundle.
 */
package com.privator.android_sdk.intent.call

import android.os.Parcel
import android.os.Parcelable

import com.privator.android_sdk.tool_configuration.CallCapabilitySet
import com.privator.android_sdk.tool_configuration.ChatConfiguration
import com.privator.android_sdk.tool_configuration.Configuration
import com.privator.android_sdk.tool_configuration.FileShareConfiguration
import com.privator.android_sdk.tool_configuration.ScreenShareConfiguration
import com.privator.android_sdk.tool_configuration.WhiteboardConfiguration

class CallCapabilities : CallCapabilitySet, Parcelable {
    /**
     * Null means the feature is off; the overriding getters below expose these fields read-only
     * through CallCapabilitySet.
     */
    private var _chat: Configuration.Chat? = null
    private var _fileShare: Configuration.FileShare? = null
    private var _screenShare: Configuration.ScreenShare? = null
    private var _whiteboard: Configuration.Whiteboard? = null

    override val chat: Configuration.Chat?
        get() = _chat
    override val fileShare: Configuration.FileShare?
        get() = _fileShare
    override val screenShare: Configuration.ScreenShare?
        get() = _screenShare
    override val whiteboard: Configuration.Whiteboard?
        get() = _whiteboard

    /**
     * Leaves every feature off; a bare CallCapabilities() call resolves here rather than to the
     * all-default constructor below.
     */
    constructor() {}

    constructor(
        chat: Configuration.Chat? = null,
        fileShare: Configuration.FileShare? = null,
        screenShare: Configuration.ScreenShare? = null,
        whiteboard: Configuration.Whiteboard? = null
    ) {
        this._chat = chat
        this._fileShare = fileShare
        this._screenShare = screenShare
        this._whiteboard = whiteboard
    }

    /**
     * Example: (true, false, true, false) enables chat and screen share and leaves file share and
     * whiteboard null.
     */
    constructor(chat: Boolean, fileSharing: Boolean, screenSharing: Boolean, whiteboard: Boolean) {
        if (chat) withChat()
        if (fileSharing) withFileSharing()
        if (screenSharing) withScreenSharing()
        if (whiteboard) withWhiteboard()
    }

    /**
     * Calling this again replaces any existing chat configuration with a fresh default one; the
     * other with… methods behave the same way.
     */
    override fun withChat(): CallCapabilities {
        this._chat = ChatConfiguration()
        return this
    }

    override fun withFileShare(): CallCapabilities {
        this._fileShare = FileShareConfiguration()
        return this
    }

    /**
     * Alias of withFileShare, used by the boolean constructor; withScreenSharing plays the same
     * role for screen share.
     */
    fun withFileSharing() = withFileShare()

    override fun withScreenShare(): CallCapabilities {
        this._screenShare = ScreenShareConfiguration()
        return this
    }

    fun withScreenSharing() = withScreenShare()

    override fun withWhiteboard(): CallCapabilities {
        this._whiteboard = WhiteboardConfiguration()
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel: chat, file share, screen share, whiteboard. A null
     * field is written as a null marker and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(_chat, flags)
        dest.writeParcelable(_fileShare, flags)
        dest.writeParcelable(_screenShare, flags)
        dest.writeParcelable(_whiteboard, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallCapabilities> =
            object : Parcelable.Creator<CallCapabilities> {
                override fun createFromParcel(source: Parcel): CallCapabilities {
                    // Reads the fields back in the order writeToParcel used them, passing this
                    // class's loader so the concrete configuration classes can be found.
                    return CallCapabilities(
                        source.readParcelable<Configuration.Chat>(CallCapabilities::class.java.classLoader),
                        source.readParcelable<Configuration.FileShare>(CallCapabilities::class.java.classLoader),
                        source.readParcelable<Configuration.ScreenShare>(CallCapabilities::class.java.classLoader),
                        source.readParcelable<Configuration.Whiteboard>(CallCapabilities::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<CallCapabilities?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
