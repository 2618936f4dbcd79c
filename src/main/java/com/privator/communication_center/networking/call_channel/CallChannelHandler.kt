/*
 * Combines an observer registry of CallChannelListeners with the listener callbacks themselves.
 */
package com.privator.communication_center.networking.call_channel

import com.privator.communication_center.networking.ObservableChannel

interface CallChannelHandler : ObservableChannel<CallChannelListener>, CallChannelListener
