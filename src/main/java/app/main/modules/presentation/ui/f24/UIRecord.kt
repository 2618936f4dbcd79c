package app.main.modules.presentation.ui.f24

/** A code table's entry (a province: its two-letter code and name). */
data class UIRecord(val code: String, val description: String)
