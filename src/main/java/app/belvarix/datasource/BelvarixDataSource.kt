package app.belvarix.datasource

import app.evmera.api.BelvarixApi
import app.evmera.api.MobileApi
import app.data.BankConfiguration
import app.data.datasource.CacheDataSource
import app.data.network.unwrap
import app.data.repositories.DateUtils2
import it.torralin.hb3.achilleapi.models.DatiTitoloConMercato
import it.torralin.hb3.achilleapi.models.ElencoOperazioni
import it.torralin.hb3.achilleapi.models.OrdineParametri
import it.torralin.hb3.achilleapi.models.OrdineTrading
import it.torralin.hb3.achilleapi.models.ParametriBelvarix
import it.torralin.hb3.achilleapi.models.RevocaOrdineTrading
import it.torralin.hb3.achilleapi.models.SaldoRapporto
import it.torralin.hb3.achilleapi.models.SchedaTitoloBelvarix
import it.torralin.hb3.achilleapi.models.StampaResponse
import it.torralin.hb3.domain.models.belvarix.CDTradingFunctions
import java.time.OffsetDateTime

/**
 * Builds every finance request from session state read from cacheDataSource at call time, so a
 * request made after the session changes carries the new user, account, contract and session key.
 * The auth token is derived again on each call from environment and sessionKey. dateTime and
 * transactionId come from two separate getTimestamp calls, so the code does not guarantee they are
 * equal.
 */
class BelvarixDataSource(
  private val belvarixApi: BelvarixApi,
  private val mobileApi: MobileApi,
  private val cacheDataSource: CacheDataSource,
  private val bankConfiguration: BankConfiguration,
) {

  suspend fun controlloOrdineTrading(body: OrdineTrading): OrdineTrading {
    // The unnamed nulls are valid Kotlin only because every named argument before them sits at its
    // declared position. Reordering, adding or dropping a named argument changes which parameter
    // each null fills, or stops the call from compiling. The same holds for every call in this
    // class.
    return belvarixApi.controlloOrdineTrading(
        channel = bankConfiguration.channelId,
        codiceUtente = cacheDataSource.userCode,
        idRapporto = cacheDataSource.accountCode,
        optionalHeaderAuthType = "mobile",
        optionalHeaderBrowser = "",
        optionalHeaderClientId = cacheDataSource.contractCode,
        optionalHeaderAuth = DateUtils2.getAuthToken(
            environment = bankConfiguration.environment,
            sessionKey = cacheDataSource.sessionKey,
        ),
        optionalHeaderDevice = "",
        optionalHeaderMessageId = "",
        optionalHeaderOs = "Android",
        dateTime = DateUtils2.getTimestamp(),
        transactionId = DateUtils2.getTimestamp(),
        null,
        null,
        deviceId = bankConfiguration.deviceId,
        null,
        null,
        body = body,
    ).unwrap()
  }

  suspend fun controlloRevoca(body: RevocaOrdineTrading): OrdineTrading {
    // The revoke check takes a RevocaOrdineTrading but yields an OrdineTrading, the same type
    // controlloOrdineTrading returns.
    return belvarixApi.controlloRevoca(
        channel = bankConfiguration.channelId,
        codiceUtente = cacheDataSource.userCode,
        idRapporto = cacheDataSource.accountCode,
        optionalHeaderAuthType = "mobile",
        optionalHeaderBrowser = "",
        optionalHeaderClientId = cacheDataSource.contractCode,
        optionalHeaderAuth = DateUtils2.getAuthToken(
            environment = bankConfiguration.environment,
            sessionKey = cacheDataSource.sessionKey,
        ),
        optionalHeaderDevice = "",
        optionalHeaderMessageId = "",
        optionalHeaderOs = "Android",
        dateTime = DateUtils2.getTimestamp(),
        transactionId = DateUtils2.getTimestamp(),
        null,
        null,
        deviceId = bankConfiguration.deviceId,
        null,
        null,
        body = body,
    ).unwrap()
  }

  suspend fun getDossierParametri(): ParametriBelvarix {
    // funzione is fixed to "TRADING" here. getParametriBelvarix hits a different endpoint and takes
    // funzione from the caller.
    return belvarixApi.getDossierParametri(
        channel = bankConfiguration.channelId,
        codiceUtente = cacheDataSource.userCode,
        funzione = "TRADING",
        idRapporto = cacheDataSource.accountCode,
        optionalHeaderAuthType = "mobile",
        optionalHeaderBrowser = "",
        optionalHeaderClientId = cacheDataSource.contractCode,
        optionalHeaderAuth = DateUtils2.getAuthToken(
            environment = bankConfiguration.environment,
            sessionKey = cacheDataSource.sessionKey,
        ),
        optionalHeaderDevice = "",
        optionalHeaderMessageId = "",
        optionalHeaderOs = "Android",
        dateTime = DateUtils2.getTimestamp(),
        transactionId = DateUtils2.getTimestamp(),
        null,
        null,
        deviceId = bankConfiguration.deviceId,
        null,
        null,
    ).unwrap()
  }

  /**
   * dataFine is declared before dataInizio. Callers passing positional arguments must give the end
   * date first. The call below maps both by name.
   */
  suspend fun getElencoOperazioni(
      idRapporto: Long,
      dataFine: OffsetDateTime,
      dataInizio: OffsetDateTime,
      startingPosition: Int,
      pageSize: Long,
  ): ElencoOperazioni {
    // The caller's idRapporto goes only to idRapportoOperazioni. The idRapporto header still
    // carries the cached accountCode, so the two can name different accounts.
    return belvarixApi.getElencoOperazioni(
        channel = bankConfiguration.channelId,
        codiceUtente = cacheDataSource.userCode,
        idRapporto = cacheDataSource.accountCode,
        optionalHeaderAuthType = "mobile",
        optionalHeaderBrowser = "",
        optionalHeaderClientId = cacheDataSource.contractCode,
        optionalHeaderAuth = DateUtils2.getAuthToken(
            environment = bankConfiguration.environment,
            sessionKey = cacheDataSource.sessionKey,
        ),
        optionalHeaderDevice = "",
        optionalHeaderMessageId = "",
        optionalHeaderOs = "Android",
        dateTime = DateUtils2.getTimestamp(),
        transactionId = DateUtils2.getTimestamp(),
        idRapportoOperazioni = idRapporto,
        dataInizioOperazioni = dataInizio,
        dataFineOperazioni = dataFine,
        startingPosition = startingPosition,
        pageSize = pageSize,
        null,
        null,
        deviceId = bankConfiguration.deviceId,
        null,
        null,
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
    // This endpoint is on mobileApi rather than belvarixApi. It takes the user code as
    // codiceCliente and the timestamp as optionalHeaderTransactionId. mercatoType is sent as
    // compositeId, and the nullable noFeedBack and ordinamento are passed through unchanged, null
    // included.
    return mobileApi.getOrdineParametriAvanzatiIsin(
        channel = bankConfiguration.channelId,
        codiceCliente = cacheDataSource.userCode,
        idSottosezione = sezione,
        codiceIsinWarrant = isin,
        ordineType = ordineType,
        optionalIdRapporto = cacheDataSource.accountCode,
        optionalHeaderAuthType = "mobile",
        optionalHeaderBrowser = "",
        optionalHeaderClientId = cacheDataSource.contractCode,
        optionalHeaderAuth = DateUtils2.getAuthToken(
            environment = bankConfiguration.environment,
            sessionKey = cacheDataSource.sessionKey,
        ),
        optionalHeaderDevice = "",
        optionalHeaderMessageId = "",
        optionalHeaderOs = "Android",
        dateTime = DateUtils2.getTimestamp(),
        optionalHeaderTransactionId = DateUtils2.getTimestamp(),
        null,
        null,
        deviceId = bankConfiguration.deviceId,
        null,
        null,
        compositeId = mercatoType,
        noFeedback = noFeedBack,
        ordinamento = ordinamento,
    ).unwrap()
  }

  suspend fun getParametriBelvarix(funzione: CDTradingFunctions): ParametriBelvarix {
    return belvarixApi.getParametriBelvarix(
        channel = bankConfiguration.channelId,
        codiceUtente = cacheDataSource.userCode,
        funzione = funzione.value,
        idRapporto = cacheDataSource.accountCode,
        optionalHeaderAuthType = "mobile",
        optionalHeaderBrowser = "",
        optionalHeaderClientId = cacheDataSource.contractCode,
        optionalHeaderAuth = DateUtils2.getAuthToken(
            environment = bankConfiguration.environment,
            sessionKey = cacheDataSource.sessionKey,
        ),
        optionalHeaderDevice = "",
        optionalHeaderMessageId = "",
        optionalHeaderOs = "Android",
        dateTime = DateUtils2.getTimestamp(),
        transactionId = DateUtils2.getTimestamp(),
        null,
        null,
        deviceId = bankConfiguration.deviceId,
        null,
        null,
    ).unwrap()
  }

  suspend fun getParametriTitoloBelvarix(
      titoloId: Long,
      destinazioneType: String,
      tipoOrdineType: String,
  ): OrdineParametri {
    // tipoOrdine is named after transactionId and before the unnamed nulls. It must stay in that
    // slot for the nulls to keep their positions.
    return belvarixApi.getParametriTitoloBelvarix(
        channel = bankConfiguration.channelId,
        codiceCliente = cacheDataSource.userCode,
        idTitolo = titoloId,
        destinazione = destinazioneType,
        idRapporto = cacheDataSource.accountCode,
        optionalHeaderAuthType = "mobile",
        optionalHeaderBrowser = "",
        optionalHeaderClientId = cacheDataSource.contractCode,
        optionalHeaderAuth = DateUtils2.getAuthToken(
            environment = bankConfiguration.environment,
            sessionKey = cacheDataSource.sessionKey,
        ),
        optionalHeaderDevice = "",
        optionalHeaderMessageId = "",
        optionalHeaderOs = "Android",
        dateTime = DateUtils2.getTimestamp(),
        transactionId = DateUtils2.getTimestamp(),
        tipoOrdine = tipoOrdineType,
        null,
        null,
        deviceId = bankConfiguration.deviceId,
        null,
        null,
    ).unwrap()
  }

  suspend fun getRubricheDossier(
      idRapporto: Long,
      funzione: CDTradingFunctions,
  ): List<SaldoRapporto> {
    // The caller's idRapporto is sent as a string. idRapportoHeader keeps the cached accountCode,
    // so the two can differ.
    return belvarixApi.getRubricheDossier(
        channel = bankConfiguration.channelId,
        codiceUtente = cacheDataSource.userCode,
        idRapporto = idRapporto.toString(),
        funzione = funzione.value,
        idRapportoHeader = cacheDataSource.accountCode,
        optionalHeaderAuthType = "mobile",
        optionalHeaderBrowser = "",
        optionalHeaderClientId = cacheDataSource.contractCode,
        optionalHeaderAuth = DateUtils2.getAuthToken(
            environment = bankConfiguration.environment,
            sessionKey = cacheDataSource.sessionKey,
        ),
        optionalHeaderDevice = "",
        optionalHeaderMessageId = "",
        optionalHeaderOs = "Android",
        dateTime = DateUtils2.getTimestamp(),
        transactionId = DateUtils2.getTimestamp(),
        null,
        null,
        deviceId = bankConfiguration.deviceId,
        null,
        null,
    ).unwrap()
  }

  /**
   * idTitolo is a String here, while getParametriTitoloBelvarix identifies the title by a Long.
   */
  suspend fun getSchedaTitolo(idTitolo: String): SchedaTitoloBelvarix {
    return mobileApi.getSchedaTitolo(
        channel = bankConfiguration.channelId,
        codiceCliente = cacheDataSource.userCode,
        idTitolo = idTitolo,
        optionalIdRapporto = cacheDataSource.accountCode,
        optionalHeaderAuthType = "mobile",
        optionalHeaderBrowser = "",
        optionalHeaderClientId = cacheDataSource.contractCode,
        optionalHeaderAuth = DateUtils2.getAuthToken(
            environment = bankConfiguration.environment,
            sessionKey = cacheDataSource.sessionKey,
        ),
        optionalHeaderDevice = "",
        optionalHeaderMessageId = "",
        optionalHeaderOs = "Android",
        dateTime = DateUtils2.getTimestamp(),
        transactionId = DateUtils2.getTimestamp(),
        null,
        null,
        deviceId = bankConfiguration.deviceId,
        null,
        null,
    ).unwrap()
  }

  suspend fun ricercaTitoli(
      query: String,
      tokenPassIdRapporto: Long,
      token: String,
      browseDirection: Boolean,
      valuta: String,
      pageSize: Int,
  ): List<DatiTitoloConMercato> {
    // No paging state is kept here. token, browseDirection and pageSize come entirely from the
    // caller on every call.
    return belvarixApi.ricercaTitoli(
        channel = bankConfiguration.channelId,
        codiceUtente = cacheDataSource.userCode,
        idRapporto = cacheDataSource.accountCode,
        optionalHeaderAuthType = "mobile",
        optionalHeaderBrowser = "",
        optionalHeaderClientId = cacheDataSource.contractCode,
        optionalHeaderAuth = DateUtils2.getAuthToken(
            environment = bankConfiguration.environment,
            sessionKey = cacheDataSource.sessionKey,
        ),
        optionalHeaderDevice = "",
        optionalHeaderMessageId = "",
        optionalHeaderOs = "Android",
        dateTime = DateUtils2.getTimestamp(),
        transactionId = DateUtils2.getTimestamp(),
        optionalTokenPassIdRapporto = tokenPassIdRapporto,
        query = query,
        pageSize = pageSize,
        token = token,
        valuta = valuta,
        browseDirection = browseDirection,
        null,
        null,
        deviceId = bankConfiguration.deviceId,
        null,
        null,
    ).unwrap()
  }

  suspend fun stampaPdfKiidBelvarix(pinConsent: String): StampaResponse {
    // pinConsent is sent as the whole request body, not wrapped in another object.
    return belvarixApi.stampaPdfKiidBelvarix(
        channel = bankConfiguration.channelId,
        codiceUtente = cacheDataSource.userCode,
        idRapporto = cacheDataSource.accountCode,
        optionalHeaderAuthType = "mobile",
        optionalHeaderBrowser = "",
        optionalHeaderClientId = cacheDataSource.contractCode,
        optionalHeaderAuth = DateUtils2.getAuthToken(
            environment = bankConfiguration.environment,
            sessionKey = cacheDataSource.sessionKey,
        ),
        optionalHeaderDevice = "",
        optionalHeaderMessageId = "",
        optionalHeaderOs = "Android",
        dateTime = DateUtils2.getTimestamp(),
        transactionId = DateUtils2.getTimestamp(),
        body = pinConsent,
        null,
        null,
        deviceId = bankConfiguration.deviceId,
        null,
        null,
    ).unwrap()
  }

}
