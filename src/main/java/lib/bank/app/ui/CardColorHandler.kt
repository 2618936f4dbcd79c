package lib.bank.app.ui

/** The card colours of the carousels, as the expiring securities' screen names them. */
typealias CardColorHandler = core.android.main.ui.CardColorHandler
