package app.data.exceptions

import java.io.IOException

/** The device has no usable network connection. */
class OfflineException(message: String = "No network connection") : IOException(message)
