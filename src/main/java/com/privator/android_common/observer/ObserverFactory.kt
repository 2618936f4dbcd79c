package com.privator.android_common.observer

import android.os.Looper
import com.badoo.mobile.util.WeakHandler
import java.lang.reflect.Proxy
import java.util.concurrent.Executors

/** Makes observer collection proxies (see [BaseObserverCollection]). */
object ObserverFactory {

    /** Observers are called on the main thread. */
    inline fun <reified C> create(): C = BaseObserverCollection.newInstance()

    /** Observers are called in order on a thread of their own. */
    inline fun <reified C> createProxied(): C =
        Proxy.newProxyInstance(C::class.java.classLoader, arrayOf(C::class.java),
            BaseObserverCollection<Any?>(WeakHandler(Looper.getMainLooper()), Executors.newSingleThreadExecutor())) as C
}
