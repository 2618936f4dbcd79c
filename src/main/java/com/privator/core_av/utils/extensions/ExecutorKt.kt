package com.privator.core_av.utils.extensions

import java.util.concurrent.Executor

/** Runs [block] on this executor. */
internal inline fun Executor.execute(crossinline block: () -> Unit) = execute(Runnable { block() })

/** Runs [block] on this executor, unless the executor has been shut down. */
internal inline fun Executor.runOnExecutor(crossinline block: () -> Unit) {
    runCatching { execute(Runnable { block() }) }
}

/** Runs [block] on [executor], unless the executor has been shut down. */
@JvmName("runOnGivenExecutor")
internal fun runOnExecutor(executor: Executor, block: () -> Unit) = executor.runOnExecutor(block)

/** Runs [block] on [executor]. */
@JvmName("executeOn")
internal fun execute(executor: Executor, block: () -> Unit) = executor.execute(Runnable { block() })

/** Hands [block] to this executor. */
internal fun Executor.dispatch(block: () -> Unit) = execute(Runnable { block() })

/** Hands [block] to this executor. */
internal fun Executor.postTask(block: () -> Unit) = execute(Runnable { block() })
