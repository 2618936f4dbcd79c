package app.coroutines

import kotlin.coroutines.CoroutineContext

@Suppress("DEPRECATION_ERROR", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
internal open class DeferredCoroutine<T>(
    parentContext: CoroutineContext,
    active: Boolean
) : l9.a.b<T>(parentContext, active), l9.a.k0<T>, l9.a.s2.b<T> {
    /**
     * The cast is unchecked, so a value of the wrong type fails only where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun m(): T = D() as T
    override fun <R> b(select: l9.a.s2.c<R>, block: suspend (T) -> R) {
        l0(select, block)
    }
}
