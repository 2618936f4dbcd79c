/*
 * Lets code in this package use app.ui.CardColorHandler by its short name.
 */
package app.core.main.ui

typealias CardColorHandler = app.ui.CardColorHandler
