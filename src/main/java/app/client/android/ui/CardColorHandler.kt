/*
 * Names app.ui.CardColorHandler in this package; it is the same type.
 */
package app.client.android.ui

typealias CardColorHandler = app.ui.CardColorHandler
