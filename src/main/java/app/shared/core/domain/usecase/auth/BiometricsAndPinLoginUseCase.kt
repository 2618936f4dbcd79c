package app.shared.core.domain.usecase.auth

import app.domain.auth.usecase.ProceedWithLoginFlowUseCase
import app.domain.repositories.PreferenceRepository
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase

/**
 * The PIN login asked for by the biometric login: once the PIN opened the session it is kept for
 * the user, so that the next biometric login uses it.
 */
class BiometricsAndPinLoginUseCase(
    private val proceedWithLoginFlowUseCase: ProceedWithLoginFlowUseCase,
    private val preferenceRepository: PreferenceRepository,
    private val getUserCredentialUseCase: GetUserCredentialUseCase
) {
    suspend fun execute(pin: String) {
        proceedWithLoginFlowUseCase.execute(pin)
        val user = getUserCredentialUseCase.loadUserName() ?: throw IllegalStateException("Credentials are null")
        preferenceRepository.setUserPin(pin, user)
    }
}
