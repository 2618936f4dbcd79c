package app.belvarix.datasource

import app.evmera.api.BelvarixApi
import app.evmera.api.MobileApi
import app.data.datasources.CacheDataSource
import app.data.network.unwrap
import it.torralin.hb3.achilleapi.models.DatiTitoloConMercato
import it.torralin.hb3.achilleapi.models.DossierOrdini
import it.torralin.hb3.achilleapi.models.DossierTitoliScadenza
import it.torralin.hb3.achilleapi.models.NewsBelvarix
import it.torralin.hb3.achilleapi.models.ElencoOperazioni
import it.torralin.hb3.achilleapi.models.OrdineParametri
import it.torralin.hb3.achilleapi.models.OrdineTrading
import it.torralin.hb3.achilleapi.models.ParametriBelvarix
import it.torralin.hb3.achilleapi.models.RevocaOrdineTrading
import it.torralin.hb3.achilleapi.models.SaldoRapporto
import it.torralin.hb3.achilleapi.models.SchedaTitoloBelvarix
import it.torralin.hb3.achilleapi.models.Watchlist
import it.torralin.hb3.achilleapi.models.WatchlistQuotazioni
import it.torralin.hb3.achilleapi.models.QuotazioneDettaglioTitolo
import it.torralin.hb3.achilleapi.models.SchedaTitolo
import it.torralin.hb3.achilleapi.models.DatiIntraday
import it.torralin.hb3.achilleapi.models.DatiStoriciRest
import it.torralin.hb3.achilleapi.models.StampaResponse
import it.torralin.hb3.domain.models.belvarix.CDTradingFunctions
import java.time.OffsetDateTime

/**
 * Builds every finance request from session state read from cacheDataSource at call time, so a
 * request made after the session changes carries the new user. The session's common headers and
 * queries (session key, channel, language, device) are added by the client on every call.
 */
class BelvarixDataSource(
  private val belvarixApi: BelvarixApi,
  private val mobileApi: MobileApi,
  private val cacheDataSource: CacheDataSource,
) {
  private val istituto: Int get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
  private val utente: String get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")

  suspend fun controlloOrdineTrading(body: OrdineTrading): OrdineTrading {
    return belvarixApi.checkTradingOrder(istituto, utente, ordineTrading = body).unwrap()
  }

  suspend fun controlloRevoca(body: RevocaOrdineTrading): OrdineTrading {
    // The revoke check takes a RevocaOrdineTrading but yields an OrdineTrading, the same type
    // controlloOrdineTrading returns.
    return belvarixApi.revokeTradingOrderCheck(istituto, utente, revocaRequest = body).unwrap()
  }

  /** The securities of a dossier falling due up to [dataFine]. */
  suspend fun getTitoliScadenza(codiceRapporto: Long?, dataFine: OffsetDateTime?): DossierTitoliScadenza {
    return belvarixApi.getTitoliScadenza(istituto, utente, codiceRapporto, dataFine).unwrap()
  }

  /** The orders of a dossier between the two dates (a null date leaves that bound open). */
  suspend fun getOrdini(contoId: Long, dataInizio: OffsetDateTime?, dataFine: OffsetDateTime?): DossierOrdini {
    return mobileApi.getOrdini(istituto, utente, contoId, dataInizio, dataFine).unwrap()
  }

  /** The financial news holding [testo] published between the two dates: page [numeroPagina] of [dimensionePagina]. */
  suspend fun ricercaNews(testo: String, dataInizio: OffsetDateTime, dataFine: OffsetDateTime, numeroPagina: Int?, dimensionePagina: Int?): NewsBelvarix {
    return mobileApi.getRicercaNews(istituto, utente, testo, dataInizio, dataFine, numeroPagina, dimensionePagina).unwrap()
  }

  suspend fun getWatchlists(): List<Watchlist> = mobileApi.getWatchlists(istituto, utente).unwrap()

  suspend fun getWatchlistQuotazioni(codice: String): WatchlistQuotazioni = mobileApi.getWatchlistQuotazioni(istituto, utente, codice).unwrap()

  suspend fun putWatchlist(body: Watchlist): WatchlistQuotazioni = mobileApi.putWatchlist(istituto, utente, body.codice!!, body).unwrap()

  suspend fun deleteWatchlist(watchlistId: String): List<Watchlist> = mobileApi.deleteWatchlist(istituto, utente, watchlistId).unwrap()

  suspend fun deleteStaticWatchlistItem(codiceConto: String, codiceTitolo: String, codiceMercato: String): WatchlistQuotazioni =
    mobileApi.deleteStaticWatchlistItem(istituto, utente, codiceConto, codiceTitolo, codiceMercato).unwrap()

  suspend fun postStaticWatchlistItem(codiceConto: String, codiceTitolo: String, codiceMercato: String): WatchlistQuotazioni =
    mobileApi.postStaticWatchlistItem(istituto, utente, codiceConto, codiceTitolo, codiceMercato).unwrap()

  suspend fun getQuotazioneTitolo(codiceTitolo: String, codiceMercato: String): QuotazioneDettaglioTitolo =
    mobileApi.getQuotazioneTitolo(istituto, utente, codiceTitolo, codiceMercato).unwrap()

  suspend fun getSchedaTitolo(codiceTitolo: String, codiceMercato: String): SchedaTitolo =
    mobileApi.getSchedaTitolo(istituto, utente, codiceTitolo, codiceMercato).unwrap()

  suspend fun getDatiIntradayTitolo(codiceTitolo: String, codiceMercato: String): DatiIntraday =
    mobileApi.getDatiIntradayTitolo(istituto, utente, codiceTitolo, codiceMercato).unwrap()

  suspend fun getDatiStoriciTitolo(codiceTitolo: String, codiceMercato: String, dataInizio: OffsetDateTime): DatiStoriciRest =
    mobileApi.getDatiStoriciTitolo(istituto, utente, codiceTitolo, codiceMercato, dataInizio).unwrap()

  suspend fun getDossierParametri(): ParametriBelvarix {
    // funzione is fixed to "TRADING" here. getParametriBelvarix hits a different endpoint and takes
    // funzione from the caller.
    return belvarixApi.getDossierParameters(istituto, utente, codiceFunzione = "TRADING").unwrap()
  }

  /**
   * dataFine is declared before dataInizio. Callers passing positional arguments must give the end
   * date first. The call below maps both by name.
   */
  suspend fun getElencoOperazioni(
      idRapporto: Long,
      dataFine: OffsetDateTime,
      dataInizio: OffsetDateTime,
      indicativoTitolo: Int,
      titolo: Long,
  ): ElencoOperazioni {
    return belvarixApi.getOperations(
        istituto, utente,
        codiceRapporto = idRapporto,
        dataInizio = dataInizio,
        dataFine = dataFine,
        indicativoTitolo = indicativoTitolo,
        titolo = titolo,
    ).unwrap()
  }

  suspend fun getOrdineParametriAvanzatiIsin(
      sezione: Long,
      isin: String,
      ordineType: String,
      mercatoType: String,
      noFeedBack: Boolean?,
      ordinamento: Boolean?,
  ): OrdineParametri {
    // This endpoint is on mobileApi rather than belvarixApi. The nullable noFeedBack and ordinamento
    // are passed through unchanged, null included.
    return mobileApi.getOrdineParametriAvanzatiIsin(
        istituto, utente,
        idSottosezione = sezione,
        codiceIsin = isin,
        tipoOrdine = ordineType,
        mercato = mercatoType,
        noFeedback = noFeedBack,
        ordinamento = ordinamento,
    ).unwrap()
  }

  suspend fun getParametriBelvarix(funzione: CDTradingFunctions): ParametriBelvarix {
    return belvarixApi.getFinanceParameters(istituto, utente, codiceFunzione = funzione.value).unwrap()
  }

  /** The order parameters of the security [codiceIsin] for the dossier [codiceRapporto] on [mercato]. */
  suspend fun getParametriTitoloBelvarix(
      codiceRapporto: Long,
      codiceIsin: String,
      mercato: String,
  ): OrdineParametri {
    return belvarixApi.getSecurityParameters(
        istituto, utente,
        codiceRapporto = codiceRapporto,
        codiceIsin = codiceIsin,
        mercato = mercato,
    ).unwrap()
  }

  suspend fun getRubricheDossier(
      idRapporto: Long,
      funzione: CDTradingFunctions,
  ): List<SaldoRapporto> {
    // The caller's idRapporto is sent as a string.
    return belvarixApi.getRubriche(
        istituto, utente,
        codiceRapporto = idRapporto.toString(),
        codiceFunzione = funzione.value,
    ).unwrap()
  }

  /**
   * idTitolo is a String here, while getParametriTitoloBelvarix identifies the title by its ISIN.
   */
  suspend fun getSchedaTitolo(idTitolo: String): SchedaTitoloBelvarix {
    return mobileApi.getSchedaTitolo(istituto, utente, idTitolo = idTitolo).unwrap()
  }

  /**
   * Every filter is sent, even when empty: an ISIN (exact or prefix) or a description, the product
   * group, the market, and whether securities of a closed market are wanted.
   */
  suspend fun ricercaTitoli(
      codiceRapporto: Long,
      codiceIsin: String,
      raggruppamentoTitolo: Int,
      descrizione: String,
      mercatoTitolo: String,
      flagMercatoChiuso: Boolean,
  ): List<DatiTitoloConMercato> {
    return belvarixApi.searchSecurities(
        istituto, utente,
        codiceRapporto = codiceRapporto,
        codiceIsin = codiceIsin,
        raggruppamentoTitolo = raggruppamentoTitolo,
        descrizione = descrizione,
        mercatoTitolo = mercatoTitolo,
        flagMercatoChiuso = flagMercatoChiuso,
    ).unwrap()
  }

  suspend fun stampaPdfKiidBelvarix(isin: String): StampaResponse {
    return belvarixApi.getSecurityKiidPdf(istituto, utente, isin = isin).unwrap()
  }

}
