package ui.timedeposit.item

/** The labels of a deposit's row of the list. */
data class TimeDepositTranslations(
    val rate: CharSequence,
    val state: CharSequence,
    val detail: CharSequence,
    val revoke: CharSequence,
)
