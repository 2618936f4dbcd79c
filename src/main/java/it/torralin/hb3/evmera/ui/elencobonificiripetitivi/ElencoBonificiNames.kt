package it.torralin.hb3.evmera.ui.elencobonificiripetitivi

import app.bank.transfer.params.AccountCardData
import app.correspondence.dto.AccountStatement
import ca.cards.support.toAccountCards as toCards
import app.banking.core.domain.usecases.ripetitivo.ParametriUseCase
import app.banking.core.domain.usecases.ripetitivo.StampaTipizzataBelveRaUseCase
import app.domain.repositories.RipetitivoRepository
import it.torralin.hb3.domain.models.bonifici.CDRipetitivo
import it.torralin.hb3.evmera.views.CDSBelveRaFooterActionsView

/*
 * The list of recurring transfers calls the recurring transfer's use cases, repository and footer under these names.
 */

/** The bank's parameters of the recurring transfers (the same for every account). */
suspend fun ParametriUseCase.execute(card: AccountCardData?): AccountCardData = execute()

/** The states of the list: the bank's active states and, with them, its historical ones. */
@Suppress("UNUSED_PARAMETER")
fun AccountCardData.filtersFor(function: String, filtersSet: Boolean): Pair<List<String>, List<String>> =
    statiAttivi.map { it.key } to statiStorici.map { it.key }

suspend fun RipetitivoRepository.getDettaglioRipetitivo(id: String, idRapporto: Long) = dettaglioBonifico(id, idRapporto)

suspend fun RipetitivoRepository.getPagamenti(id: String, idRapporto: Long) = movimentiContabili(id, idRapporto)

/** The PDF of an order of the list. */
suspend fun StampaTipizzataBelveRaUseCase.execute(ripetitivo: CDRipetitivo): ByteArray =
    execute(ripetitivo.disposizione?.codiceDisposizione ?: ripetitivo.id.toString(), ripetitivo.ordinante?.debitAccount ?: -1L)

/**
 * A row's actions as the list names them: the order's detail; for an active order suspend and revoke
 * (`stornaDispo`), for a suspended one reactivate and revoke (`aggiornaDispo`); for every order repeat
 * (`duplica`), the paid instalments (`modifica`), share (`autorizza`) and the detail (`ripristina`).
 */
fun CDSBelveRaFooterActionsView.setButtonsVisibility(
    dettaglio: Boolean = false,
    stornaDispo: Boolean = false,
    duplica: Boolean = false,
    modifica: Boolean = false,
    autorizza: Boolean = false,
    ripristina: Boolean = false,
    aggiornaDispo: Boolean = false,
) = setButtonsVisibility(
    revoca = stornaDispo || aggiornaDispo, riattiva = aggiornaDispo, sospendi = stornaDispo, ripeti = duplica,
    movContabili = modifica, condividi = autorizza, dettaglio = dettaglio || ripristina
)

/** The carousel's cards of the accounts, as the list names their parts; [showAmounts] false shows the placeholder. */
@Suppress("UNUSED_PARAMETER")
fun toAccountCards(
    source: List<AccountStatement>?,
    language: String,
    showAmounts: Boolean,
    showThresholds: Boolean,
    cardColorHandle: app.ui.CardColorHandler,
    accountTitle: CharSequence,
    amountPlaceholder: CharSequence,
    balanceLabel: CharSequence?,
    deposiTimeLabel: CharSequence?,
): List<it.torralin.hb3.evmera.views.accountcardcarousel.Account> =
    source.toCards(!showAmounts, false, cardColorHandle, accountTitle, amountPlaceholder, balanceLabel, deposiTimeLabel)

/** The accounts of the bank's parameters. */
val AccountCardData.accounts: List<AccountStatement> get() = dordedex

/** The order's reason, as the list's rows compare it. */
val it.torralin.hb3.evmera.ui.common.UIBelveRa.UIDisposizione.paymentReason: String? get() = motivazioneOrdine

/** A recurring transfer carries no tax data: the rows compare none. */
val it.torralin.hb3.evmera.ui.common.UIBelveRa.UIDisposizione.taxData: Any? get() = null

/** The row's language and labels, as the paid instalments' screen sets them on the order's row. */
fun it.torralin.hb3.evmera.ui.elencobonificiripetitivi.list.BelveRaItemView.setCurrentLanguage(language: String) {
    currentLanguage = language
}

fun it.torralin.hb3.evmera.ui.elencobonificiripetitivi.list.BelveRaItemView.setTranslations(set: ui.elencobonificiripetitivi.adapter.TranslationSet) {
    translations = set
}

/** A label and its text, as the paid instalments' header joins them. */
operator fun CharSequence.plus(other: String): String = toString() + other
