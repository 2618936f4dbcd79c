package app.main.modules.presentation.ui.f24.payment

/** A section an F24 reason can be paid in: the look-up table of its tribute codes ([key]) and its label ("ER - Erario"). */
data class TributeOption(val key: String, val label: String)

/**
 * A payment reason as the F24 reasons' screen and its view model edit it: its section (one of [innerTaxEnum]),
 * tribute code, agency code, the four flags (ravvedimento, acconto, immobili variati, saldo as taxCredit, taxRate,
 * stampDuty, subventions), the texts as typed (properties, instalment, year, deduction as taxType, taxDate,
 * taxYear, progressive), the amounts, and the row's translated labels.
 */
data class F24ReasonItem(
    val id: Long? = null,
    val title: CharSequence? = null,
    val number: Int? = null,
    val expanded: Boolean = false,
    val innerTaxEnum: List<TributeOption> = emptyList(),
    val section: TributeOption? = null,
    val tribute: String? = null,
    val tributeDescription: String? = null,
    val isTributeSection: Boolean = false,
    val agency: String? = null,
    val taxCredit: Boolean = false,
    val taxRate: Boolean = false,
    val stampDuty: Boolean = false,
    val subventions: Boolean = false,
    val taxType: String? = null,
    val taxDate: String? = null,
    val taxYear: String? = null,
    val progressive: String? = null,
    val debitAmount: String? = null,
    val creditAmount: String? = null,
    val comboTranslation: CharSequence? = null,
    val tributeCodeTranslation: CharSequence? = null,
    val entityCodeTranslation: CharSequence? = null,
    val ravvedimentoLabel: CharSequence? = null,
    val accontoLabel: CharSequence? = null,
    val variazioneLabel: CharSequence? = null,
    val saldoLabel: CharSequence? = null,
    val realEstateRateLabel: CharSequence? = null,
    val realEstateRateTooltip: CharSequence? = null,
    val rateationLabel: CharSequence? = null,
    val rateationTooltip: CharSequence? = null,
    val referenceYearLabel: CharSequence? = null,
    val referenceYearToolTip: CharSequence? = null,
    val refoundDeductionLabel: CharSequence? = null,
    val refoundDeductionTooltip: CharSequence? = null,
    val amountDueLabel: CharSequence? = null,
    val amountDueTooltip: CharSequence? = null,
    val amountCreditLabel: CharSequence? = null,
    val amountCreditTooltip: CharSequence? = null,
    val removeButtonLabel: CharSequence? = null,
)

val F24ReasonItem.isExpanded get() = expanded
val F24ReasonItem.selectedTribute get() = section
val F24ReasonItem.sectionValue get() = tribute

/** A copy with the row's number and expansion changed, as the reasons' screen names them. */
fun F24ReasonItem.copy(id: Long? = this.id, number: Int? = this.number, isExpanded: Boolean = expanded) =
    copy(id = id, number = number, expanded = isExpanded, title = title)

/** The reasons' screen's content: the operation id and the reasons. */
data class F24PaymentDraft(val operationId: String? = null, val items: List<F24ReasonItem>? = null)
