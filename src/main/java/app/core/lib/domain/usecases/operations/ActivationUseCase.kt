package app.core.lib.domain.usecases.operations

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.DispositionAuthApi
import it.torralin.hb3.achilleapi.models.InformazioniAutenticazioneDispositivaRest
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.evmera.ui.auth.AuthType
import java.util.UUID

/**
 * The step between the check of a disposition and its authorisation: asks the backend how the
 * disposition kept under its id is to be authorised ([DispositionAuthApi.getDispositionAuthInfo]) and
 * hands the screen the [AuthType] to open the PIN pad (or the DP310 token's dialog) with, as an
 * [AuthorizationRequiredException] that the screen's error observer turns into the dialog.
 * The callers name it in three forms: [activate], [requestAuthorization] and [execute].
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
                cacheDataSource.deviceId.orEmpty(), transactionId.orEmpty(), true, null, null, null, null, "",
                cacheDataSource.sessionKey.orEmpty(), UUID.randomUUID().toString(), "", "", ""
            )
        )
        throw AuthorizationRequiredException(functionType, transactionId, authTypeOf(info))
    }

    suspend fun requestAuthorization(functionType: CDAutenticazioniFunctionType, dispositionId: String) =
        activate(functionType, dispositionId)

    suspend fun execute(type: CDAutenticazioniFunctionType?, timeDeposidId: String?) =
        activate(type ?: throw IllegalStateException("No operation to authorise"), timeDeposidId)

    companion object {
        /** The soft token (RSA), the secure call, the DP310 token's OTP, or the dispositive PIN on the pad. */
        fun authTypeOf(info: InformazioniAutenticazioneDispositivaRest): AuthType = when {
            info.tokenSoftware == true -> AuthType.RSA
            // The secure call, as the credential schemes name it: the bank calls the user (S47), or the user chooses (S48).
            info.codiceCredenziale == "S47" -> AuthType.SECURE_CALL_DIRECT
            info.codiceCredenziale == "S48" -> AuthType.SECURE_CALL_CHOOSE
            info.codiceCredenziale == "DP310" || info.codiceCredenziale == "OTP" -> AuthType.DP310
            else -> AuthType.SMART_OTP
        }
    }
}

/** The disposition [transactionId] waits for the user's credential of type [authType]. */
class AuthorizationRequiredException(
    val functionType: CDAutenticazioniFunctionType,
    val transactionId: String?,
    val authType: AuthType
) : Exception("Autorizzazione richiesta")
