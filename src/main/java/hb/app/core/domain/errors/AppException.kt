package hb.app.core.domain.errors

/** An error answered by the bank's backend: its code (codiceErrore) and HTTP status. */
class AppException(
    val code: String?,
    message: String?,
    val httpStatus: Int? = null
) : Exception(message)
