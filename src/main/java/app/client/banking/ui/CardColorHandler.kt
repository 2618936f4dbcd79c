/*
 * Names app.ui.CardColorHandler in this package; it is the same type.
 */
package app.client.banking.ui

typealias CardColorHandler = app.ui.CardColorHandler
