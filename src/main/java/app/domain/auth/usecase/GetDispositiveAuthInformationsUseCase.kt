/*
 * Fetches the bank's authorisation information for one disposition, using the session cached in
 * CacheDataSource, and unwraps the reply through ResponseUtils.handleResponse.
 */
package app.domain.auth.usecase

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.DispositionAuthApi
import it.torralin.hb3.achilleapi.models.InformazioniAutenticazioneDispositivaRest
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import java.util.UUID

/** How the bank asks the user to authorise the disposition [dispositionId] of kind [functionType]. */
class GetDispositiveAuthInformationsUseCase(
    private val dispositionAuthApi: DispositionAuthApi,
    private val cacheDataSource: CacheDataSource
) {
    suspend fun invoke(functionType: CDAutenticazioniFunctionType, dispositionId: String): InformazioniAutenticazioneDispositivaRest {
        // Both session values are read before the call, so a missing abi or user code fails with
        // IllegalStateException without reaching the network.
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        // Each call sends two fresh random UUIDs and the user code twice, and sends empty strings
        // in place of a missing client id, device id or session key.
        return ResponseUtils.handleResponse(
            dispositionAuthApi.getDispositionAuthInfo(
                functionType.value, abi, user, UUID.randomUUID().toString(), cacheDataSource.channel, user,
                cacheDataSource.language, cacheDataSource.clientId.orEmpty(), "", "", "Android", "",
                cacheDataSource.deviceId.orEmpty(), dispositionId, true, null, null, null, null, "",
                cacheDataSource.sessionKey.orEmpty(), UUID.randomUUID().toString(), "", "", ""
            )
        )
    }
}
