package app.core.banking.ui.util

/** A filter or form value the user must correct; [message] says what. */
class ValidationException(message: String) : Exception(message)
