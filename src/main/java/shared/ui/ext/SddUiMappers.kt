/*
 * Maps account statements to the SDD screens' carousel cards, and converts mandates between
 * CDMandatoSDD and UISDD. toAccounts passes the theme, the colours and the labels straight to the
 * shared toAccountCards. toUiMandato creates the UISDD from three values, then copies the other
 * fields onto it. toAddebito goes back carrying only the id, the account, the schema and the
 * mandate code.
 */
package shared.ui.ext

import app.correspondence.dto.AccountStatement
import app.ui.CardColorHandler
import ca.cards.support.toAccountCards
import it.torralin.hb3.domain.models.sdd.CDMandatoSDD
import it.torralin.hb3.evmera.ui.sdd.UISDD
import it.torralin.hb3.evmera.ui.sdd.uiSdd
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/** The accounts' cards of the SDD screens ([amountHidden]: amounts shown as the placeholder; [darkTheme]: the dark colours). */
@Suppress("UNUSED_PARAMETER")
fun List<AccountStatement>?.toAccounts(
    language: String,
    amountHidden: Boolean,
    darkTheme: Boolean,
    cardColorHandler: CardColorHandler,
    availabilityTitle: CharSequence,
    amountPlaceholder: CharSequence,
    accountingBalanceLabel: CharSequence? = null,
    timeDepositBalanceLabel: CharSequence? = null,
): List<Account> = toAccountCards(amountHidden, darkTheme, cardColorHandler, availabilityTitle, amountPlaceholder, accountingBalanceLabel, timeDepositBalanceLabel)

/** The mandate as the SDD screens show it. */
fun CDMandatoSDD.toUiMandato(): UISDD = uiSdd(id, tipoRelazione, statoDisposizione).also {
    // Every field beyond the three given to uiSdd is set on the same instance inside also, and
    // that instance is what the function returns.
    it.debitAccount = contoValrenex
    it.schema = schema
    it.creditorId = codiceIdentificativoCreditore
    it.mandateCode = codiceMandato
    it.mandateCodeVis = codiceMandatoVis
    // status takes stato, a field separate from the statoDisposizione already passed to uiSdd.
    it.status = stato
    it.signDate = dataFirma
    it.cancelDate = dataCancelazione
    it.lastModifiedDate = dataUltimaVariazione
    it.debtorIban = ibanDebitore
    it.ibanHolderName = nominativoIban
    it.debtorBic = bicDebitore
    it.debtorName = nominativoDebitore
    it.debtorAddress = indirizzoDebitore
    it.debtorId = codiceIdentificativoDebitore
    it.creditorName = nominativoCreditore
    it.creditorAddress = indirizzoCreditore
    it.taxCode = codiceFiscale
    it.mandateType = tipoMandato
    it.insertDate = dataInserimento
    it.changeDate = dataVariazione
    it.hasDifferentDebtorCreditor = datiDiversiTraDebitoreECreditore
}

/** The mandate to print: its id and account. */
fun UISDD.toAddebito(): CDMandatoSDD = CDMandatoSDD(id = id, contoValrenex = debitAccount, schema = schema, codiceMandato = mandateCode)
