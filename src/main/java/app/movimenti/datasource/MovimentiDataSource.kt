package app.movimenti.datasource

import app.evmera.api.CardRechargeTransactionsApi
import app.banking.hb3.data.BankConfiguration
import app.banking.hb3.data.datasource.CacheDataSource
import app.banking.hb3.data.network.unwrap
import app.banking.hb3.data.util.CommonUtils
import ca.cards.support.AppUiHelpers
import it.torralin.hb3.achilleapi.models.DettaglioMovimentoRichiesta
import it.torralin.hb3.achilleapi.models.ElencoPrenotate
import it.torralin.hb3.achilleapi.models.GruppiMovimenti
import it.torralin.hb3.achilleapi.models.ListaMovimenti
import it.torralin.hb3.achilleapi.models.Movimento
import it.torralin.hb3.achilleapi.models.ParametriMovimenti
import it.torralin.hb3.achilleapi.models.StampaResponse
import java.util.Date

/**
 * Every call sends the same identity headers: application id, bank code, user id, client id, the
 * "mobile" and "Android" markers, and the auth token. A signature of the configured message with
 * the cached secret key is computed fresh on each call. Any change to this header set has to be
 * repeated in every method.
 */
class MovimentiDataSource(
    val gestioneListaMovimentiApi: CardRechargeTransactionsApi,
    val cacheDataSource: CacheDataSource,
    val bankConfiguration: BankConfiguration
) {
    /**
     * Only the rapportoId is request-specific. The rest are the shared headers, with null for the
     * optional trailing arguments.
     */
    suspend fun getElencoPrenotate(rapportoId: Long): ElencoPrenotate {
        return gestioneListaMovimentiApi.getElencoPrenotate(
            rapportoId,
            bankConfiguration.getApplicationId(),
            cacheDataSource.bankCode,
            cacheDataSource.getUserId(),
            "mobile",
            "",
            cacheDataSource.clientId,
            CommonUtils.generateSignature(
                message = bankConfiguration.getSignatureMessage(),
                secretKey = cacheDataSource.secretKey
            ),
            "",
            "",
            "Android",
            CommonUtils.generateHeaderValue(),
            CommonUtils.generateHeaderValue(),
            null,
            null,
            bankConfiguration.getAuthToken(),
            null,
            null
        ).unwrap()
    }

    /**
     * Takes no account id, so the groups requested do not depend on a rapportoId.
     */
    suspend fun getGruppi(): List<GruppiMovimenti> {
        return gestioneListaMovimentiApi.getGruppiMovimenti(
            bankConfiguration.getApplicationId(),
            cacheDataSource.bankCode,
            cacheDataSource.getUserId(),
            "mobile",
            "",
            cacheDataSource.clientId,
            CommonUtils.generateSignature(
                message = bankConfiguration.getSignatureMessage(),
                secretKey = cacheDataSource.secretKey
            ),
            "",
            "",
            "Android",
            CommonUtils.generateHeaderValue(),
            CommonUtils.generateHeaderValue(),
            null,
            null,
            bankConfiguration.getAuthToken(),
            null,
            null
        ).unwrap()
    }

    /**
     * Every filter is optional. Passing null for all of them still sends a request for rapportoId.
     */
    suspend fun getMovementsFiltered(
        rapportoId: Long,
        dataIniziale: Date?,
        dataFinale: Date?,
        importoMin: Double?,
        importoMax: Double?,
        causale: String?,
        descrizione: String?,
        tags: String?,
        categoria: String?
    ): ListaMovimenti {
        // Arguments are positional, and importoMax comes before importoMin. Swapping them would
        // silently invert the amount range instead of failing. A null date is sent as null, not
        // converted, so that bound is left open.
        return gestioneListaMovimentiApi.getListaMovimenti(
            rapportoId,
            bankConfiguration.getApplicationId(),
            cacheDataSource.bankCode,
            cacheDataSource.getUserId(),
            "mobile",
            "",
            cacheDataSource.clientId,
            CommonUtils.generateSignature(
                message = bankConfiguration.getSignatureMessage(),
                secretKey = cacheDataSource.secretKey
            ),
            "",
            "",
            "Android",
            CommonUtils.generateHeaderValue(),
            CommonUtils.generateHeaderValue(),
            dataIniziale?.let { CommonUtils.toOffsetDateTime(it) },
            dataFinale?.let { CommonUtils.toOffsetDateTime(it) },
            null,
            causale,
            categoria,
            importoMax,
            importoMin,
            null,
            descrizione,
            tags,
            null,
            null,
            null,
            bankConfiguration.getAuthToken(),
            null,
            null
        ).unwrap()
    }

    /**
     * Home and full-list parameters come from separate endpoints.
     */
    suspend fun getMovementsHomeListParams(): ParametriMovimenti {
        return gestioneListaMovimentiApi.getParametriMovimentiHome(
            bankConfiguration.getApplicationId(),
            cacheDataSource.bankCode,
            cacheDataSource.getUserId(),
            "mobile",
            "",
            cacheDataSource.clientId,
            CommonUtils.generateSignature(
                message = bankConfiguration.getSignatureMessage(),
                secretKey = cacheDataSource.secretKey
            ),
            "",
            "",
            "Android",
            CommonUtils.generateHeaderValue(),
            CommonUtils.generateHeaderValue(),
            null,
            null,
            bankConfiguration.getAuthToken(),
            null,
            null
        ).unwrap()
    }

    /**
     * This call passes three nulls before the auth token, while getMovementsHomeListParams passes
     * two, because getParametriMovimenti takes one more optional argument in that position.
     * Copying the argument list between these two methods would put the token in the wrong slot.
     */
    suspend fun getMovementsListParams(): ParametriMovimenti {
        return gestioneListaMovimentiApi.getParametriMovimenti(
            bankConfiguration.getApplicationId(),
            cacheDataSource.bankCode,
            cacheDataSource.getUserId(),
            "mobile",
            "",
            cacheDataSource.clientId,
            CommonUtils.generateSignature(
                message = bankConfiguration.getSignatureMessage(),
                secretKey = cacheDataSource.secretKey
            ),
            "",
            "",
            "Android",
            CommonUtils.generateHeaderValue(),
            CommonUtils.generateHeaderValue(),
            null,
            null,
            null,
            bankConfiguration.getAuthToken(),
            null,
            null
        ).unwrap()
    }

    /**
     * richiesta is passed in the slot right after the two generated header values. No other
     * argument identifies the movement.
     */
    suspend fun recuperaDettaglioMovimentoDaBilancioCC(
        richiesta: DettaglioMovimentoRichiesta
    ): Movimento {
        return gestioneListaMovimentiApi.getDettaglioMovimento(
            bankConfiguration.getApplicationId(),
            cacheDataSource.bankCode,
            cacheDataSource.getUserId(),
            "mobile",
            "",
            cacheDataSource.clientId,
            CommonUtils.generateSignature(
                message = bankConfiguration.getSignatureMessage(),
                secretKey = cacheDataSource.secretKey
            ),
            "",
            "",
            "Android",
            CommonUtils.generateHeaderValue(),
            CommonUtils.generateHeaderValue(),
            richiesta,
            null,
            null,
            bankConfiguration.getAuthToken(),
            null,
            null
        ).unwrap()
    }

    suspend fun stampaTipizzataEstrattoContoElenco(
        rapportoId: Long,
        periodo: String,
        tipoStampa: String
    ): StampaResponse {
        // Same argument layout as the filtered variant, but every filter slot is null. Only
        // rapportoId, periodo and tipoStampa narrow the request.
        return AppUiHelpers.stampaEstrattoContoElenco(
            gestioneListaMovimentiApi,
            bankConfiguration.getApplicationId(),
            cacheDataSource.bankCode,
            rapportoId,
            periodo,
            cacheDataSource.getUserId(),
            "mobile",
            "",
            cacheDataSource.clientId,
            CommonUtils.generateSignature(
                message = bankConfiguration.getSignatureMessage(),
                secretKey = cacheDataSource.secretKey
            ),
            "",
            "",
            "Android",
            CommonUtils.generateHeaderValue(),
            CommonUtils.generateHeaderValue(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            tipoStampa,
            null,
            null,
            null,
            bankConfiguration.getAuthToken(),
            null,
            null
        ).unwrap()
    }

    suspend fun stampaTipizzataEstrattoContoElencoFiltered(
        rapportoId: Long,
        periodo: String,
        tipoStampa: String,
        dataIniziale: Date?,
        dataFinale: Date?,
        importoMin: Double?,
        importoMax: Double?,
        causale: String?,
        descrizione: String?
    ): StampaResponse {
        // The filter slots follow the same order as getListaMovimenti, including max before min.
        // categoria has no counterpart here and stays null. tipoStampa takes the slot after
        // descrizione.
        return AppUiHelpers.stampaEstrattoContoElenco(
            gestioneListaMovimentiApi,
            bankConfiguration.getApplicationId(),
            cacheDataSource.bankCode,
            rapportoId,
            periodo,
            cacheDataSource.getUserId(),
            "mobile",
            "",
            cacheDataSource.clientId,
            CommonUtils.generateSignature(
                message = bankConfiguration.getSignatureMessage(),
                secretKey = cacheDataSource.secretKey
            ),
            "",
            "",
            "Android",
            CommonUtils.generateHeaderValue(),
            CommonUtils.generateHeaderValue(),
            dataIniziale?.let { CommonUtils.toOffsetDateTime(it) },
            dataFinale?.let { CommonUtils.toOffsetDateTime(it) },
            null,
            causale,
            null,
            importoMax,
            importoMin,
            null,
            descrizione,
            tipoStampa,
            null,
            null,
            null,
            bankConfiguration.getAuthToken(),
            null,
            null
        ).unwrap()
    }
}
