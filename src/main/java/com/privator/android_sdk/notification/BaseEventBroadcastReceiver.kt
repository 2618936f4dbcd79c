/*
 * Turns broadcast intents into method calls on the subclass. onReceive checks the action, then
 * reads the event name from EVENT and an optional argument list from DATA. It looks up a public
 * method with that name and argument count and invokes it reflectively. This is the counterpart of
 * the proxies from BroadcastNotifierFactory, which fill in those two extras.
 */
package com.privator.android_sdk.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.lang.reflect.Method
import com.privator.android_sdk.notification.BroadcastNotifierFactory.AbstractBroadcastNotifier.Companion.DATA
import com.privator.android_sdk.notification.BroadcastNotifierFactory.AbstractBroadcastNotifier.Companion.EVENT

/**
 * Receiver that dispatches broadcast events to its own methods by name
 *
 */
abstract class BaseEventBroadcastReceiver(val action: String) : BroadcastReceiver() {

    /**
     * Assigned at the start of every onReceive, so event methods can use it; reading it before the
     * first broadcast throws.
     */
    lateinit var context: Context

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        if (intent.action != action) return
        val event = intent.getStringExtra(EVENT) ?: return

        @Suppress("UNCHECKED_CAST")
        val data = intent.extras?.getSerializable(DATA) as? List<Any?>

        if (data != null) {
            val method = findEventMethod(event, data.size)
            method?.invoke(this, *data.toTypedArray())
        } else {
            val method = findEventMethod(event, 0) ?: return
            method.invoke(this)
        }
    }

    /**
     * Only methods declared in a subclass match, so onReceive and inherited BroadcastReceiver
     * methods can never be called this way; for example, event "onCall" with two arguments needs a
     * public onCall(a, b) in the subclass.
     */
    private fun findEventMethod(name: String, argCount: Int): Method? {
        val base = BaseEventBroadcastReceiver::class.java
        return this::class.java.methods.firstOrNull {
            it.name == name &&
                    it.parameterTypes.size == argCount &&
                    it.declaringClass != base &&
                    base.isAssignableFrom(it.declaringClass)
        }
    }

    companion object {
        const val TAG = "CALL_EVENT_RCV"
    }
}
