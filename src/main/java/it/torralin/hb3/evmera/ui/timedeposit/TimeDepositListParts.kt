package it.torralin.hb3.evmera.ui.timedeposit

import ca.cards.support.toAccountCards
import core.mobile.shared.domain.usecases.timedeposit.PianoCedoleUseCase
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/* The time deposits' list under the names its view model uses. */

/** The account's number, as the deposits name their account (contoValrenex). */
val Account.numero: Long? get() = id

/** The account the deposit was opened on. */
val CDTimeDeposit.accountNumber: Long get() = contoValrenex

/** The accounts time deposits are listed for: those of the bank's time deposit parameters, as cards. */
suspend fun TimeDepositViewModel.loadSupportedAccounts(useCase: PianoCedoleUseCase): List<Account> =
    useCase.repository.getParametri().infoRelationships.toAccountCards(
        !isAmountVisible(), false, cardColorHandler, translate("card_conto.title.disponibilita"),
        translate("card_conto.placeholder.amount"), translate("card_conto.saldo_contabile.label"),
        translate("movimenti.lbl.saldoTimeDeposit")
    )

/** The chat with the bank (the communications SDK) is not offered from the deposits' list. */
@Suppress("UnusedReceiverParameter")
fun TimeDepositViewModel.isPrivatorEnabled(): Boolean = false
