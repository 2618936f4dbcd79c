/*
 * Makes app.ui.CardColorHandler usable from this package under the same name.
 */
package app.mobile.banking.ui

typealias CardColorHandler = app.ui.CardColorHandler
