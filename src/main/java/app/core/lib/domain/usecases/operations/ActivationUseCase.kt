package app.core.lib.domain.usecases.operations

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.DispositionAuthApi
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.evmera.ui.auth.AuthType
import java.util.UUID

/**
 * Starts the authorisation of a checked disposition (kept by the backend under its id since its
 * check): asks the backend which credential it wants ([DispositionAuthApi.getDispositionAuthInfo])
 * and hands the screen an [AuthorizationRequiredException] with the matching [AuthType], through
 * its error state, so that it opens the PIN pad or the token's dialog.
 */
class ActivationUseCase(
    private val dispositionAuthApi: DispositionAuthApi,
    private val cacheDataSource: CacheDataSource
) {

    suspend fun activate(functionType: CDAutenticazioniFunctionType, transactionId: String?) {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        val info = ResponseUtils.handleResponse(
            dispositionAuthApi.getDispositionAuthInfo(
                functionType.value, abi, user, UUID.randomUUID().toString(), cacheDataSource.channel, user,
                cacheDataSource.language, cacheDataSource.clientId.orEmpty(), "", "", "Android", "",
                cacheDataSource.deviceId.orEmpty(), transactionId.orEmpty(), null, null, null, null, null, "",
                cacheDataSource.sessionKey.orEmpty(), UUID.randomUUID().toString(), "", "", ""
            )
        )
        val authType = when (info.codiceCredenziale?.uppercase()) {
            "DP310" -> AuthType.DP310
            "RSA", "OTP" -> AuthType.RSA
            else -> AuthType.NO_AUTH
        }
        throw AuthorizationRequiredException(functionType, transactionId, authType)
    }
}

/** The disposition [transactionId] waits for the user's credential of type [authType]. */
class AuthorizationRequiredException(
    val functionType: CDAutenticazioniFunctionType,
    val transactionId: String?,
    val authType: AuthType
) : Exception("Autorizzazione richiesta")
