package app.core.base.domain.error

/** A code read that is not a valid ATM QR code of the user's bank (or has expired); its message is the label's key. */
class CardlessException : Exception("prelievocardless.error.messaggio.label")
