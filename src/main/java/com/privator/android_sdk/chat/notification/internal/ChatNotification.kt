/*
 * Builds and posts a messaging-style notification for an incoming chat message. show() runs a
 * fixed sequence: it returns early when notifications or this channel are blocked, may wake the
 * screen, and returns again if that chat is open in a foreground PrivatorChatActivity. Otherwise
 * it ensures the channel exists, appends the body to ChatMessagesStore and renders every stored
 * body for the chat. Tap and dismiss go to broadcast receivers; openOnTap() must be chained before
 * show().
 */
package com.privator.android_sdk.chat.notification.internal

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import com.privator.android_chat_sdk.IncomingChatMessage
import com.privator.android_sdk.R
import com.privator.android_sdk.chat.PrivatorChatActivity
import com.privator.android_sdk.intent.PrivatorIntent
import com.privator.android_sdk.utils.CallNotificationUtils
import com.privator.android_sdk.utils.awakeScreenWithTimeout
import com.privator.android_sdk.utils.showNotification

internal class ChatNotification(context: Context, title: String?, incomingChatMessage: IncomingChatMessage, extras: Bundle?) :
        BaseChatNotification(context, title, incomingChatMessage, extras) {

    private var openChatOnTap = false

    companion object {
        const val CHANNEL_ID = "channel_id"
    }

    @SuppressLint("WrongConstant")
    override fun show() {

        //Skips when the app's notifications are disabled
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return

        //Notification channel available on 26+
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationManagerCompat.from(context).getNotificationChannel(notificationChannelId)
            // IMPORTANCE_NONE means the user switched this channel off, and returning here also
            // keeps a blocked channel from waking the screen below.
            if (channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE) {
                return
            }
        }

        //Screen wake lock
        if (!CallNotificationUtils.isScreenOn(context) && CallNotificationUtils.canTurnScreenOn(context))
            awakeScreenWithTimeout(context, "com.privator.android_sdk:notification")

        //Checks if the chat of this particular chatMessage is open so to skipping showing the chatMessage
        if (PrivatorChatActivity.currentActivity() != null && PrivatorChatActivity.currentActivity()!!.isInForeground() && PrivatorChatActivity.currentActivity()!!.currentChannelId() == incomingChatMessage.channelId) {
            // The chat is already on screen, so nothing is posted or stored, though the screen
            // wake above has already run.
            return
        }


        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= 26) {
            // Created on every call; re-creating an existing id is allowed and does not override
            // settings the user changed.
            val channel = NotificationChannel(notificationChannelId, "Chat", NotificationManager.IMPORTANCE_MAX).apply {
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                setShowBadge(true)
                enableVibration(true)
                enableLights(true)
                setBypassDnd(true)
            }
            manager.createNotificationChannel(channel)
        }


        //check if there are already existing messages from the chat room that the receive message belongs.
        val store = ChatMessagesStore
        // Bodies accumulate per chat channel id, so each new notification for a chat repeats all
        // earlier bodies kept in the store.
        if (!store.hasChannel(incomingChatMessage.channelId))
            store.putChannel(incomingChatMessage.channelId, mutableListOf())
        store.addMessage(incomingChatMessage.channelId, incomingChatMessage.messageBody)

        val person = Person.Builder()
                .setImportant(true)
                .setName(title)
                .setKey(incomingChatMessage.author)
                .build()

        // run, not apply: the style's own apply(builder) member would take the block
        val style = NotificationCompat.MessagingStyle(person).run {
            // More than two participants counts as a group: three aliases give true, two give
            // false.
            setGroupConversation(incomingChatMessage.participantsAlias.size > 2)
            // Only groups with a non-blank channel name get a title; one-to-one chats pass null.
            setConversationTitle(if (isGroupConversation && incomingChatMessage.channelName.isNotBlank()) incomingChatMessage.channelName else null)
            //adds every stored message of the channel
            store.getMessages(incomingChatMessage.channelId)!!.forEach { addMessage(it, System.currentTimeMillis(), person) }
            this
        }

        // Counted after the current body was stored, so the badge number, content info and
        // subtitle match the messages shown.
        val messagesCount: Int = store.getMessages(incomingChatMessage.channelId)!!.size

        // Group and summary use the chat channel id, giving one summary per chat; the subtitle
        // passes the count as both plural quantity and format argument.
        val builder = NotificationCompat.Builder(context, notificationChannelId)
                .setContentTitle(title)
                .setContentText(incomingChatMessage.messageBody)
                .setSmallIcon(smallIconResInt)
                .setGroup(incomingChatMessage.channelId)
                .setContentInfo(messagesCount.toString())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setSubText(context.resources.getQuantityString(R.plurals.privator_chat_notification_subtitle, messagesCount, messagesCount))
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                .setDeleteIntent(createPendingIntent(incomingChatMessage.channelId, ChatNotificationDeleteActionReceiver::class.java))
                .setContentIntent(createPendingIntent(incomingChatMessage.channelId, ChatNotificationActionReceiver::class.java))
                .setGroupSummary(true)
                .setNumber(messagesCount)
                .setStyle(style)
                .setPriority(NotificationCompat.PRIORITY_MAX)


        val notificationColor = color
        if (notificationColor != null) {
            builder.setColor(notificationColor.toInt())
        }

        if (openChatOnTap) {
            val applicationContext = context.applicationContext
            val ringIntent = PrivatorIntent(applicationContext, PrivatorChatActivity::class.java).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                if (notificationExtras != null)
                    putExtras(notificationExtras!!)
            }
            // Bitwise OR, not addition: a hash of 5 (binary 101) OR 100 (binary 1100100) gives
            // 101.
            val requestID = incomingChatMessage.id.hashCode() or 100
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

            val pendingIntent = PendingIntent.getActivity(context.applicationContext,
                    requestID, ringIntent, flags)

            builder.setFullScreenIntent(pendingIntent, true)
        }


        val notification = builder.build()

        showNotification(manager, incomingChatMessage.channelId, notification)
    }


    /**
     * Delete and content intents share the request code channelId.hashCode(); the different action
     * set per receiver keeps them apart, and FLAG_UPDATE_CURRENT refreshes the extras of an
     * existing match.
     */
    private fun createPendingIntent(channelId: String, klass: Class<*>): PendingIntent {
        return PendingIntent.getBroadcast(context, channelId.hashCode(), createIntent(klass), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun createIntent(klass: Class<*>) = Intent(context, klass).apply {
        action = klass.name
        // Notification extras are added afterwards and can overwrite a CHANNEL_ID key of the same
        // name.
        putExtra(CHANNEL_ID, incomingChatMessage.channelId)
        if (notificationExtras != null)
            putExtras(notificationExtras!!)
    }


    /**
     * Only sets the flag read by show(), so it has to come before show(); returns this for
     * chaining.
     */
    fun openOnTap(): ChatNotification {
        openChatOnTap = true
        return this
    }

}
