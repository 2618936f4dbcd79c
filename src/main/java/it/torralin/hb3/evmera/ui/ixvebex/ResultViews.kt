/*
 * Each extension assigns its argument to the view property of the same name, null included, so
 * callers can use setter-style calls.
 */
package it.torralin.hb3.evmera.ui.ixvebex

import it.torralin.hb3.evmera.views.CDSAccordionView
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.CDSResultView

// The result views' texts under the setter names the transfer results call them by.

fun CDSResultView.setTitleTextOk(text: CharSequence?) { titleTextOk = text }
fun CDSResultView.setSubTitleTextOk(text: CharSequence?) { subTitleTextOk = text }
fun CDSResultView.setTitleTextKo(text: CharSequence?) { titleTextKo = text }
fun CDSResultView.setSubTitleTextKo(text: CharSequence?) { subTitleTextKo = text }
fun CDSResultView.setSuccess(value: Boolean) { success = value }
/**
 * The two setTitle overloads differ only by receiver type.
 */
fun CDSAccordionView.setTitle(text: CharSequence?) { title = text }
fun CDSMultipleDetailActions.setTitle(text: CharSequence?) { title = text }
