package app.mobile.core.domain.exception

/** No PIN was typed, nor kept for the biometric login (smart OTP device). */
class PinMissingException : Exception("PIN_MISSING")

/** No PIN was typed, nor kept for the biometric login, for the soft token (RSA device). */
class RsaPinMissingException : Exception("RSA_PIN_MISSING")
