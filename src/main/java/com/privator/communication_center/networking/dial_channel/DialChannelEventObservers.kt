package com.privator.communication_center.networking.dial_channel

import com.privator.communication_center.networking.ObservableChannel

/**
 * DialChannelEventObservers interface used to notify multiple DialChannelEventListener listeners
 */
interface DialChannelEventObservers :
    ObservableChannel<DialChannelEventListener>, DialChannelEventListener
