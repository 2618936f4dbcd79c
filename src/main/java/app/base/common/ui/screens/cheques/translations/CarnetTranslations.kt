package app.base.common.ui.screens.cheques.translations

/** The labels of a cheque book's card ([compositionText] holds %1 for the number of cheques). */
data class CarnetTranslations(
    val dateLabel: CharSequence?,
    val compositionText: CharSequence?,
    val inHandLabel: CharSequence?,
    val detailLabel: CharSequence?
)
