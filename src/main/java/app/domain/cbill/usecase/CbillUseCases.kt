package app.domain.cbill.usecase

import app.data.datasources.CacheDataSource
import app.data.mappers.mapDordedex
import app.data.utils.ResponseUtils
import app.evmera.api.CBillApi
import it.torralin.hb3.achilleapi.models.Biller
import it.torralin.hb3.achilleapi.models.BillerPreferitiRichiesta
import it.torralin.hb3.achilleapi.models.Fattura
import it.torralin.hb3.achilleapi.models.FatturaControlloRichiesta
import o.a.a.d.d.billing.BillParameters
import o.a.a.d.d.billing.Biller2
import java.util.UUID

/* CBILL/pagoPA's calls of the bank (CBillApi) for the logged-in user of the session. */

private fun CacheDataSource.abiOrThrow() = abi ?: throw IllegalStateException("No session")
private fun CacheDataSource.userOrThrow() = userCode ?: throw IllegalStateException("No session")
private fun op() = UUID.randomUUID().toString()

private fun Biller.toBiller2() = Biller2(id ?: 0L, preferito == true, intestazione, codiceBiller, informazioniAggiuntive, servizi)

/** The form's parameters: the debit accounts (the bank's filters are not read by the screens). */
class CbillBillerParametriUseCase(private val api: CBillApi, private val session: CacheDataSource) {
    suspend operator fun invoke(): BillParameters = with(session) {
        val parametri = ResponseUtils.handleResponse(api.getParameters(
            abiOrThrow(), userOrThrow(), op(), channel, userOrThrow(), language, clientId.orEmpty(), "", "", "Android", "",
            deviceId.orEmpty(), sessionKey.orEmpty(), op(), "", "", ""
        ))
        BillParameters(mapDordedex(parametri.dordedex), null)
    }
}

/** The billers whose name ("Denom"), interbank code ("Codice") or fiscal code ("IdFisc") matches, or the favourites. */
class CbillSearchBillerUseCase(private val api: CBillApi, private val session: CacheDataSource) {
    suspend operator fun invoke(searchMode: String? = null, searchText: String? = null, isFavorite: Boolean): List<Biller2> = with(session) {
        ResponseUtils.handleResponse(api.searchBillers(
            abiOrThrow(), userOrThrow(), op(), channel, userOrThrow(), language, clientId.orEmpty(), "", "", "Android", "",
            deviceId.orEmpty(), sessionKey.orEmpty(), op(), "", "", "", searchMode.orEmpty(), searchText.orEmpty(), isFavorite
        )).map { it.toBiller2() }
    }
}

/** Adds [biller] to the user's favourites. */
class CbillAggiungiBillerPreferitoUseCase(private val api: CBillApi, private val session: CacheDataSource) {
    suspend operator fun invoke(biller: Biller2): Biller2 = with(session) {
        ResponseUtils.handleResponse(api.updateFavoriteBillers(
            abiOrThrow(), userOrThrow(), op(), channel, userOrThrow(), language, clientId.orEmpty(), "", "", "Android", "",
            deviceId.orEmpty(), BillerPreferitiRichiesta(biller.billerCode.orEmpty(), biller.heading, biller.additionalInfo),
            sessionKey.orEmpty(), op(), "", "", ""
        )).toBiller2()
    }
}

/** Removes the biller [id] from the user's favourites. */
class CbillRimuoviBillerPreferitoUseCase(private val api: CBillApi, private val session: CacheDataSource) {
    suspend operator fun invoke(id: Long): Biller2 = with(session) {
        ResponseUtils.handleResponse(api.removeFavoriteBiller(
            id.toString(), abiOrThrow(), userOrThrow(), op(), channel, userOrThrow(), language, clientId.orEmpty(), "", "", "Android", "",
            deviceId.orEmpty(), sessionKey.orEmpty(), op(), "", "", ""
        )).toBiller2()
    }
}

/** The bank's check of a bill or notice: priced and kept for its authorisation (EBILLING). */
class CbillControlloUseCase(private val api: CBillApi, private val session: CacheDataSource) {
    suspend operator fun invoke(richiesta: FatturaControlloRichiesta): Fattura = with(session) {
        ResponseUtils.handleResponse(api.checkInvoice(
            abiOrThrow(), userOrThrow(), op(), channel, userOrThrow(), language, clientId.orEmpty(), "", "", "Android", "",
            deviceId.orEmpty(), sessionKey.orEmpty(), op(), "", "", "", richiesta
        ))
    }
}

/** The receipt (PDF) of a paid bill: its debit account, reference and year. */
class StampaTipizzataFatturaUseCase(private val api: CBillApi, private val session: CacheDataSource) {
    suspend operator fun invoke(contoValrenex: Long, riferimento: String, annoInserimento: Int): ByteArray = with(session) {
        ResponseUtils.handleResponse(api.getPrintout(
            abiOrThrow(), userOrThrow(), contoValrenex, riferimento, annoInserimento, op(), channel, userOrThrow(), language,
            clientId.orEmpty(), "", "", "Android", "", deviceId.orEmpty(), sessionKey.orEmpty(), op(), "", "", ""
        )).pdf?.toByteArray() ?: ByteArray(0)
    }
}

/** The form's required fields: a biller, the notice or bill code and an amount of at least 0.01. */
class ValidateCbillUseCase {
    operator fun invoke(codiceBiller: String?, numeroFattura: String?, importo: Double?): Boolean =
        !codiceBiller.isNullOrBlank() && !numeroFattura.isNullOrBlank() && (importo ?: 0.0) >= 0.01
}

typealias CbillCodiceFiscaleUseCase = app.bank.mobile.domain.usecases.cbill.CbillCodiceFiscaleUseCase
