/*
 * A no-argument action that, when invoked, delivers the stored message to onError.
 */
package com.privator.core_av.networking.internal.licode

internal class ErrorCallbackAction3(
    private val message: String,
    private val connection: LicodeConnection,
    private val onError: ((message: String) -> Unit)
) : () -> Unit {
    override fun invoke() =
        onError(message)
}
