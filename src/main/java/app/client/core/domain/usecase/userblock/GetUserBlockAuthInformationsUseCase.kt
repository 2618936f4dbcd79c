package app.client.core.domain.usecase.userblock

/**
 * The secure call's use case for the information of the user block's authorisation. The secure call's view model takes it; nothing in the
 * tree calls a member of it, so it holds none.
 */
class GetUserBlockAuthInformationsUseCase
