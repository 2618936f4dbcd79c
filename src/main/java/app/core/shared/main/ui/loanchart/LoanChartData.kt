package app.core.shared.main.ui.loanchart

/** What the loan chart shows: the amounts paid, still due and in all, and the part paid (0 to 1). */
data class LoanChartData(
    val paidAmount: CharSequence,
    val residualAmount: CharSequence,
    val targetAmount: CharSequence,
    val progress: Float
)
