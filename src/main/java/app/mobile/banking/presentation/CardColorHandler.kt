/*
 * Makes app.ui.CardColorHandler usable under this package's name.
 */
package app.mobile.banking.presentation

typealias CardColorHandler = app.ui.CardColorHandler
