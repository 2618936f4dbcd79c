package it.torralin.hb3.evmera.ui.selsaza.operations.recharge

import it.torralin.hb3.domain.models.autenticazioni.CDAutosaveBeneficiario
import it.torralin.hb3.domain.models.rechargablecard.CDRicaricaCarte
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models.UIRicaricaCarte
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.CDSResultView

/* The prepaid card top-up's summary and result: their kinds, the top-up's mapping and the views' setters as they call them. */

/** What the summary shows: a top-up to confirm (NEW), a scheduled one, one done (SUCCESS) or its detail only (INFO). */
enum class RechargeType { NEW, SCHEDULED, SUCCESS, INFO }

/** The disposition's type and sub-category under which the bank's autosave option is kept. */
enum class DispositiveType { RECHARGE_CARD }

enum class DispositiveSubcategory { CIMPORTBIGLIETTO }

/** The bank's top-up as the screens hold it (its fees: the operation's and the service's; the total debited). */
fun CDRicaricaCarte.toUIRicaricaCarte() = UIRicaricaCarte(
    id = id ?: -1L, amount = importo ?: 0.0, addOneClick = aggiungi1click ?: false, accountId = contoValrenex,
    debitAccount = contoValrenex, pan = pan, cardType = tipoCarta, currency = divisa, sharing = condivisione,
    orderStatus = statoDisposizione?.name, compilationDate = dataOraCompilazione, responseDate = dataOraRisposta,
    rrn = rrn, rrnYear = annoRrn, operationFee = commissioneOperazione, serviceFee = commissioneServizio,
    totalDebit = totaleValrenex, remainingAmount = importoResiduo, remainingCurrency = divisaResiduo, cardStatus = statoCarta,
    rrnCheck = rrnVerifica, requestId = idRichiesta, authorizationDate = dataOraAutorizzazione, status = stato, outcome = esito,
    holderName = nomeTitolare, draft = bozza, sent = inviato, linkedDraftId = idBozzaCollegata,
    linkedOneClickId = idOneClickCollegata, addToAddressBook = aggiungiRubrica, cardNumber = pan,
    commission = commissioneOperazione, extraCommission = commissioneServizio, totalAmount = totaleValrenex,
)

/** The top-up with its outcome, the paying account's IBAN and its holder (the summary's rows read them as iban, holderName). */
fun UIRicaricaCarte.copyWith(
    dispositiveState: UIDispositiveState = dispositive,
    debitAccountIban: String? = this.debitAccountIban,
    orderer: String? = this.orderer,
) = copy(
    dispositive = dispositiveState, debitAccountIban = debitAccountIban, orderer = orderer,
    iban = debitAccountIban ?: iban, holderName = orderer ?: holderName,
)

/** The bank's autosave answer itself. */
val CDAutosaveBeneficiario.autosave: CDAutosaveBeneficiario get() = this

fun CDSMultipleDetailActions.setTitle(text: CharSequence?) { title = text }

fun CDSMultipleDetailActions.setExpandeTitle(title: CharSequence) { expandeTitle = title }

fun CDSMultipleDetailActions.setCompressTitle(title: CharSequence) { compressTitle = title }

fun CDSMultipleDetailActions.setActions(rows: List<CDSMultipleDetailActions.DetailAction?>) = setActions(rows.filterNotNull())

var CDSMultipleActions.title: CharSequence?
    get() = getTitle()
    set(value) = setTitle(value)

var CDSMultipleActions.actions: List<CDSMultipleActions.Action>
    get() = emptyList()
    set(value) = setActions(value)

var CDSResultView.isSuccess: Boolean
    get() = success
    set(value) { success = value }
