package app.core.base.presentation.screens.amex

/**
 * One of the accounts on which the user can request an American Express card, as the request screen
 * lists it: the account, its balance and its card colour for the theme in use; selected is the user's pick.
 */
data class AmexCard(
    val codiceRapporto: Long? = null,
    val alias: String? = null,
    val iban: String? = null,
    val saldoDisponibile: Double? = null,
    val divisa: String? = null,
    val cardColor: String? = null,
    val selected: Boolean = false,
)
