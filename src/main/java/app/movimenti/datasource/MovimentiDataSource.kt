package app.movimenti.datasource

import app.evmera.api.CardRechargeTransactionsApi
import app.data.datasources.CacheDataSource
import app.data.network.unwrap
import it.torralin.hb3.achilleapi.models.DettaglioMovimentoRichiesta
import it.torralin.hb3.achilleapi.models.ElencoPrenotate
import it.torralin.hb3.achilleapi.models.GruppiMovimenti
import it.torralin.hb3.achilleapi.models.ListaMovimenti
import it.torralin.hb3.achilleapi.models.Movimento
import it.torralin.hb3.achilleapi.models.ParametriMovimenti
import it.torralin.hb3.achilleapi.models.StampaResponse
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date

/**
 * Every call goes to the movements API for the logged-in user of [cacheDataSource] (institute and
 * user code in the path); the common headers and queries (session, channel, language, device) are
 * added by the client's interceptor. An HTTP error is thrown as AppException by unwrap().
 */
class MovimentiDataSource(
    val gestioneListaMovimentiApi: CardRechargeTransactionsApi,
    val cacheDataSource: CacheDataSource
) {
    private val abi: Int get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val userCode: String get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")

    private fun Date.toOffsetDateTime(): OffsetDateTime = toInstant().atZone(ZoneId.systemDefault()).toOffsetDateTime()

    /**
     * Only the rapporto is request-specific.
     */
    suspend fun getElencoPrenotate(codiceRapporto: Long): ElencoPrenotate {
        return gestioneListaMovimentiApi.getElencoPrenotate(abi, userCode, codiceRapporto).unwrap()
    }

    /**
     * Takes no account id, so the groups requested do not depend on a rapporto.
     */
    suspend fun getGroups(): List<GruppiMovimenti> {
        return gestioneListaMovimentiApi.getGruppiMovimenti(abi, userCode).unwrap()
    }

    /**
     * Every filter is optional. Passing null for all of them still sends a request for the rapporto.
     * A null date is sent as null, so that bound is left open.
     */
    suspend fun getMovementsFiltered(
        codiceRapporto: Long,
        dataIniziale: Date?,
        dataFinale: Date?,
        importoA: Double?,
        importoDa: Double?,
        filtroGruppo: String?,
        filtroSegno: String?,
        ordinamento: String?,
        testoLibero: String?
    ): ListaMovimenti {
        return gestioneListaMovimentiApi.getListaMovimenti(
            abi, userCode, codiceRapporto,
            dataIniziale = dataIniziale?.toOffsetDateTime(),
            dataFinale = dataFinale?.toOffsetDateTime(),
            importoDa = importoDa,
            importoA = importoA,
            filtroGruppo = filtroGruppo,
            filtroSegno = filtroSegno,
            ordinamento = ordinamento,
            testoLibero = testoLibero,
        ).unwrap()
    }

    /**
     * Home and full-list parameters come from separate endpoints.
     */
    suspend fun getMovementsHomeListParams(): ParametriMovimenti {
        return gestioneListaMovimentiApi.getParametriMovimentiHome(abi, userCode).unwrap()
    }

    suspend fun getMovementsListParams(): ParametriMovimenti {
        return gestioneListaMovimentiApi.getParametriMovimenti(abi, userCode).unwrap()
    }

    /**
     * richiesta is the body; no other argument identifies the movement.
     */
    suspend fun recuperaDettaglioMovimentoDaBilancioCC(
        richiesta: DettaglioMovimentoRichiesta
    ): Movimento {
        return gestioneListaMovimentiApi.getDettaglioMovimento(abi, userCode, richiesta = richiesta).unwrap()
    }

    suspend fun stampaTipizzataEstrattoContoElenco(
        codiceRapporto: Long,
        tipoReport: String?,
        ordinamento: String?
    ): StampaResponse {
        // Same request as the filtered variant, with every filter left out.
        return gestioneListaMovimentiApi.stampaEstrattoContoElenco(
            abi, userCode, codiceRapporto, tipoReport, ordinamento = ordinamento
        ).unwrap()
    }

    suspend fun stampaTipizzataEstrattoContoElencoFiltered(
        codiceRapporto: Long,
        tipoReport: String?,
        ordinamento: String?,
        dataIniziale: Date?,
        dataFinale: Date?,
        importoA: Double?,
        importoDa: Double?,
        filtroGruppo: String?,
        filtroSegno: String?
    ): StampaResponse {
        // The filters are those of getMovementsFiltered, without the free text.
        return gestioneListaMovimentiApi.stampaEstrattoContoElenco(
            abi, userCode, codiceRapporto, tipoReport,
            dataIniziale = dataIniziale?.toOffsetDateTime(),
            dataFinale = dataFinale?.toOffsetDateTime(),
            importoDa = importoDa,
            importoA = importoA,
            filtroGruppo = filtroGruppo,
            filtroSegno = filtroSegno,
            ordinamento = ordinamento,
        ).unwrap()
    }
}
