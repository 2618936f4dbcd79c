package app.mobile.banking.domain.usecases.dispositive

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.DispositionAuthApi
import app.core.lib.domain.usecases.operations.AuthorizationRequiredException
import it.torralin.hb3.achilleapi.models.InformazioniAutenticazioneDispositivaRest
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.evmera.ui.auth.AuthType
import java.util.UUID

/**
 * The step between the check of a disposition and its authorisation: asks the backend how the
 * disposition kept under its id is to be authorised and hands the screen the [AuthType] to open
 * the PIN pad (or the DP310 token's dialog) with, as an [AuthorizationRequiredException] that the screen's
 * error observer turns into the dialog.
 */
class ActivationUseCase(
    private val dispositionAuthApi: DispositionAuthApi,
    private val cacheDataSource: CacheDataSource
) {

    suspend fun requestAuthorization(functionType: CDAutenticazioniFunctionType, dispositionId: String) {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        val info = ResponseUtils.handleResponse(
            dispositionAuthApi.getDispositionAuthInfo(
                functionType.value, abi, user, UUID.randomUUID().toString(), cacheDataSource.channel, user,
                cacheDataSource.language, cacheDataSource.clientId.orEmpty(), "", "", "Android", "",
                cacheDataSource.deviceId.orEmpty(), dispositionId, true, null, null, null, null, "",
                cacheDataSource.sessionKey.orEmpty(), UUID.randomUUID().toString(), "", "", ""
            )
        )
        throw AuthorizationRequiredException(functionType, dispositionId, authTypeOf(info))
    }

    suspend fun execute(type: CDAutenticazioniFunctionType, timeDeposidId: String?) =
        requestAuthorization(type, timeDeposidId.orEmpty())

    companion object {
        /** The soft token (RSA), the DP310 token's OTP, or the dispositive PIN on the pad. */
        fun authTypeOf(info: InformazioniAutenticazioneDispositivaRest): AuthType = when {
            info.tokenSoftware == true -> AuthType.RSA
            info.codiceCredenziale == "DP310" || info.codiceCredenziale == "OTP" -> AuthType.DP310
            else -> AuthType.SMART_OTP
        }
    }
}
