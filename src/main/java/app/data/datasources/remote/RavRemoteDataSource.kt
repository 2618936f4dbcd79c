/*
 * Wraps the RavApi calls (parameters, check, printout) through ResponseUtils.handleResponse,
 * together with the RAV draft DAO. Remote calls rebuild their arguments from the session cache
 * each time and throw when no bank or user is cached. Draft operations instead use a user id that
 * does not throw and filter by the RAV autosave type. The printout always asks for one result and
 * sends account 0 when none is given. When no dates are given it covers the last year up to now,
 * and when note is null it orders DESC. It sets the detail id only for type 0: type 0 with
 * clientId 42 sends 42, and any other type sends null.
 */
package app.data.datasources.remote

import app.common.core.data.local.dao.draft.RavDraftDao
import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.RavApi
import it.torralin.hb3.achilleapi.models.ParametriRav
import it.torralin.hb3.achilleapi.models.Rav
import it.torralin.hb3.achilleapi.models.StampaResponse
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.RavDraftEntity
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The RAV calls of the backend (RavApi) for the logged-in user of [session], and the user's local RAV
 * draft ([draftDao], autosave_rav_draft). The common headers and queries left empty are filled by the client.
 */
class RavRemoteDataSource(
    private val ravApi: RavApi,
    private val session: CacheDataSource,
    private val draftDao: RavDraftDao,
) {
    private val abi get() = session.abi ?: throw IllegalStateException("No session")
    private val user get() = session.userCode ?: throw IllegalStateException("No session")
    /**
     * Unlike user, this does not throw when no user is cached, so draft reads and writes still
     * run.
     */
    private val userId get() = session.userCode.orEmpty()
    /**
     * A fresh UUID on each call, so the operation and correlation slots of one request differ.
     */
    private fun op() = UUID.randomUUID().toString()

    suspend fun getParametriRav(): ParametriRav? = ResponseUtils.handleResponse(ravApi.getRavParams(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", ""
    ))

    /**
     * The RAV to check is sent as the request body after the common arguments.
     */
    suspend fun controlloRav(rav: Rav): Rav? = ResponseUtils.handleResponse(ravApi.checkRav(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", "", rav
    ))

    /** The PDF of the RAV [clientId] ([type] 0) or of the list of RAVs between the dates, of the account [accountId] (every account when null). */
    suspend fun stampaRav(
        type: Int,
        clientId: Long,
        accountId: Long?,
        year: Int?,
        progressive: Int?,
        fromDate: OffsetDateTime?,
        toDate: OffsetDateTime?,
        note: String?
    ): StampaResponse? = ResponseUtils.handleResponse(ravApi.getRavDetailPrintout(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), numeroRisultati = 1, codiceRapporto = accountId ?: 0L, sessionKey = session.sessionKey.orEmpty(),
        xCorrelationID = op(), tipoApplicazione = "", wDataCambioPassword = "", accessTokenDb = "",
        dataIniziale = fromDate ?: OffsetDateTime.now().minusYears(1), dataFinale = toDate ?: OffsetDateTime.now(),
        ordinamento = note ?: "DESC", dettaglioEPId = if (type == 0) clientId else null,
        dettaglioSpAnno = year, dettaglioSpProgressivo = progressive
    ))

    /**
     * Passes the cached user and the RAV autosave type to the DAO as its filters.
     */
    suspend fun getLastDraft(): RavDraftEntity? = draftDao.getLastDraft(userId, TipologiaDraftAutosave.RAV.value)

    suspend fun getAllDrafts(): List<RavDraftEntity>? = draftDao.getDrafts(userId, TipologiaDraftAutosave.RAV.value)

    /**
     * Returns the DAO's result but does not write it into the draft's id.
     */
    suspend fun insert(draft: RavDraftEntity): Long = draftDao.insert(draft)

    suspend fun update(draft: RavDraftEntity) = draftDao.update(draft)

    suspend fun delete(draft: RavDraftEntity) = draftDao.delete(draft)
}
