package com.privator.core_av.capturer

/**
 * Throw when an error occurs before capturer starts
 */
internal class CapturerStartException(message: String) : CapturerException(message)
