package app.main.modules.presentation.ui.f24.payment

/** A section an F24 reason can be paid in: the look-up table of its tribute codes ([key]) and its label ("ER - Erario"). */
data class TributeOption(val key: String, val label: String)

/**
 * A payment reason as the F24 reasons' screen edits it: its section ([selectedTribute]), tribute code ([sectionValue]),
 * agency code ([agency]), flags, numbers and amounts as typed, and the row's translated labels.
 */
data class F24ReasonItem(
    val id: Long? = null,
    val title: String? = null,
    val expanded: Boolean = false,
    val innerTaxEnum: List<TributeOption> = emptyList(),
    val selectedTribute: TributeOption? = null,
    val sectionValue: String? = null,
    val agency: String? = null,
    val repentance: Boolean = false,
    val deposit: Boolean = false,
    val variance: Boolean = false,
    val balance: Boolean = false,
    val propertiesNumber: String? = null,
    val installment: String? = null,
    val referenceYear: String? = null,
    val deduction: String? = null,
    val debitAmount: String? = null,
    val creditAmount: String? = null,
    val comboTranslation: String? = null,
    val tributeCodeTranslation: String? = null,
    val entityCodeTranslation: String? = null,
    val ravvedimentoLabel: String? = null,
    val accontoLabel: String? = null,
    val variazioneLabel: String? = null,
    val saldoLabel: String? = null,
    val realEstateRateLabel: String? = null,
    val realEstateRateTooltip: String? = null,
    val rateationLabel: String? = null,
    val rateationTooltip: String? = null,
    val referenceYearLabel: String? = null,
    val referenceYearToolTip: String? = null,
    val refoundDeductionLabel: String? = null,
    val refoundDeductionTooltip: String? = null,
    val amountDueLabel: String? = null,
    val amountDueTooltip: String? = null,
    val amountCreditLabel: String? = null,
    val amountCreditTooltip: String? = null,
    val removeButtonLabel: String? = null,
)

/** The reasons' screen's content: the operation id and the reasons. */
data class F24PaymentDraft(val operationId: String? = null, val items: List<F24ReasonItem>? = null)
