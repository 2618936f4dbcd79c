package app.domain.usecase.oneclick

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.domain.models.OneClickData
import app.evmera.api.OneClickApi
import it.torralin.hb3.achilleapi.models.OperazioneOneClick
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione

/**
 * Saves the disposition [idDisposizione] of [codiceFunzione], just authorised, as a One-Click operation
 * named [alias]: the bank keeps it pending under the returned id until it is authorised (ONECLICK).
 */
class CreaOneClickUseCase(private val api: OneClickApi, private val cacheDataSource: CacheDataSource) {
    suspend fun execute(alias: String, codiceFunzione: String, idDisposizione: Long): OneClickData {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        val created = ResponseUtils.handleResponse(
            api.checkOneClick(abi, user, OperazioneOneClick(codiceFunzione = codiceFunzione, payload = idDisposizione.toString(), alias = alias))
        )
        return created.toOneClickData()
    }
}

/** The bank's One-Click operation as the domain's; the state by its code (nONAUTORIZZATO is NON_AUTORIZZATO). */
fun OperazioneOneClick.toOneClickData() = OneClickData(
    id, alias, codiceFunzione,
    statoDisposizione?.let { s -> CDStatoDisposizione.values().firstOrNull { it.value.replace("_", "").equals(s.name, true) } }
)
