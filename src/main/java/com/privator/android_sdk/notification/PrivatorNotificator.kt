package com.privator.android_sdk.notification

import android.app.NotificationManager
import android.content.Context
import com.privator.android_chat_sdk.IncomingChatMessage
import com.privator.android_sdk.PrivatorSDK
import com.privator.android_sdk.call.notification.CallNotificationListener
import com.privator.android_sdk.chat.model.ChatInfo
import com.privator.android_sdk.chat.notification.ChatNotificationListener
import com.privator.android_sdk.client.PrivatorSDKClient
import com.privator.android_sdk.client.PrivatorSDKClientState
import com.privator.android_sdk.file_sharing.notification.FileSharingNotificationListener
import com.privator.android_sdk.intent.CONFIGURATION
import com.privator.android_sdk.intent.PrivatorIntent
import com.privator.android_sdk.intent.call.IncomingCallImpl
import com.privator.android_sdk.intent.chat.IncomingChatImpl
import com.privator.android_sdk.R
import com.privator.android_sdk.file_sharing.model.FileInfo
import com.privator.android_sdk.intent.file.IncomingFile
import com.privator.android_sdk.intent.screenshare.ScreenShare
import com.privator.android_sdk.screen_sharing.model.ScreenShareInfo
import com.privator.android_sdk.screen_sharing.notification.ScreenSharingNotificationListener
import com.privator.android_sdk.utils.CallNotificationUtils
import com.privator.android_sdk.utils.runOnSdkUiThread
import com.privator.android_sdk.whiteboard.notification.WhiteboardNotificationListener
import com.privator.communication_center.call.IncomingCall
import kotlin.reflect.KClass

/**
 * Holds the notification listeners the configuration sets, and hands them the incoming calls and
 * chat messages to show.
 */
internal object PrivatorNotificator {

    private var callNotificationListener: CallNotificationListener? = null
    private var chatNotificationListener: ChatNotificationListener? = null
    var fileSharingNotificationListener: FileSharingNotificationListener? = null
        private set
    var screenSharingNotificationListener: ScreenSharingNotificationListener? = null
        private set
    var whiteboardNotificationListener: WhiteboardNotificationListener? = null
        private set

    fun setCallNotificationListener(listener: CallNotificationListener) { callNotificationListener = listener }

    fun setChatNotificationListener(listener: ChatNotificationListener) { chatNotificationListener = listener }

    fun setFileSharingNotificationListener(listener: FileSharingNotificationListener) { fileSharingNotificationListener = listener }

    fun setScreenSharingNotificationListener(listener: ScreenSharingNotificationListener) { screenSharingNotificationListener = listener }

    fun setWhiteboardNotificationListener(listener: WhiteboardNotificationListener) { whiteboardNotificationListener = listener }

    private fun isDnd(context: Context) =
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).currentInterruptionFilter > NotificationManager.INTERRUPTION_FILTER_ALL

    /** The call module's ongoing call, rung for [call], goes to the call listener as an incoming call to show. */
    fun notifyCallListeners(context: Context, sdk: PrivatorSDK, userAlias: String, call: IncomingCall) {
        val listener = callNotificationListener ?: return
        val client = PrivatorSDKClient.instance as PrivatorSDKClient
        val callImpl = client.callModuleImpl?.ongoingCall ?: return
        // the configuration is the incoming call's (the listener may set it): the screen's intent
        // gets it when it opens, not from these extras
        val intent = client.createIncomingCallActivity(context, callImpl, false, null).apply { removeExtra(CONFIGURATION) }
        val title = call.participants.caller.user.userAlias
        val incoming = IncomingCallImpl(callImpl.callInfo, intent, title, call, listener)
        sdk.logger?.debug("PrivatorNotificator", "incoming call for $userAlias from $title")
        listener.onIncomingCall(incoming, isDnd(context), CallNotificationUtils.isScreenLocked(context))
    }

    /** An incoming chat message goes to the chat listener as an incoming chat to show. */
    fun notifyChatListeners(context: Context, sdk: PrivatorSDK, message: IncomingChatMessage) {
        val listener = chatNotificationListener ?: return
        val intent = PrivatorIntent.Builder().startWithChat(context).with(message.author)!!.build()
        val chatInfo = ChatInfo(message.channelId, message.author, message.receiver)
        val incoming = IncomingChatImpl(chatInfo, message, intent, message.author, listener)
        sdk.logger?.debug("PrivatorNotificator", "incoming chat message in ${message.channelId}")
        listener.onIncomingChat(incoming, isDnd(context), CallNotificationUtils.isScreenLocked(context))
    }

    /** A screen shared in the call goes to the screen sharing listener as an ongoing share to show. */
    fun notifyScreenSharingListeners(context: Context, info: ScreenShareInfo) {
        val listener = screenSharingNotificationListener ?: return
        val screenShare = ScreenShare(info, null, context.getString(R.string.privator_screen_share_title), context.getString(R.string.privator_screen_share_text), listener)
        listener.onScreenSharingEvent(screenShare, isDnd(context), CallNotificationUtils.isScreenLocked(context))
    }

    /** A file shared in the call by another participant goes to the file sharing listener as a download to offer. */
    fun notifyFileSharingListeners(context: Context, info: FileInfo) {
        val listener = fileSharingNotificationListener ?: return
        val file = IncomingFile(info, null, info.sender, info.fileName, listener)
        listener.onIncomingFile(file, isDnd(context), CallNotificationUtils.isScreenLocked(context))
    }

    /** Runs a notification's [action] on the UI thread while the client is initialized. */
    fun notificationAction(moduleClass: KClass<*>, client: PrivatorSDKClient, action: () -> Unit) {
        if (client.state == PrivatorSDKClientState.UNINITIALIZED) {
            PrivatorSDK.getInstance()?.let { (it as PrivatorSDK).logger?.warn("PrivatorNotificator", "${moduleClass.simpleName} action ignored: client not initialized") }
            return
        }
        runOnSdkUiThread(action)
    }
}
