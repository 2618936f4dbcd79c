package app.core.mobile.ui.screens.assegni.list

/** The labels of the cheques' list: the state's caption, the legend's groups and each state code's name. */
data class AssegnoStatusTranslations(
    val statusLabel: CharSequence,
    val paid: CharSequence,
    val inHand: CharSequence,
    val blocked: CharSequence,
    val refused: CharSequence,
    val cancelled: CharSequence,
    val states: Map<String, CharSequence>
)
