package app.amount.cards

/** An amount card under the names the top-up form gives its fields: its label, its value, chosen. */
fun Amount(label: String, value: Double, isEnabled: Boolean) = Amount(label as CharSequence, value, isEnabled)
