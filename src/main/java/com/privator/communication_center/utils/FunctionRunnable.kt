package com.privator.communication_center.utils

/**
 * Runnable for a function
 *
 */
class FunctionRunnable(private val function: () -> Unit) : Runnable {

    /**
     * Run function
     */
    override fun run() {
        // Anything thrown by function propagates to the thread running this Runnable.
        function()
    }
}
