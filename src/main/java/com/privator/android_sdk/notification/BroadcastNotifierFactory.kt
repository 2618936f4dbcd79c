/*
 * Creates proxies for an interface T whose calls become broadcasts. Any call that is not a public
 * method of the handler is sent with the given action, the method name under EVENT and the
 * argument list under DATA. A BaseEventBroadcastReceiver registered for the same action then runs
 * the matching method.
 */
package com.privator.android_sdk.notification

import android.annotation.SuppressLint
import android.content.Context
import com.privator.android_sdk.utils.sendEventBroadcast
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Broadcast factory implementation
 *
 */
internal object BroadcastNotifierFactory {

    const val CALL_EVENT_ACTION = "com.privator.android_sdk.CALL_EVENT_ACTION"
    const val CHAT_EVENT_ACTION = "com.privator.android_sdk.CHAT_EVENT_ACTION"

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Any> createEventNotifier(context: Context, action: String): T {
        return Proxy.newProxyInstance(
                T::class.java.classLoader,
                arrayOf(T::class.java),
                AbstractBroadcastNotifier(context, action)) as T
    }

    /**
     * Call Event Broadcast Implementation
     */
    class AbstractBroadcastNotifier internal constructor(val context: Context, val action: String) : InvocationHandler {

        /**
         * Invocation handler based on reflection
         */
        @SuppressLint("UseSparseArrays")
        override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?): Any? {
            //declared methods are executed
            val isDeclared = this::class.java.methods.contains(method)
            // Methods the handler itself exposes, such as Object's toString or hashCode, run on
            // the handler instead of being broadcast.
            if (isDeclared)
                return if (args == null || args.isEmpty()) method.invoke(this) else method.invoke(this, *args)

            //remaining are sent as broadcast
            context.sendEventBroadcast(
                    action,
                    EVENT to method.name,
                    DATA to args?.toList()
            )

            // Broadcast calls have no result; the caller always gets null back.
            return null
        }

        companion object {
            const val EVENT = "EVENT"
            const val DATA = "DATA"
        }
    }
}
