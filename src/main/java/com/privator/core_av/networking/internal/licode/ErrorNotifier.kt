/*
 * Wraps a fixed message as a no-argument function that passes it to callback.
 */
package com.privator.core_av.networking.internal.licode

private class ErrorNotifier(
    private val message: String,
    onError: LicodeConnection,
    private val callback: (String) -> Unit
) : () -> Unit {

    fun notifyFailure() = callback(message)

    override fun invoke() = notifyFailure()
}
