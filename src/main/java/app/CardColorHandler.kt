/*
 * Lets code in package app use the UI layer's CardColorHandler under its short name.
 */
package app

typealias CardColorHandler = app.ui.CardColorHandler
