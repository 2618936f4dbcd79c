package app.banking.common.ui.sections.base

/** The state of a screen's data. */
enum class Status { LOADING, SUCCESS, ERROR }
