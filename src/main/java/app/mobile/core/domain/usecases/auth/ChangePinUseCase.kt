package app.mobile.core.domain.usecases.auth

/** The change of the soft token's PIN; the privacy and security screens hold it but call nothing on it yet. */
class ChangePinUseCase
