/*
 * Declares a coroutine that is both a Deferred and a single-value select clause, and sends both
 * overridden members to inherited ones.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

@Suppress("DEPRECATION_ERROR", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
internal open class DeferredCoroutine<T>(
    parentContext: CoroutineContext,
    active: Boolean
) : kotlinx.coroutines.AbstractCoroutine<T>(parentContext, active), kotlinx.coroutines.Deferred<T>, kotlinx.coroutines.selects.SelectClause1<T> {
    /**
     * D() is cast to T unchecked because its declared type is wider than T.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun m(): T = D() as T
    override fun <R> b(select: kotlinx.coroutines.selects.SelectInstance<R>, block: suspend (T) -> R) {
        l0(select, block)
    }
}
