/*
 * Defines an abstract continuation interceptor stored under the ContinuationInterceptor key that
 * can also be found by its own polymorphic key. Each continuation it intercepts is wrapped in h,
 * and releasing one unwraps that h again. Subclasses must supply o, and may replace p, which
 * returns true by default.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package l9.a

import l9.a.a.h
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

abstract class e0 : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        h(this, continuation)

    /**
     * A lookup by this key returns the interceptor only when it is an e0, and otherwise returns
     * null.
     */
    companion object a : AbstractCoroutineContextKey<ContinuationInterceptor, e0>(
        ContinuationInterceptor,
        { it as? e0 })

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        minusPolymorphicKey(key)
    abstract fun o(context: CoroutineContext, block: Runnable)
    open fun p(context: CoroutineContext): Boolean = true
    override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // The cast holds only for continuations produced by interceptContinuation above, which
        // wraps each one in h.
        val dispatched = continuation as h<*>
        // When j() gives null there is nothing to call k() on, so the method returns.
        val reusable = dispatched.j() ?: return
        reusable.k()
    }
    override fun toString(): String =
        "${javaClass.simpleName}@${f7.a.a.a.u0.m.m1.c.o0(this)}"
}
