package app.client.core.domain.usecase.auth

/**
 * The secure call's use case for the information of a disposition while its secure call is polled. The secure call's view model takes it; nothing in the
 * tree calls a member of it, so it holds none.
 */
class GetPollingDispositiveInfoUseCase
