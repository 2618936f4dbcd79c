package app.posizionetitoli.datasource

import app.data.datasources.CacheDataSource
import app.data.network.unwrap
import app.evmera.api.TitoliPositionApi
import it.torralin.hb3.achilleapi.models.PosizioneFiscaleAnniRispostaRest
import it.torralin.hb3.achilleapi.models.PosizioneFiscaleMeseRispostaRest
import it.torralin.hb3.achilleapi.models.StampaResponse

/**
 * The user's securities fiscal position at the bank; the user is read from the cache on every call.
 * The session's common headers and queries are added by the client.
 */
class PosizioneTitoliDataSource(
    private val titoliPositionApi: TitoliPositionApi,
    private val cacheDataSource: CacheDataSource,
) {
    private val istituto: Int get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val utente: String get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")

    suspend fun getPosizioneFiscaleMese(anno: Int): PosizioneFiscaleMeseRispostaRest? =
        titoliPositionApi.getMonthlyPosition(istituto, utente, anno = anno, mese = null).unwrap()

    suspend fun getStampaTipizzataPosizioneFiscaleMesi(anno: Int): StampaResponse? =
        titoliPositionApi.getMonthlyPrintout(istituto, utente, anno = anno, mese = null).unwrap()

    suspend fun getPosizioneFiscaleAnni(): PosizioneFiscaleAnniRispostaRest? =
        titoliPositionApi.getYearlyPositions(istituto, utente).unwrap()
}
