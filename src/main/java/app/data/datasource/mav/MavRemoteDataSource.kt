package app.data.datasource.mav

import app.common.core.data.local.dao.draft.MavDraftDao
import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.MavService
import it.torralin.hb3.achilleapi.models.Mav
import it.torralin.hb3.achilleapi.models.ParametriMav
import it.torralin.hb3.achilleapi.models.StampaResponse
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The MAV calls of the backend (MavService) for the logged-in user of [session], and the user's local
 * MAV drafts ([draftDao]). The common headers and queries left empty here are filled by the client.
 */
class MavRemoteDataSource(
    private val mavService: MavService,
    val session: CacheDataSource,
    val draftDao: MavDraftDao,
) {
    private val abi get() = session.abi ?: throw IllegalStateException("No session")
    private val user get() = session.userCode ?: throw IllegalStateException("No session")
    private fun op() = UUID.randomUUID().toString()

    suspend fun getParametriMav(): ParametriMav? = ResponseUtils.handleResponse(mavService.getMavParameters(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", ""
    ))

    suspend fun controlloMav(mav: Mav): Mav? = ResponseUtils.handleResponse(mavService.checkMav(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", "", mav
    ))

    /** The PDF of the MAV [mavId] ([type] 0) or of the list of the MAVs between the dates (no account: the user's). */
    suspend fun stampaMav(
        type: Int,
        mavId: Long,
        linkedDraftId: Long?,
        count: Int?,
        pageSize: Int?,
        dateFrom: OffsetDateTime?,
        dateTo: OffsetDateTime?,
        text: String?
    ): StampaResponse? = ResponseUtils.handleResponse(mavService.fetchMavPrintDetail(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), numeroRisultati = count ?: 1, codiceRapporto = 0L,
        wSessionKey = session.sessionKey.orEmpty(), xCorrelationID = op(), tipoApplicazione = "",
        wDataCambioPassword = "", wAuthorization = "", dataIniziale = dateFrom, dataFinale = dateTo, ordinamento = text,
        dettaglioNsId = if (type == 0) mavId else null, dettaglioSpAnno = null, dettaglioSpProgressivo = pageSize
    ))
}
