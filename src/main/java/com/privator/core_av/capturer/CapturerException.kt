/*
 * Open base error type for capturer failures, carrying only a message.
 */
package com.privator.core_av.capturer

open class CapturerException(message: String) : Throwable(message)
