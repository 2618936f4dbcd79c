package app.data.datasources.remote

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.RecurringApi
import app.common.core.data.local.dao.draft.BonificoRipetitivoDraftDao
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BelveRaDraftEntity
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.achilleapi.models.MovimentoContabile
import it.torralin.hb3.achilleapi.models.ParametriBelveRa
import it.torralin.hb3.achilleapi.models.Ripetitivo
import it.torralin.hb3.achilleapi.models.StampaResponse
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The recurring transfers (BelveRa, ripetitivi) at the bank through RecurringApi, for the logged-in user
 * of [CacheDataSource]: parameters, the check of a new or changed order, the orders of an account with
 * their detail, paid instalments and PDF. A refused call throws the backend's error (AppException).
 */
class BelveRaDataSource(
    private val api: RecurringApi,
    private val cacheDataSource: CacheDataSource,
    private val draftDao: BonificoRipetitivoDraftDao? = null,
) {
    /** The bank of the session (its abi keys the form's local drafts). */
    val bankConfiguration get() = cacheDataSource

    /** The recurring transfer form's local drafts of the logged-in user (the bank's abi names the session's). */
    val draftDataSource = DraftDataSource()

    inner class DraftDataSource {
        private val user get() = cacheDataSource.userCode.orEmpty()
        private val dao get() = checkNotNull(draftDao) { "No local database" }
        private val tipologia = TipologiaDraftAutosave.BONIFICO_RIPETITVO.value
        suspend fun getLastDraft(abi: Int?): BelveRaDraftEntity? = dao.getLastDraft(user, tipologia)
        suspend fun getDrafts(abi: Int?): List<BelveRaDraftEntity>? = dao.getDrafts(user, tipologia)
        suspend fun insertDraft(draft: BelveRaDraftEntity) { draft.id = dao.insert(draft) }
        suspend fun updateDraft(draft: BelveRaDraftEntity) = dao.update(draft)
        suspend fun deleteDraft(draft: BelveRaDraftEntity) = dao.delete(draft)
    }

    /** The common arguments of a call, read from the session cache when the call is made. */
    private inner class Call {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        val op = UUID.randomUUID().toString()
        val canale = cacheDataSource.channel
        val lingua = cacheDataSource.language
        val app = cacheDataSource.clientId.orEmpty()
        val os = "Android"
        val deviceId = cacheDataSource.deviceId.orEmpty()
        val session = cacheDataSource.sessionKey.orEmpty()
        val correlation = UUID.randomUUID().toString()
    }

    /** The period an order list or its instalments are read over: from ten years back to ten ahead. */
    private val from get() = OffsetDateTime.now().minusYears(10)
    private val to get() = OffsetDateTime.now().plusYears(10)

    suspend fun getParametri(): ParametriBelveRa? = with(Call()) {
        ResponseUtils.handleResponse(api.getRecurringParameters(
            abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId, session, correlation, "", "", ""
        ))
    }

    suspend fun controllo(ripetitivo: Ripetitivo): Ripetitivo? = with(Call()) {
        ResponseUtils.handleResponse(api.checkRecurring(
            abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId, session, correlation, "", "", "",
            ripetitivo = ripetitivo
        ))
    }

    suspend fun getElenco(idRapporto: Long): List<Ripetitivo>? = with(Call()) {
        ResponseUtils.handleResponse(api.getSentRecurrings(
            abi, user, op, canale, user, lingua, app, "", "", os, "", deviceId, idRapporto, session, correlation,
            "", "", "", from, to, null, null, null, elencoStato = "", numeroRisultati = null, ordinamento = "",
            causale = "", beneficiario = ""
        ))
    }

    suspend fun getDettaglio(id: String, idRapporto: Long): Ripetitivo? = with(Call()) {
        ResponseUtils.handleResponse(api.getSentRecurringById(
            abi, user, id, op, canale, user, lingua, app, "", "", os, "", deviceId, idRapporto, session, correlation,
            "", "", ""
        ))
    }

    suspend fun getMovimenti(codice: String, idRapporto: Long): List<MovimentoContabile>? = with(Call()) {
        ResponseUtils.handleResponse(api.getSentRecurringMovements(
            abi, user, codice, op, canale, user, lingua, app, "", "", os, "", deviceId, idRapporto, session,
            correlation, "", "", "", from, to, OffsetDateTime.now()
        ))
    }

    suspend fun getStampa(codice: String, idRapporto: Long): StampaResponse? = with(Call()) {
        ResponseUtils.handleResponse(api.getRecurringPrintDetail(
            abi, user, codice, idRapporto, op, canale, user, lingua, app, "", "", os, "", deviceId, session,
            correlation, "", "", ""
        ))
    }
}
