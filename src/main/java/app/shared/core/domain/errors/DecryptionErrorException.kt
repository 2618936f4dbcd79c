package app.shared.core.domain.errors

/** The stored credential could not be decrypted (DECRYPTION_ERROR): the PIN typed stays on the pad. */
class DecryptionErrorException(message: String) : Exception(message)
