package app.client.core.domain.usecase.auth

/**
 * The secure call's use case for the secure call's information for a login. The secure call's view model takes it; nothing in the
 * tree calls a member of it, so it holds none.
 */
class GetSecureCallLoginInfoUseCase
