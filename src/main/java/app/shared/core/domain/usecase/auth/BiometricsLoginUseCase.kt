package app.shared.core.domain.usecase.auth

import app.domain.auth.usecase.ProceedWithLoginFlowUseCase
import app.domain.repositories.PreferenceRepository
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase

/**
 * The login once the device's biometric sensor recognised the user: the PIN kept for the user by
 * the last PIN login opens the session. Without one the user types the PIN.
 */
class BiometricsLoginUseCase(
    private val proceedWithLoginFlowUseCase: ProceedWithLoginFlowUseCase,
    private val preferenceRepository: PreferenceRepository,
    private val getUserCredentialUseCase: GetUserCredentialUseCase
) {
    suspend fun execute() {
        val user = getUserCredentialUseCase.loadUserName() ?: throw IllegalStateException("Credentials are null")
        val pin = preferenceRepository.getBiometricsPin(user) ?: throw IllegalStateException("Biometrics PIN missing")
        proceedWithLoginFlowUseCase.execute(pin)
    }
}
