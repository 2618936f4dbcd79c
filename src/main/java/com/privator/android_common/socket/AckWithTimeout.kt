package com.privator.android_common.socket

/**
 * A socket.io ack that gives up after [timeout] ms. The socket schedules the timeout; [onAck]
 * gets the answer, or [NoAck] as the first argument when none came in time (which the SDK's acks
 * report as "Server response timed out!!").
 */
abstract class AckWithTimeout(timeout: Long) : io.socket.client.AckWithTimeout(timeout) {
    abstract fun onAck(vararg args: Any?)
    override fun onSuccess(vararg args: Any?) = onAck(*args)
    override fun onTimeout() = onAck(NoAck)
}

/** The first argument of an ack whose answer did not come in time. */
object NoAck
