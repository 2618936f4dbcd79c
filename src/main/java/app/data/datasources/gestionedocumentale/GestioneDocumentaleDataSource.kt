package app.data.datasources.gestionedocumentale

import app.bank.mobile.data.network.bodyOrThrow
import app.data.datasources.CacheDataSource
import app.evmera.api.DocumentaleApi
import it.torralin.hb3.achilleapi.models.Comunicazione
import it.torralin.hb3.achilleapi.models.ParametriDocumentale
import it.torralin.hb3.achilleapi.models.StampaResponseBase64
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The document archive of the logged-in user (DocumentaleApi). The interface takes every common
 * argument as a non-null value: they are given here as the client's interceptor would add them.
 */
class GestioneDocumentaleDataSource(
    private val documentaleApi: DocumentaleApi,
    private val cacheDataSource: CacheDataSource,
) {
    private val istituto: Int get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val utente: String get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")
    private val session: String get() = cacheDataSource.sessionKey ?: ""
    private fun id() = UUID.randomUUID().toString()

    suspend fun getMessaggiNuovi(): Int? = documentaleApi.getNuovi(
        istituto, utente, id(), cacheDataSource.channel, utente, cacheDataSource.language, "", "", "", "Android", "", "",
        session, id(), "", "", ""
    ).bodyOrThrow()

    suspend fun getParametri(): ParametriDocumentale = documentaleApi.getParametri(
        istituto, utente, id(), cacheDataSource.channel, utente, cacheDataSource.language, "", "", "", "Android", "", "",
        session, id(), "", "", ""
    ).bodyOrThrow()

    /** The documents of [tipologia] (all when empty) dated from [from] to [to], of one account when given. */
    suspend fun getDocumenti(tipologia: String, from: OffsetDateTime, to: OffsetDateTime, codiceRapporto: Long?): List<Comunicazione> =
        documentaleApi.getDocumenti(
            istituto, utente, id(), cacheDataSource.channel, utente, cacheDataSource.language, "", "", "", "Android", "", "",
            tipologia, session, id(), "", "", "", from, to, codiceRapporto
        ).bodyOrThrow()

    /** The document [id] as a PDF in Base64. */
    suspend fun getAnteprima(id: String, tipologia: String): StampaResponseBase64 = documentaleApi.getAnteprima(
        istituto, utente, id, id(), cacheDataSource.channel, utente, cacheDataSource.language, "", "", "", "Android", "", "",
        tipologia, session, id(), "", "", ""
    ).bodyOrThrow()

    /** The communications of [tipologia] (all when empty) dated from [from] to [to], the unread ones only when asked. */
    suspend fun getComunicazioni(tipologia: String, from: OffsetDateTime, to: OffsetDateTime, soloNonLette: Boolean): List<Comunicazione> =
        documentaleApi.getComunicazioni(
            istituto, utente, id(), cacheDataSource.channel, utente, cacheDataSource.language, "", "", "", "Android", "", "",
            soloNonLette, false, 0, session, id(), "", "", "", from, to, null, tipologia
        ).bodyOrThrow()
}
