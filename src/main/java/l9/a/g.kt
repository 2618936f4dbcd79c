/*
 * Runs a suspending block under a time limit and yields null instead of an exception when that
 * limit fires. b builds a j2 around the caller's continuation, and a starts the block inside it,
 * returning either the value or COROUTINE_SUSPENDED.
 */
@file:JvmName("g")

package l9.a

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal fun <U, T : U> a(coroutine: j2<U, in T>, block: suspend g0.() -> T): Any? {
    // Schedules the timeout and disposes of it once the coroutine completes
    val handle = f7.a.a.a.u0.m.m1.c.n0(coroutine.o_3.context).i(coroutine.p, coroutine, coroutine.m)
    coroutine.k(false, true, u0(coroutine, handle))
    coroutine.t0()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
    } catch (e: Throwable) {
        // A synchronous throw is wrapped in y so it follows the same completion path as a returned
        // result.
        y(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.c0(result)
    // Still waiting for children to complete
    if (state === r1.b) return COROUTINE_SUSPENDED
    if (state is y) {
        val cause = state.a
        // Only the timeout raised by this coroutine is swallowed here
        if (cause !is i2 || cause.l !== coroutine) throw cause
        // If the block's own result is a y, its cause is rethrown instead of returned.
        if (result is y) throw result.a
        return result
    }
    return r1.a(state)
}

suspend fun <T> b(timeMillis: Long, block: suspend g0.() -> T): T? {
    // A zero or negative limit returns null without running the block.
    if (timeMillis <= 0L) return null
    var coroutine: j2<T?, T>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = j2<T?, T>(timeMillis, uCont)
            coroutine = timeoutCoroutine
            a<T?, T>(timeoutCoroutine, block)
        }
    } catch (e: i2) {
        if (e.l === coroutine) return null
        throw e
    }
}
