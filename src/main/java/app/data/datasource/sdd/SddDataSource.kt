/*
 * Builds each SDD mandate request from the session (bank and user codes, channel, language,
 * client, device and session key) plus fresh random ids, and unwraps the answer with
 * ResponseUtils.handleResponse. Drafts are reached through draftDao, which fixes the autosave type
 * so that callers pass only the user.
 */
package app.data.datasource.sdd

import app.common.core.data.local.dao.draft.SddDraftDao
import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.MandateSddApi
import it.torralin.hb3.achilleapi.models.MandatoSDD
import it.torralin.hb3.achilleapi.models.MandatoSDDControlloRichiesta
import it.torralin.hb3.achilleapi.models.ParametriMandatiSDD
import it.torralin.hb3.achilleapi.models.StampaResponse
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.SddDraftEntity
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.sdd.CDMandatoSDD
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The SDD mandates' calls of the backend (MandateSddApi) for the logged-in user of [sessionData], and the
 * user's local SDD drafts ([draftDao]).
 */
class SddDataSource(
    private val api: MandateSddApi,
    val sessionData: CacheDataSource,
    dao: SddDraftDao,
) {
    /**
     * Wrapping the DAO here fixes the autosave type for the draft lookups.
     */
    val draftDao = Drafts(dao)

    /**
     * Both codes are read on each call, so any request without a logged-in session throws
     * IllegalStateException before it is sent.
     */
    private val abi get() = sessionData.abi ?: throw IllegalStateException("No session")
    private val user get() = sessionData.userCode ?: throw IllegalStateException("No session")
    /**
     * A new UUID is made on each call, so the two op() arguments of one request get different
     * values.
     */
    private fun op() = UUID.randomUUID().toString()

    /**
     * Here accountId goes as a String, unlike the Long taken by the printout and the mandate list.
     * Empty strings fill the header slots that the session does not supply.
     */
    suspend fun fetchSddParameters(accountId: String): ParametriMandatiSDD? = ResponseUtils.handleResponse(api.getSddParameters(
        abi, user, op(), sessionData.channel, user, sessionData.language, sessionData.clientId.orEmpty(), "", "", "Android", "",
        sessionData.deviceId.orEmpty(), accountId, sessionData.sessionKey.orEmpty(), op(), "", "", ""
    ))

    /**
     * The request body goes last, after the same header arguments as the other calls.
     */
    suspend fun validateSdd(request: MandatoSDDControlloRichiesta): MandatoSDD? = ResponseUtils.handleResponse(api.checkMandate(
        abi, user, op(), sessionData.channel, user, sessionData.language, sessionData.clientId.orEmpty(), "", "", "Android", "",
        sessionData.deviceId.orEmpty(), sessionData.sessionKey.orEmpty(), op(), "", "", "", request
    ))

    /** The printout of the mandate [sddId] of the account [accountId]. */
    suspend fun printSdd(sddId: Long, accountId: Long): StampaResponse? = ResponseUtils.handleResponse(api.getMandatePrintout(
        abi, user, op(), sessionData.channel, user, sessionData.language, sessionData.clientId.orEmpty(), "", "", "Android", "",
        sessionData.deviceId.orEmpty(), accountId, sddId, sessionData.sessionKey.orEmpty(), op(), "", "", ""
    ))

    /** The mandates of the account [accountId] in the scheme [schemaCode], in every state, signed between the dates (no dates: all). */
    suspend fun getDebitList(
        mode: Int,
        accountId: Long,
        fromDate: OffsetDateTime?,
        toDate: OffsetDateTime?,
        creditorCode: String?,
        schemaCode: CDMandatoSDD.CDSchemaSDD,
    ): List<MandatoSDD>? = ResponseUtils.handleResponse(api.getSentMandates(
        abi, user, op(), sessionData.channel, user, sessionData.language, sessionData.clientId.orEmpty(), "", "", "Android", "",
        sessionData.deviceId.orEmpty(), accountId, sessionData.sessionKey.orEmpty(), op(), "", "", "",
        schema = schemaCode.value, stato = emptyList(),
        dataInizio = fromDate ?: OffsetDateTime.now().minusYears(100), dataFine = toDate ?: OffsetDateTime.now().plusYears(100),
        ordinamento = if (mode == 0) "DESC" else "ASC", numeroMandati = null
    ))

    /** The user's SDD drafts (the autosave type SDD). */
    class Drafts(private val dao: SddDraftDao) {
        // The type is read once from the enum, when the wrapper is built.
        private val type = TipologiaDraftAutosave.SDD.value
        // A null userId is sent as an empty string rather than failing.
        suspend fun getLastDraft(userId: String?): SddDraftEntity? = dao.getLastDraft(userId.orEmpty(), type)
        suspend fun getDrafts(userId: String?): List<SddDraftEntity>? = dao.getDrafts(userId.orEmpty(), type)
        // Deletes, inserts and updates pass the entity straight through, without checking its
        // type.
        suspend fun deleteDraft(draft: SddDraftEntity) = dao.delete(draft)
        suspend fun insert(draft: SddDraftEntity) = dao.insert(draft)
        suspend fun update(draft: SddDraftEntity) = dao.update(draft)
    }
}
