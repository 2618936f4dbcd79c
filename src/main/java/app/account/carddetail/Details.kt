package app.account.carddetail

/**
 * The account or card as the detail screen shows it: its name and number (the IBAN, or the PAN with
 * [maskedNumber] and [expiryDate] for a card), the amounts already formatted, the holder's description and
 * the alias.
 */
data class Details(
    val title: String,
    val number: String,
    val maskedNumber: String = "",
    val expiryDate: String = "",
    val balance: CharSequence = "",
    val accountingBalance: CharSequence = "",
    val blockedAmount: CharSequence? = null,
    val availableAmount: CharSequence? = null,
    val creditLine: CharSequence? = null,
    val creditLineAndOverdraft: CharSequence? = null,
    val description: String? = null,
    val alias: String? = null,
    val realBalance: CharSequence? = null,
) {
    val iban: String get() = number
    val nickName: String? get() = alias
}
