package shared.mapping.ui

import app.correspondence.dto.AccountStatement
import app.data.repositories.DateUtils
import app.domain.models.BonificoSepaData
import app.domain.models.OneClickData
import app.ui.CardColorHandler
import app.ui.mapper.toUiOneClickOperation
import ca.cards.support.AppUiHelpers
import ca.cards.support.toAccountCards
import it.torralin.hb3.evmera.ui.card.details.UIBonifico
import it.torralin.hb3.evmera.ui.common.UIOperazioneOneClick
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/** A value a screen goes on with must be there. */
fun checkValue(value: Any?) = AppUiHelpers.checkValue(value)

/** The accounts as the carousels' cards (the light theme's colours), their amounts hidden or not. */
fun List<AccountStatement>?.toAccountList(
    language: String,
    amountHidden: Boolean,
    showMessageStates: Boolean,
    cardColorHandler: CardColorHandler,
    availabilityTitle: CharSequence,
    amountPlaceholder: CharSequence,
    debitLabel: CharSequence? = null,
    availableBalanceLabel: CharSequence? = null,
    timeDepositPlaceholder: CharSequence? = null,
): List<Account> = toAccountCards(amountHidden, false, cardColorHandler, availabilityTitle, amountPlaceholder, availableBalanceLabel, timeDepositPlaceholder)

/** The bank's transfer (checked or authorised) as the card screens hold it: the card credited as "ordinante", the account debited as "beneficiario". */
fun BonificoSepaData.toUIBonifico(): UIBonifico = UIBonifico(
    id = operationId.takeIf { it > 0 },
    importo = beneficiaryAmount,
    causale = beneficiaryNotes,
    idAnagraficaBeneficiario = debitAccountSearch.toLongOrNull() ?: -1,
    ibanBeneficiario = debitAccount,
    nomeBeneficiario = orderingAccountHolder.orEmpty(),
    data = transferDate,
    datiEsecuzione = UIBonifico.UIDatiEsecuzioneBonifico(
        executionData?.commissionAmount, executionData?.totalAmount,
        executionData?.insertionTimestamp?.let { DateUtils.toDate(it) },
        executionData?.debitDate?.let { DateUtils.toDate(it) },
        executionData?.accountingDate?.let { DateUtils.toDate(it) },
    ),
    ibanOrdinante = beneficiaryIban,
    motivazionePagamento = paymentDetails.paymentReason.orEmpty(),
    schemaBonifico = "SCT",
    nomeOrdinante = beneficiaryName,
)

fun OneClickData.toUIOperazioneOneClick(): UIOperazioneOneClick = toUiOneClickOperation()

/** An amount as the movements show it, with its sign when [signed]. */
fun Double.toAmountText(integersSize: Int, decimalsSize: Int, language: Any?, signed: Boolean): CharSequence =
    (if (signed && this > 0) "+" else "") + app.ui.fragment.util.AmountFormatter.format(this, language = language)
