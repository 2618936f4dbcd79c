/*
 * Saves, lists and deletes the drafts that the bank keeps for four forms: postal slips, Cytenix,
 * F24 and foreign transfers (TalbeLor). inserisciBozza picks the API by the runtime type of the
 * draft, while getBozze and deleteBozza pick it by TipologiaDraftAutosave. Each method first
 * builds a Call, which reads the session from the cache and throws when there is none, even for a
 * type that is then rejected or answered with an empty list. Every call gets the same common
 * arguments in the same order, with empty strings for the unused ones.
 */
package app.data.repositories

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.domain.repositories.BozzeRepository
import app.evmera.api.BollettinoPostaleApi
import app.evmera.api.CytenixApi
import app.evmera.api.F24Api
import app.evmera.api.ForeignTransferApi
import it.torralin.hb3.achilleapi.models.BollettinoPostale
import it.torralin.hb3.achilleapi.models.Cytenix
import it.torralin.hb3.achilleapi.models.ModelloF24
import it.torralin.hb3.achilleapi.models.TalbeLor
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import java.util.UUID

/**
 * The drafts kept by the bank, through the `bozze` endpoints of each form's API, for the logged-in user
 * of [CacheDataSource] (its institute, user code and SESSION_KEY go on every call).
 */
class BozzeRepositoryImpl(
    private val bollettinoPostaleApi: BollettinoPostaleApi,
    private val cytenixApi: CytenixApi,
    private val f24Api: F24Api,
    private val foreignTransferApi: ForeignTransferApi,
    private val cacheDataSource: CacheDataSource,
) : BozzeRepository {

    /** The common arguments of a call, read from the session cache when the call is made. */
    private inner class Call {
        /**
         * These are read when each Call is built, so a logout between two calls makes the next
         * call throw IllegalStateException.
         */
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        /**
         * Each call gets two distinct random ids: op for the operation and correlation for
         * xCorrelationID.
         */
        val op = UUID.randomUUID().toString()
        val canale = cacheDataSource.channel
        val lingua = cacheDataSource.language
        val app = cacheDataSource.clientId.orEmpty()
        val os = "Android"
        val deviceId = cacheDataSource.deviceId.orEmpty()
        /**
         * An absent session key is sent as an empty string.
         */
        val session = cacheDataSource.sessionKey.orEmpty()
        val correlation = UUID.randomUUID().toString()
    }

    /**
     * The method returns whatever the matching API answers, typed as Any, so a caller needs a cast
     * to use it. Any other type of draft throws IllegalArgumentException after the session check
     * and without a request.
     */
    override suspend fun inserisciBozza(bozza: Any): Any = with(Call()) {
        when (bozza) {
            is BollettinoPostale -> ResponseUtils.handleResponse(bollettinoPostaleApi.saveDraft(
                abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId,
                sessionKey = session, xCorrelationID = correlation, tipoApplicazione = "",
                wDataCambioPassword = "", authToken = "", bollettinoPostale = bozza
            ))
            is Cytenix -> ResponseUtils.handleResponse(cytenixApi.createDraft(
                abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId,
                sessionKey = session, xCorrelationID = correlation, tipoApplicazione = "",
                wDataCambioPassword = "", accessTokenDb = "", bozza = bozza
            ))
            is ModelloF24 -> ResponseUtils.handleResponse(f24Api.saveF24Draft(
                abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId,
                sessionKey = session, xCorrelationID = correlation, tipoApplicazione = "",
                wDataCambioPassword = "", accessTokenDb = "", bozza = bozza
            ))
            is TalbeLor -> ResponseUtils.handleResponse(foreignTransferApi.createDraft(
                abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId,
                sessionKey = session, xCorrelationID = correlation, tipoApplicazione = "",
                wDataCambioPassword = "", accessTokenDb = "", bonifico = bozza
            ))
            else -> throw IllegalArgumentException("No remote drafts for ${bozza::class.java.name}")
        }
    }

    /**
     * Lists the drafts, for one account when codiceRapporto is given; each branch's answer is
     * returned as a list of Any.
     */
    override suspend fun getBozze(tipologia: TipologiaDraftAutosave, codiceRapporto: Long?): List<Any> = with(Call()) {
        when (tipologia) {
            // Both slip kinds use the same endpoint. The prefix is cut from the type's value, so a
            // value BOLLETTINO_BIANCO is sent as BIANCO, and a value without that prefix goes
            // unchanged. Dates and paging are left null, and the keywords are empty.
            TipologiaDraftAutosave.BOLLETTINO_PREMARCATO,
            TipologiaDraftAutosave.BOLLETTINO_BIANCO -> ResponseUtils.handleResponse(bollettinoPostaleApi.getDrafts(
                abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId,
                tipologia = tipologia.value.removePrefix("BOLLETTINO_"),
                sessionKey = session, correlationId = correlation, tipoApplicazione = "",
                changePasswordDate = "", authToken = "", dataIniziale = null, dataFinale = null,
                searchKeywords = "", indicePrimoRisultato = null, numeroRisultati = null, accountCode = codiceRapporto
            ))
            // This endpoint needs an account: a null codiceRapporto throws
            // IllegalArgumentException before the request is sent.
            TipologiaDraftAutosave.CYTENIX -> ResponseUtils.handleResponse(cytenixApi.getDrafts(
                abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId,
                codiceRapporto = codiceRapporto ?: throw IllegalArgumentException("codiceRapporto is required"),
                sessionKey = session, xCorrelationID = correlation, tipoApplicazione = "",
                wDataCambioPassword = "", accessTokenDb = ""
            ))
            // The account is optional here; ordering, dates, paging and the type filter are left
            // null.
            TipologiaDraftAutosave.F24 -> ResponseUtils.handleResponse(f24Api.listF24Drafts(
                abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId,
                ordinamento = null, sessionKey = session, xCorrelationID = correlation, tipoApplicazione = "",
                wDataCambioPassword = "", accessTokenDb = "", dataDa = null, dataA = null,
                indicePrimoRisultato = null, numeroRisultati = null, tipologia = null, codiceRapporto = codiceRapporto
            ))
            // As for F24, the account is optional and every filter is null.
            TipologiaDraftAutosave.BONIFICO_ESTERO -> ResponseUtils.handleResponse(foreignTransferApi.searchDrafts(
                abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId,
                sessionKey = session, xCorrelationID = correlation, tipoApplicazione = "",
                wDataCambioPassword = "", accessTokenDb = "", dataIniziale = null, dataFinale = null,
                indicePrimoRisultato = null, numeroRisultati = null, searchKeywords = null, codiceRapporto = codiceRapporto
            ))
            else -> emptyList() // a form whose drafts the bank does not keep has none
        }
    }

    /**
     * The answer is only checked through ResponseUtils.checkResponse, not unwrapped. The when
     * picks the request first, so an unsupported type throws before any call.
     */
    override suspend fun deleteBozza(tipologia: TipologiaDraftAutosave, id: Long) = with(Call()) {
        ResponseUtils.checkResponse(when (tipologia) {
            // Each delete takes the draft id as its first argument, before the common ones.
            TipologiaDraftAutosave.BOLLETTINO_PREMARCATO,
            TipologiaDraftAutosave.BOLLETTINO_BIANCO -> bollettinoPostaleApi.deleteDraft(
                id, abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId,
                sessionKey = session, xCorrelationID = correlation, tipoApplicazione = "",
                wDataCambioPassword = "", authToken = ""
            )
            TipologiaDraftAutosave.CYTENIX -> cytenixApi.deleteDraft(
                id, abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId,
                sessionKey = session, xCorrelationID = correlation, tipoApplicazione = "",
                wDataCambioPassword = "", accessTokenDb = ""
            )
            TipologiaDraftAutosave.F24 -> f24Api.deleteF24Draft(
                id, abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId,
                sessionKey = session, xCorrelationID = correlation, tipoApplicazione = "",
                wDataCambioPassword = "", accessTokenDb = ""
            )
            TipologiaDraftAutosave.BONIFICO_ESTERO -> foreignTransferApi.deleteDraft(
                id, abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId,
                sessionKey = session, xCorrelationID = correlation, tipoApplicazione = "",
                wDataCambioPassword = "", accessTokenDb = ""
            )
            else -> throw IllegalArgumentException("No remote drafts for $tipologia")
        })
    }
}
