/*
 * Base ChannelListener for one-shot waits on channel synchronization: every message, member and
 * typing event is ignored, and only onSynchronizationChanged acts. When the channel's status
 * reaches at least syncAt (ALL by default), the subclass's onSyncronizationFinished runs and the
 * listener then removes itself from that channel.
 */
package com.privator.android_chat_sdk.persistence

import com.twilio.chat.Channel
import com.twilio.chat.ChannelListener
import com.twilio.chat.Member
import com.twilio.chat.Message

/**
 * An abstract [ChannelListener] to listen for synchronisation changed
 */
internal abstract class ChannelSyncListener(val syncAt: Channel.SynchronizationStatus = Channel.SynchronizationStatus.ALL) : ChannelListener {

    override fun onMessageAdded(message: Message?) {}

    override fun onMessageUpdated(message: Message?, updateReason: Message.UpdateReason?) {}

    override fun onMessageDeleted(message: Message?) {}

    override fun onMemberAdded(member: Member?) {}

    override fun onMemberUpdated(member: Member?, updateReason: Member.UpdateReason?) {}

    override fun onMemberDeleted(member: Member?) {}

    override fun onTypingStarted(channel: Channel?, member: Member?) {}

    override fun onTypingEnded(channel: Channel?, member: Member?) {}

    override fun onSynchronizationChanged(channel: Channel?) {
        channel?.run {
            if (channel.synchronizationStatus.isAtLeast(syncAt)) {
                onSyncronizationFinished(channel)
                // Removal happens after the callback, so once the threshold is met, later status
                // changes on this channel no longer reach the listener.
                channel.removeListener(this@ChannelSyncListener)
            }
        }
    }

    /**
     * Called when the [Channel] synchronization status reaches at least [syncAt]
     *
     * @param channel [Channel]
     */
    abstract fun onSyncronizationFinished(channel: Channel)
}
