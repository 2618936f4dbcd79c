package app.dto

/** A fee type the foreign transfer can be sent with: [key] is the bank's code (SHA, OUR, BEN), [label] its name. */
data class DivisaOption(val key: String, val label: String)
