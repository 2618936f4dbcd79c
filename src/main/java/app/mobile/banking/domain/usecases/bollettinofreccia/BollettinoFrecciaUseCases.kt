package app.mobile.banking.domain.usecases.bollettinofreccia

import android.util.Base64
import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.BollettinoFrecciaApi
import app.mobile.banking.domain.models.drafts.TypedAuthorizationEvent
import it.torralin.hb3.achilleapi.models.Freccia
import java.util.UUID

/* The freccia slip's calls of the bank (BollettinoFrecciaApi) for the logged-in user of the session. */

private fun CacheDataSource.abiOrThrow() = abi ?: throw IllegalStateException("No session")
private fun CacheDataSource.userOrThrow() = userCode ?: throw IllegalStateException("No session")

/** The form's parameters: the debit accounts. */
class BollettinoFrecciaParametriUseCase(private val api: BollettinoFrecciaApi, private val session: CacheDataSource) {
    suspend operator fun invoke(): TypedAuthorizationEvent = with(session) {
        val op = UUID.randomUUID().toString()
        val parametri = ResponseUtils.handleResponse(api.getParametri(
            abiOrThrow(), userOrThrow(), op, channel, userOrThrow(), language, clientId.orEmpty(), "", "", "Android", "",
            deviceId.orEmpty(), sessionKey.orEmpty(), op, "", "", ""
        ))
        TypedAuthorizationEvent(parametri.dordedex)
    }
}

/** The bank's check of the slip: priced and kept for its authorisation. */
class BollettinoFrecciaControlloUseCase(private val api: BollettinoFrecciaApi, private val session: CacheDataSource) {
    suspend operator fun invoke(freccia: Freccia): Freccia = with(session) {
        val op = UUID.randomUUID().toString()
        ResponseUtils.handleResponse(api.checkFreccia(
            abiOrThrow(), userOrThrow(), op, channel, userOrThrow(), language, clientId.orEmpty(), "", "", "Android", "",
            deviceId.orEmpty(), sessionKey.orEmpty(), op, "", "", "", freccia
        ))
    }
}

/** The receipt (PDF) of the paid slip [id]. */
class BollettinoFrecciaStampaUseCase(private val api: BollettinoFrecciaApi, private val session: CacheDataSource) {
    suspend operator fun invoke(id: Long): ByteArray = with(session) {
        val op = UUID.randomUUID().toString()
        val stampa = ResponseUtils.handleResponse(api.getStampaDettaglio(
            abiOrThrow(), userOrThrow(), op, channel, userOrThrow(), language, clientId.orEmpty(), "", "", "Android", "",
            deviceId.orEmpty(), sessionKey.orEmpty(), op, "", "", "", id
        ))
        Base64.decode(stampa.stampa.orEmpty(), Base64.DEFAULT)
    }
}

/** The slip's payment code: SIA code (5) and creditor's reference (16), capital letters and digits. */
class ValidateCodeUseCase {
    operator fun invoke(codiceSia: String?, riferimentoCreditore: String?): Boolean =
        codiceSia?.matches(Regex("[A-Z0-9]{5}")) == true && riferimentoCreditore?.matches(Regex("[A-Z0-9]{16}")) == true
}
