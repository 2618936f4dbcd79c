package app.banking.client.ui.screens.assegni.carnet

/** The labels of the cheque books' cards. */
data class Labels(
    val dateLabel: CharSequence,
    val compositionText: CharSequence,
    val inHandLabel: CharSequence,
    val detailLabel: CharSequence
)
