/*
 * Specializes Channel for call traffic, with CallChannelListener observers and a
 * CallChannelHandler as its connection object.
 */
package com.privator.communication_center.networking

import com.privator.communication_center.networking.call_channel.CallChannelHandler
import com.privator.communication_center.networking.call_channel.CallChannelListener

internal interface CallChannelConnection : Channel<CallChannelListener, CallChannelHandler>
