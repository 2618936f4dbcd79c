/*
 * Wraps the finance endpoints of MobileApi in suspend functions that build each request and return
 * the decoded body. Every method follows the same path. It reads the bank code and version from
 * BankConfiguration, and the channel, country, device id and session id from CacheDataSource, at
 * call time. It makes a new transaction id and two new generated ids through DateUtils, then
 * passes all of these positionally with fixed literals, nulls and its own arguments. The raw
 * response goes to ResponseUtils.handleResponse, and that nullable result is returned. The class
 * holds only its three injected collaborators, so it needs no call order, and each request
 * reflects whatever session the cache holds when it runs.
 */
package app.belvarix.datasource

import app.evmera.api.MobileApi
import app.data.BankConfiguration
import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.data.repositories.DateUtils
import app.data.utils.toOffsetDateTime
import it.torralin.hb3.achilleapi.models.Book
import it.torralin.hb3.achilleapi.models.DatiIntraday
import it.torralin.hb3.achilleapi.models.DatiRiepilogativiGPM
import it.torralin.hb3.achilleapi.models.DatiStoriciRest
import it.torralin.hb3.achilleapi.models.DatiTitoloConMercato
import it.torralin.hb3.achilleapi.models.DossierOrdini
import it.torralin.hb3.achilleapi.models.Mercato
import it.torralin.hb3.achilleapi.models.NewsBelvarix
import it.torralin.hb3.achilleapi.models.OrdineParametri
import it.torralin.hb3.achilleapi.models.PortafoglioTitoli
import it.torralin.hb3.achilleapi.models.QuotazioneDettaglioCambio
import it.torralin.hb3.achilleapi.models.QuotazioneDettaglioIndice
import it.torralin.hb3.achilleapi.models.QuotazioneDettaglioTitolo
import it.torralin.hb3.achilleapi.models.QuotazioniCambi
import it.torralin.hb3.achilleapi.models.QuotazioniIndici
import it.torralin.hb3.achilleapi.models.SchedaIndice
import it.torralin.hb3.achilleapi.models.SchedaTitolo
import it.torralin.hb3.achilleapi.models.Watchlist
import it.torralin.hb3.achilleapi.models.WatchlistQuotazioni
import it.torralin.hb3.achilleapi.models.WatchlistStatica
import java.time.OffsetDateTime
import java.util.Date

/**
 * Remote data source for the finance section. Every request carries the bank code,
 * channel, device and transaction parameters the mobile API expects, passed positionally.
 */
class BelvarixMobileDataSource(private val belvarixMobileApi: MobileApi,
                              private val cacheDataSource: CacheDataSource,
                              private val bankConfiguration: BankConfiguration) {
    /**
     * Posts a whole WatchlistStatica as the request body, placed after the shared values and their
     * trailing nulls. Unlike the single-item methods, no codes sit between the channel and the
     * country. The method suspends for the network call, as does every method here, so callers
     * must run it inside a coroutine. The result is nullable, so callers must handle a null
     * watchlist.
     */
    suspend fun postStaticWatchlist(body: WatchlistStatica): WatchlistQuotazioni? {
        // Every call builds the transaction id from the configured prefix and the current cache
        // session id, and calls generateId twice, once per slot. Repeating a request therefore
        // never reuses these values. Because the arguments are positional, a change to the
        // MobileApi signature shifts every later slot and has to be matched in each call of this
        // class.
        val response = belvarixMobileApi.postStaticWatchlist(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null,
            body)
        // Each method ends this way: the raw response goes to ResponseUtils.handleResponse, and
        // its result is returned unchanged, typed as this method declares.
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Sends the account, security and market codes as the three slots between the channel and the
     * country, with no body. All three are plain Strings forwarded without checks, so swapping two
     * of them still compiles and only the order written here keeps them correct.
     */
    suspend fun postStaticWatchlistItem(
        codiceConto: String,
        codiceTitolo: String,
        codiceMercato: String): WatchlistQuotazioni? {
        val response = belvarixMobileApi.postStaticWatchlistItem(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceConto,
            codiceTitolo,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Sends the Watchlist both as the body and, through its codice, as the identifier slot right
     * after the channel. The codice is force-unwrapped, so a Watchlist whose codice is null throws
     * NullPointerException while the arguments are evaluated, before any request is sent.
     */
    suspend fun putWatchlist(body: Watchlist): WatchlistQuotazioni? {
        // The identifier and the body come from the same object, so they cannot disagree within
        // one request.
        val response = belvarixMobileApi.putWatchlist(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            body.codice!!,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null,
            body)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Built exactly like postStaticWatchlistItem, with the same three codes in the same slots and
     * no body; only the API method differs. A change to the argument layout of one of the two
     * calls should be checked against the other.
     */
    suspend fun deleteStaticWatchlistItem(
        codiceConto: String,
        codiceTitolo: String,
        codiceMercato: String): WatchlistQuotazioni? {
        val response = belvarixMobileApi.deleteStaticWatchlistItem(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceConto,
            codiceTitolo,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Takes only the watchlist identifier, placed right after the channel. Unlike the item
     * deletion, it declares a List<Watchlist>? result, so the response holds watchlists rather
     * than quotes.
     */
    suspend fun deleteWatchlist(watchlistId: String): List<Watchlist>? {
        val response = belvarixMobileApi.deleteWatchlist(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            watchlistId,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * The optional java.util.Date bounds are converted with the toOffsetDateTime extension only
     * when present. A null bound stays null through the safe call and fills its slot as null, so
     * either end of the range can be left open independently. The two bounds fill the last two
     * argument slots.
     */
    suspend fun getDatiIntradayCambio(
        codiceCambio: String, codiceMercato: String,
        dataInizio: Date?, dataFine: Date?): DatiIntraday? {
        val response = belvarixMobileApi.getDatiIntradayCambio(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceCambio,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null,
            dataFine?.toOffsetDateTime(),
            dataInizio?.toOffsetDateTime())
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Same layout as getDatiIntradayCambio, but both trailing date slots are fixed to null.
     * Callers therefore cannot narrow the intraday range for an index through this method.
     */
    suspend fun getDatiIntradayIndice(codiceIndice: String, codiceMercato: String): DatiIntraday? {
        val response = belvarixMobileApi.getDatiIntradayIndice(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceIndice,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null,
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Same shape as getDatiIntradayIndice, with the security code in the index code's slot and
     * both trailing date slots null.
     */
    suspend fun getDatiIntradayTitolo(codiceTitolo: String, codiceMercato: String): DatiIntraday? {
        val response = belvarixMobileApi.getDatiIntradayTitolo(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceTitolo,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null,
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * The Long account id goes directly after the channel, in the slot where other methods pass a
     * String code. It is the only caller value in this request.
     */
    suspend fun getDatiRiepilogativiGPM(contoId: Long): DatiRiepilogativiGPM? {
        val response = belvarixMobileApi.getDatiRiepilogativiGPM(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            contoId,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Unlike the intraday calls, the historical calls take non-null OffsetDateTime bounds and pass
     * them unchanged, start then end, as the last two arguments. For example, a one-month chart
     * ending now would pass now minus one month, then now. Nothing here checks that the start
     * comes before the end.
     */
    suspend fun getDatiStoriciCambi(codiceCambio: String,
                                    codiceMercato: String,
                                    dataInizio: OffsetDateTime,
                                    dataFine: OffsetDateTime
                                    ): DatiStoriciRest? {
        // The currency code and the market code fill the two slots after the channel, in that
        // order, matching the detail and intraday calls for currencies.
        val response = belvarixMobileApi.getDatiStoriciCambi(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceCambio,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null,
            dataInizio,
            dataFine)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Same layout as getDatiStoriciCambi, with the index code in the first code slot and the
     * non-null bounds passed start then end at the end.
     */
    suspend fun getDatiStoriciIndice(codiceIndice: String, codiceMercato: String,
                                     dataInizio: OffsetDateTime,
                                     dataFine: OffsetDateTime): DatiStoriciRest? {
        val response = belvarixMobileApi.getDatiStoriciIndice(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceIndice,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null,
            dataInizio,
            dataFine)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Same layout as the other historical calls, with the security code first and the two required
     * bounds last.
     */
    suspend fun getDatiStoriciTitolo(codiceTitolo: String, codiceMercato: String,
                                     dataInizio: OffsetDateTime,
                                     dataFine: OffsetDateTime): DatiStoriciRest? {
        val response = belvarixMobileApi.getDatiStoriciTitolo(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceTitolo,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null,
            dataInizio,
            dataFine)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * The caller's parameter order (security, account, market) differs from the request order.
     * Security and market go after the channel, while codiceConto goes in the slot right after the
     * two generated ids, where the other methods pass null. Both the account and the market must
     * stay in their own slots for the request to match the API.
     */
    suspend fun getDatiTitoloConMercato(codiceTitolo: String, codiceConto: Long,
                                        codiceMercato: String): DatiTitoloConMercato? {
        val response = belvarixMobileApi.getDatiTitoloConMercato(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceTitolo,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            codiceConto,
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Takes no input, so the request is built only from the shared values. Its result depends only
     * on the bank, channel, country, device and session in effect when it is called.
     */
    suspend fun getMercatiCambi(): List<Mercato>? {
        val response = belvarixMobileApi.getMercatiCambi(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Built the same way as getMercatiCambi from the shared values only, through the index-market
     * endpoint of the API.
     */
    suspend fun getMercatiIndici(): List<Mercato>? {
        val response = belvarixMobileApi.getMercatiIndici(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * The four order options are appended after the shared values in the reverse of this method's
     * parameter order: incremento, duration, tipoOperazione, then sellAll. sellAll is the only
     * nullable one and is forwarded as given, null included. The account id, ISIN and market go
     * between the channel and the country.
     */
    suspend fun getOrdineParametriAvanzatiIsin(
        contoId: Long,
        codiceIsin: String,
        codiceMercato: String,
        sellAll: Boolean?,
        tipoOperazione: String,
        duration: String,
        incremento: String
    ): OrdineParametri? {
        // The API's last parameter is left at its default value.
        val response = belvarixMobileApi.getOrdineParametriAvanzatiIsin(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            contoId,
            codiceIsin,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null,
            incremento,
            duration,
            tipoOperazione,
            sellAll)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Both dates are optional and are converted to OffsetDateTime only when non-null. They are
     * passed start then end as the last two arguments, after the account id, which sits right
     * after the channel.
     */
    suspend fun getOrdini(contoId: Long, dataInizio: Date?, dataFine: Date?): DossierOrdini? {
        val response = belvarixMobileApi.getOrdini(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            contoId,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null,
            dataInizio?.toOffsetDateTime(),
            dataFine?.toOffsetDateTime())
        return ResponseUtils.handleResponse(response)
    }

    /**
     * The portfolio code is the last argument, after all the trailing nulls. The identifier in
     * getWatchlistQuotazioni, by contrast, sits right after the channel.
     */
    suspend fun getPortafoglioTitoli(codice: String): PortafoglioTitoli? {
        val response = belvarixMobileApi.getPortafoglioTitoli(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null,
            codice)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Currency code then market code go after the channel, with no body and no optional slots
     * filled. The result is the single detailed quote for that pair on that market.
     */
    suspend fun getQuotazioneCambioDettaglio(
        codiceCambio: String,
        codiceMercato: String): QuotazioneDettaglioCambio? {
        val response = belvarixMobileApi.getQuotazioneCambioDettaglio(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceCambio,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Same layout as getQuotazioneCambioDettaglio, with the index code in the first code slot.
     */
    suspend fun getQuotazioneIndiceDettaglio(
        codiceIndice: String,
        codiceMercato: String): QuotazioneDettaglioIndice? {
        val response = belvarixMobileApi.getQuotazioneIndiceDettaglio(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceIndice,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Same layout as the other detail-quote calls, with the security code in the first code slot.
     */
    suspend fun getQuotazioneTitolo(
        codiceTitolo: String,
        codiceMercato: String): QuotazioneDettaglioTitolo? {
        val response = belvarixMobileApi.getQuotazioneTitolo(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceTitolo,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * The market code follows the channel, and the nullable paging values are forwarded as given
     * among five trailing slots. For example, pageNumber 2 and pageSize 20 fill the second and
     * third of those slots, and the first, fourth and fifth stay null.
     */
    suspend fun getQuotazioniCambi(
        codiceMercato: String,
        pageNumber: Int?,
        pageSize: Int?): QuotazioniCambi? {
        val response = belvarixMobileApi.getQuotazioniCambi(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null,
            null,
            pageNumber,
            pageSize,
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Same layout as getQuotazioniCambi: the market code after the channel and the paging values
     * in the second and third of the five trailing slots.
     */
    suspend fun getQuotazioniIndici(
        codiceMercato: String,
        pageNumber: Int?,
        pageSize: Int?): QuotazioniIndici? {
        val response = belvarixMobileApi.getQuotazioniIndici(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null,
            null,
            pageNumber,
            pageSize,
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * The search text and the required OffsetDateTime window follow the shared values, so the
     * caller always chooses the date range. The paging values are optional and are forwarded even
     * when null.
     */
    suspend fun getRicercaNews(
        searchText: String,
        fromDate: OffsetDateTime,
        toDate: OffsetDateTime,
        pageNumber: Int?,
        pageSize: Int?
    ): NewsBelvarix? {
        val response = belvarixMobileApi.getRicercaNews(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null,
            searchText,
            fromDate,
            toDate,
            pageSize,
            pageNumber)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Index code then market code go after the channel, with no optional slots filled, to fetch
     * the index sheet.
     */
    suspend fun getSchedaIndice(codiceIndice: String,
                                codiceMercato: String): SchedaIndice? {
        val response = belvarixMobileApi.getSchedaIndice(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceIndice,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Same layout as getSchedaIndice, with the security code in the first code slot.
     */
    suspend fun getSchedaTitolo(codiceTitolo: String, codiceMercato: String): SchedaTitolo? {
        val response = belvarixMobileApi.getSchedaTitolo(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceTitolo,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Same two-code layout as the sheet and detail calls, sent to the book endpoint, which returns
     * a Book.
     */
    suspend fun getTitoliBook(codiceTitolo: String, codiceMercato: String): Book? {
        val response = belvarixMobileApi.getTitoliBook(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codiceTitolo,
            codiceMercato,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * The watchlist code goes right after the channel, the same slot that putWatchlist fills from
     * Watchlist.codice.
     */
    suspend fun getWatchlistQuotazioni(codice: String): WatchlistQuotazioni? {
        val response = belvarixMobileApi.getWatchlistQuotazioni(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            codice,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }

    /**
     * Needs no input beyond the shared values. It returns Watchlist items of the same type that
     * putWatchlist accepts, and putWatchlist requires each one's codice to be non-null.
     */
    suspend fun getWatchlists(): List<Watchlist>? {
        val response = belvarixMobileApi.getWatchlists(
            bankConfiguration.getBankCode(),
            cacheDataSource.channel,
            cacheDataSource.getCountry(),
            "mobile",
            "",
            cacheDataSource.deviceId,
            DateUtils.generateTransactionId(bankConfiguration.getTransactionPrefix(), cacheDataSource.sessionId),
            "",
            "",
            "Android",
            DateUtils.generateId(),
            DateUtils.generateId(),
            null,
            null,
            bankConfiguration.getCurrentVersion(),
            null,
            null)
        return ResponseUtils.handleResponse(response)
    }
}
