package com.privator.communication_center.networking.dial_channel

import com.privator.android_common.observer.ObserverCollection

/**
 * Container of [DialChannelListener]s that notifies them.
 */
interface DialChannelObservers : ObserverCollection<DialChannelListener>, DialChannelListener
