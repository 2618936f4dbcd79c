package app.mobile.base.domain.usecases.f24

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.F24Api
import it.torralin.hb3.achilleapi.models.DettaglioRequest
import it.torralin.hb3.achilleapi.models.ParametriModelloF24
import it.torralin.hb3.achilleapi.models.StampaResponse
import retrofit2.Response
import java.util.UUID

/* The F24 form's use cases over F24Api: its parameters (the debit accounts) and the prints of a sent F24. */

/** The accounts an F24 can be paid from, with their balances, and the bank's F24 parameters. */
class ParametriModelloF24UseCase(private val api: F24Api, private val session: CacheDataSource) {
    suspend operator fun invoke(): ParametriModelloF24 = ResponseUtils.handleResponse(api.fetchF24Parameters(
        session.abi ?: throw IllegalStateException("No session"), session.userCode ?: throw IllegalStateException("No session"),
        UUID.randomUUID().toString(), session.channel, null, session.language, null, null, null, "Android", null, null, true,
        session.sessionKey, null, null, null, null
    ))
}

/** A print of the F24 that [DettaglioRequest] names, as the PDF's bytes. */
abstract class StampaF24UseCase(private val api: F24Api, private val session: CacheDataSource) {
    protected suspend fun print(
        call: suspend F24Api.(Int, String, String, String?, String?, DettaglioRequest, String?) -> Response<StampaResponse>,
        request: DettaglioRequest
    ): ByteArray = ResponseUtils.handleResponse(api.call(
        session.abi ?: throw IllegalStateException("No session"), session.userCode ?: throw IllegalStateException("No session"),
        UUID.randomUUID().toString(), session.channel, session.language, request, session.sessionKey
    )).pdf.orEmpty().toByteArray()
}

/** The F24's detail (the form as sent). */
class StampaTipizzataDettaglioF24UseCase(api: F24Api, session: CacheDataSource) : StampaF24UseCase(api, session) {
    suspend operator fun invoke(request: DettaglioRequest) = print({ abi, user, op, canale, lingua, body, key ->
        fetchF24PrintDetail(abi, user, op, canale, null, lingua, null, null, null, "Android", null, null, body, key, null, null, null, null)
    }, request)
}

/** The F24's receipt (quietanza) once paid. */
class StampaTipizzataQuietanzaF24UseCase(api: F24Api, session: CacheDataSource) : StampaF24UseCase(api, session) {
    suspend operator fun invoke(request: DettaglioRequest) = print({ abi, user, op, canale, lingua, body, key ->
        fetchF24PrintReceipt(abi, user, op, canale, null, lingua, null, null, null, "Android", null, null, body, key, null, null, null, null)
    }, request)
}

/** The detail's print under the name F24ViewModel also takes it by. */
typealias StampaDettaglioF24UseCase = StampaTipizzataDettaglioF24UseCase
