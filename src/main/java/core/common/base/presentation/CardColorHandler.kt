/*
 * Exposes app.ui.CardColorHandler under this package, adding no behaviour.
 */
package core.common.base.presentation

typealias CardColorHandler = app.ui.CardColorHandler
