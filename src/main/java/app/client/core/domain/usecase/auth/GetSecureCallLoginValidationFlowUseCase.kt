package app.client.core.domain.usecase.auth

import app.client.core.domain.usecase.dispositive.pollWhileWaiting
import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.AuthInfoApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import java.util.UUID

/**
 * The login confirmed by secure call: the login's information of the user (AuthInfoApi) is asked
 * again while its secure call's outcome ("esitoChiamataSicura") is ATTENDERE; each outcome's [code] is
 * emitted (OK, KO, A_CREDENZIALE_ERRATA).
 */
class GetSecureCallLoginValidationFlowUseCase(
    private val authInfoApi: AuthInfoApi,
    private val cacheDataSource: CacheDataSource
) {
    class Validation(val code: String)

    fun execute(dispatcher: CoroutineDispatcher): Flow<Validation> = pollWhileWaiting({ it.code }) {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No login")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No login")
        val info = ResponseUtils.handleResponse(
            authInfoApi.getLoginAuthInfo(
                abi, user, UUID.randomUUID().toString(), cacheDataSource.channel, user, cacheDataSource.language,
                cacheDataSource.clientId, null, "Android", null, null, cacheDataSource.deviceId, cacheDataSource.sessionKey,
                UUID.randomUUID().toString(), null, null, null
            )
        )
        Validation(info["esitoChiamataSicura"] as? String ?: "KO")
    }.flowOn(dispatcher)
}
