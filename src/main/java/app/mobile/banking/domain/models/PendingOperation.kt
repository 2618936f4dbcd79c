package app.mobile.banking.domain.models

/** An operation started on the desktop that waits for the soft token on this device. */
sealed class PendingOperation {
    /** A login: it needs the token's passcode only. */
    data class PendingEmptyOperation(val message: String, val payload: String?) : PendingOperation()

    /** A disposition: its transaction data, to be signed. */
    data class PendingMessageOperation(val message: Map<String, String>) : PendingOperation()
}
