package app.client.core.domain.usecase.securecall

/**
 * The secure call's use case for the second separator of the DTMF tones dialled with the toll-free number. The secure call's view model takes it; nothing in the
 * tree calls a member of it, so it holds none.
 */
class GetScDtmfSeparatore2UseCase
