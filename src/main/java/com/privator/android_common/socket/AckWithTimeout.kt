package com.privator.android_common.socket

import io.socket.client.Ack
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A socket ack that gives up after [timeout] ms: [onAck] gets the server's answer, or [NoAck] when
 * none came in time (whichever is first; the other is dropped). Its own members are only [onAck]
 * and the socket's call, so subclasses keep their own names (an `onSuccess` callback of theirs is
 * not taken for an ack).
 */
abstract class AckWithTimeout(timeout: Long) : Ack {

    private val answered = AtomicBoolean(false)

    private val timer: ScheduledFuture<*> = scheduler.schedule({ if (answered.compareAndSet(false, true)) onAck(NoAck) }, timeout, TimeUnit.MILLISECONDS)

    abstract fun onAck(vararg args: Any?)

    override fun call(vararg args: Any?) {
        if (!answered.compareAndSet(false, true)) return
        timer.cancel(false)
        onAck(*args)
    }

    private companion object {
        val scheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "ack-timeout").apply { isDaemon = true } }
    }
}

object NoAck
