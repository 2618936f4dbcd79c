package app.mobile.banking.domain.exceptions

/** The soft token's licence operation ended (migrateLicense ends with it). */
class RsaException : Exception()

/** No pending operation can be asked for (no token serial stored). */
class PendingOperationException(message: String) : Exception(message)

/** The pending operation is missing or of an unknown shape. */
class OperationException(message: String) : Exception(message)
