package com.privator.core_av.publisher

/**
 * Error raised when starting or stopping the recording
 */
class RecordingException(message: String) : Throwable(message)
