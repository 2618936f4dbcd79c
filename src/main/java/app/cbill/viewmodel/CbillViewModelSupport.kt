/*
 * Extension functions give the CBILL/pagoPA view model its helpers: a fixed currency, date and
 * IBAN formatting through DateUtils and AppUiHelpers, cards for the debit-account carousel, and
 * mapping between the domain bill CDFattura and the form's UIFattura. The carousel adapter merges
 * two flags into the single first flag it passes on, which is true when either is true: false and
 * true give true. toUiInvoice starts from a default UIFattura and applies the copy extension
 * defined here, so state, revocabile and dispositiveState keep UIFattura's defaults. A null amount
 * becomes 0.0, so a bill that goes to the form and back to the domain carries 0.0 instead of null.
 * toCDFattura copies the other fields back one by one and does not carry those three.
 */
package app.cbill.viewmodel

import app.correspondence.dto.AccountStatement
import app.data.repositories.DateUtils
import app.ui.CardColorHandler
import ca.cards.support.AppUiHelpers
import ca.cards.support.toAccountCards
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.domain.models.cbill.CDFattura
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UIFattura
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import java.time.OffsetDateTime

/* What the CBILL/pagoPA view model calls on its bill, dates, IBANs and accounts, in the form it calls them. */

/** The bills are in euro. */
fun BaseCbillPagopaViewModel.currency(): String = "EUR"

/**
 * Formats this date through DateUtils.formatDate. The result is nullable, so callers must handle a
 * null string for dates the helper cannot render.
 */
fun OffsetDateTime.formatDate(): String? = DateUtils.formatDate(this)

/**
 * Formats this string as an IBAN through AppUiHelpers.formatIban. The receiver is the raw account
 * IBAN, for example the bill's contoValrenexIban.
 */
fun String.formatIban(): String = AppUiHelpers.formatIban(this)

/** The carousel's cards of the bill's debit accounts ([accountBalanceVisibility]: balances hidden). */
@Suppress("UNUSED_PARAMETER")
fun List<AccountStatement>?.toAccountCards(
    currency: String,
    accountBalanceVisibility: Boolean,
    amountsHidden: Boolean,
    cardColorHandler: CardColorHandler,
    titleTextDI: CharSequence,
    accountBalanceLabel: CharSequence,
    payableLabel: CharSequence?,
    timeDepositLabel: CharSequence?,
): List<Account> = toAccountCards(
    accountBalanceVisibility || amountsHidden, false, cardColorHandler, titleTextDI, accountBalanceLabel, payableLabel, timeDepositLabel
)

/** The kept draft (CDFattura) as the form's bill. */
fun CDFattura.toUiInvoice(): UIFattura = UIFattura().copy(
    id = invoiceId, importo = amount ?: 0.0, codiceBiller = billerCode, contoValrenexIban = debitAccountIban,
    contoValrenex = debitAccount, intestazioneBiller = billerHeader, identificativoBolletta = billIdentifier,
    codiceFiscale = taxCode, nominativoCliente = customerName, facilitatore = facilitator, annoInserimento = insertionYear,
    riferimentoBolletta = billReference, riferimento = reference, dataScadenza = dueDate, commissioniBanca = bankFee,
    commissioniBiller = billerFee, importoTotale = totalAmount, infoAggiuntive = additionalInfo,
    dataInserimento = insertionDate, dataPagamento = paymentDate, descrizioneBiller = billerDescription,
    numeroFattura = invoiceNumber, stato = status, idPagamento = paymentId,
    tipoVeicoloCodice = vehicleTypeCode, tipoVeicoloDescrizione = vehicleTypeDescription, targaVeicolo = vehiclePlate
)

/** The form's bill as the domain's (its local draft). */
fun UIFattura.toCDFattura(): CDFattura = CDFattura(
    invoiceId = id, billerCode = codiceBiller, debitAccountIban = contoValrenexIban, debitAccount = contoValrenex,
    invoiceNumber = numeroFattura, taxCode = codiceFiscale, dueDate = dataScadenza, status = stato, amount = importo,
    totalAmount = importoTotale, billReference = riferimentoBolletta, billerFee = commissioniBiller,
    bankFee = commissioniBanca, billerDescription = descrizioneBiller, paymentDate = paymentDateOf(this),
    paymentId = idPagamento, additionalInfo = infoAggiuntive, reference = riferimento, insertionYear = annoInserimento,
    customerName = nominativoCliente, billerHeader = intestazioneBiller, billIdentifier = identificativoBolletta,
    insertionDate = dataInserimento, facilitator = facilitatore, vehiclePlate = targaVeicolo,
    vehicleTypeCode = tipoVeicoloCodice, vehicleTypeDescription = tipoVeicoloDescrizione
)

/**
 * Reads only the form's dataPagamento. The domain draft's paymentDate is therefore the same
 * instant, or null when the form has no payment date yet, which is usual before the payment runs.
 */
private fun paymentDateOf(fattura: UIFattura): OffsetDateTime? = fattura.dataPagamento

/** The bill with the fields named changed (UIFattura's own copy takes a mask). */
fun UIFattura.copy(
    id: Long? = this.id,
    importo: Double = this.importo,
    state: CDStatoDisposizione? = this.state,
    revocabile: Boolean = this.revocabile,
    dispositiveState: UIDispositiveState = this.dispositiveState,
    codiceBiller: String? = this.codiceBiller,
    contoValrenexIban: String? = this.contoValrenexIban,
    contoValrenex: Long = this.contoValrenex,
    intestazioneBiller: String? = this.intestazioneBiller,
    identificativoBolletta: String? = this.identificativoBolletta,
    tipoVeicoloCodice: String? = this.tipoVeicoloCodice,
    tipoVeicoloDescrizione: String? = this.tipoVeicoloDescrizione,
    targaVeicolo: String? = this.targaVeicolo,
    codiceFiscale: String? = this.codiceFiscale,
    nominativoCliente: String? = this.nominativoCliente,
    facilitatore: String? = this.facilitatore,
    annoInserimento: Int? = this.annoInserimento,
    riferimentoBolletta: String? = this.riferimentoBolletta,
    riferimento: String? = this.riferimento,
    dataScadenza: OffsetDateTime? = this.dataScadenza,
    commissioniBanca: Double? = this.commissioniBanca,
    commissioniBiller: Double? = this.commissioniBiller,
    importoTotale: Double? = this.importoTotale,
    infoAggiuntive: String? = this.infoAggiuntive,
    dataInserimento: OffsetDateTime? = this.dataInserimento,
    dataPagamento: OffsetDateTime? = this.dataPagamento,
    descrizioneBiller: String? = this.descrizioneBiller,
    numeroFattura: String? = this.numeroFattura,
    stato: CDFattura.CDStato? = this.stato,
    idPagamento: String? = this.idPagamento,
) = UIFattura(id, importo, state, revocabile, dispositiveState, codiceBiller, contoValrenexIban, contoValrenex, intestazioneBiller, identificativoBolletta, tipoVeicoloCodice, tipoVeicoloDescrizione, targaVeicolo, codiceFiscale, nominativoCliente, facilitatore, annoInserimento, riferimentoBolletta, riferimento, dataScadenza, commissioniBanca, commissioniBiller, importoTotale, infoAggiuntive, dataInserimento, dataPagamento, descrizioneBiller, numeroFattura, stato, idPagamento)
