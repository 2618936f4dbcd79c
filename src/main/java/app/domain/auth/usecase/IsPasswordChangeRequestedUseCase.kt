package app.domain.auth.usecase

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.AuthInfoApi
import app.mobile.core.domain.repository.CacheRepository
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase
import java.util.UUID

/**
 * Whether the user who just logged in has to change the password before going on: the login's
 * information (AuthInfoApi) says so with "MODIFICA_OBBLIGATORIA", kept for the session in [repository].
 */
class IsPasswordChangeRequestedUseCase(
    val repository: CacheRepository,
    private val authInfoApi: AuthInfoApi,
    private val cacheDataSource: CacheDataSource,
    private val getUserCredentialUseCase: GetUserCredentialUseCase
) {
    suspend fun execute(userCode: String): Boolean {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val info = ResponseUtils.handleResponse(
            authInfoApi.getLoginAuthInfo(
                abi, userCode, UUID.randomUUID().toString(), cacheDataSource.channel, userCode, cacheDataSource.language,
                cacheDataSource.clientId, null, "Android", null, null, cacheDataSource.deviceId, cacheDataSource.sessionKey,
                UUID.randomUUID().toString(), null, null, null
            )
        )
        repository.setChangeRequirement(info["modificaPassword"] as? String)
        pinChangeRequired = info["modificaPin"] == PASSWORD_CHANGE_REQUIRED
        enrollmentRequired = info["attivazioneDispositivo"] == ENROLLMENT_REQUIRED &&
            getUserCredentialUseCase.loadUserName() != userCode
        return repository.getChangeRequirement() == PASSWORD_CHANGE_REQUIRED
    }

    /** Whether the last login's information asked for a new PIN ("modificaPin"). */
    @Volatile var pinChangeRequired: Boolean = false
        private set

    /** Whether the last login asked to enrol this device ("attivazioneDispositivo"), not enrolled for the user yet. */
    @Volatile var enrollmentRequired: Boolean = false
        private set

    companion object {
        const val PASSWORD_CHANGE_REQUIRED = "MODIFICA_OBBLIGATORIA"
        const val ENROLLMENT_REQUIRED = "RICHIESTA"
    }
}
