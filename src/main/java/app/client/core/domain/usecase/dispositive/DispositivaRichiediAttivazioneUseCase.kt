package app.client.core.domain.usecase.dispositive

/**
 * The secure call's use case for the request of a disposition's activation. The secure call's view model takes it; nothing in the
 * tree calls a member of it, so it holds none.
 */
class DispositivaRichiediAttivazioneUseCase
