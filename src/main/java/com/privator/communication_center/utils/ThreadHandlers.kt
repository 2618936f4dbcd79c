package com.privator.communication_center.utils

import android.os.HandlerThread
import android.os.Looper

import com.badoo.mobile.util.WeakHandler

object ThreadHandlers {

/*
 * Thread handlers wrapping a [WeakHandler].
 * Functions can be run on the main thread using [postMain], on an IO thread using [postIo],
 * or on any [WeakHandler] thread using [postAll] (current thread if the handler is null).
 */

/**
 * Io handler running on its own thread
 */
val ioHandler: WeakHandler by lazy {
    // The thread is created and started once, on first use of ioHandler, so every postIo call runs
    // on this one background thread in posting order.
    val ioHandlerThread = HandlerThread("ioThread")
    ioHandlerThread.start()
    WeakHandler(ioHandlerThread.looper)
}

/**
 * Posts all [functions] to [handler]
 * if [handler] is null, functions will be executed on the current thread
 *
 * @param handler the [WeakHandler]
 * @param functions a vararg array of functions
 */
fun postAll(handler: WeakHandler?, vararg functions: () -> Unit) {
    handler?.apply {
        functions.forEach {  post(FunctionRunnable(it)) }
        // Returning here means the inline fallback below runs only when handler is null.
        return
    }
    // Without a handler the functions run synchronously on the caller's thread, in argument order.
    functions.forEach {  it() }
}


/**
 * Posts [func] to the io handler
 *
 * @param func the function to run
 */
fun postIo(func: () -> Unit) {
    postAll(ioHandler, func)
}

/**
 * Handler on the main looper thread
 */
val mainHandler: WeakHandler by lazy { WeakHandler(Looper.getMainLooper()) }

/**
 * Posts [func] to the main looper thread
 *
 * @param func the function to run
 */
fun postMain(func: () -> Unit) {
    postAll(mainHandler, func)
}
}
