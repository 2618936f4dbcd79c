package com.privator.android_chat_sdk.commons

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * The chat's background thread: database and network work queued with [IO] runs on it in order,
 * and disposing the client drops what is still queued.
 */
internal val ioThread: Handler by lazy {
    Handler(HandlerThread("PrivatorChatIO").apply { start() }.looper)
}

private val mainThread: Handler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [block] on the chat's background thread. */
fun IO(block: () -> Unit) {
    ioThread.post(block)
}

/** Runs [block] on the main thread. */
fun UI(block: () -> Unit) {
    mainThread.post(block)
}
