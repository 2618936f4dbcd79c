package com.privator.android_chat_sdk

import com.twilio.chat.Channel

/**
 * Delivers a ready channel from the Twilio chat library, or the failure that prevented it.
 */
interface ChannelCallback {

    /**
     * Triggered when the channel is ready to be used.
     *
     * @param channel
     */
    fun onChannelReady(channel: Channel)

    /**
     * Triggered when an error occurs while getting the channel ready.
     *
     * @param t
     */
    fun onChannelError(t: Throwable)

}
