package com.privator.android_common.observer

import android.os.Looper
import com.badoo.mobile.util.WeakHandler
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/**
 * The behaviour behind an observer collection proxy (an interface extending both
 * [ObserverCollection] and the observer type): [ObserverCollection]'s own methods manage the
 * observers, and any other call is passed on to every observer, on [executor] when there is one,
 * otherwise on [handler]'s thread.
 */
class BaseObserverCollection<T>(
    private val handler: WeakHandler,
    private val executor: Executor? = null
) : InvocationHandler {

    private val observers = CopyOnWriteArrayList<T>()

    @Suppress("UNCHECKED_CAST")
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val arguments = args ?: emptyArray()
        if (method.declaringClass == Any::class.java) {
            return when (method.name) {
                "equals" -> proxy === arguments[0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> "ObserverCollection$observers"
            }
        }
        if (method.declaringClass == ObserverCollection::class.java) {
            when (method.name) {
                "add" -> observers.addIfAbsent(arguments[0] as T)
                "remove" -> observers.remove(arguments[0] as T)
                "clear" -> observers.clear()
                "contains" -> (arguments[1] as (Boolean) -> Unit)(observers.contains(arguments[0] as T))
                "forEach" -> observers.forEach { (arguments[0] as (T) -> Unit)(it) }
                "getObservers" -> (arguments[0] as (List<T>) -> Unit)(observers.toList())
            }
            return null
        }
        val snapshot = observers.toList()
        val task = Runnable { snapshot.forEach { method.invoke(it, *arguments) } }
        if (executor != null) executor.execute(task) else handler.post(task)
        return defaultValue(method.returnType)
    }

    private fun defaultValue(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        java.lang.Short.TYPE -> 0.toShort()
        java.lang.Byte.TYPE -> 0.toByte()
        Character.TYPE -> 0.toChar()
        else -> null
    }

    companion object {

        /** A collection proxy of type [C] whose observers are called on the main thread. */
        inline fun <reified C> newInstance(): C =
            Proxy.newProxyInstance(
                C::class.java.classLoader,
                arrayOf(C::class.java),
                BaseObserverCollection<Any?>(WeakHandler(Looper.getMainLooper()))
            ) as C
    }
}
