package it.torralin.hb3.evmera.ui.prelievocardless

import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.CDSResultView

/* The views' setters as the cardless withdrawal's screens call them. */

fun CDSMultipleDetailActions.setTitle(text: CharSequence?) { title = text }

fun CDSResultView.setSuccess(value: Boolean) { success = value }

var CDSMultipleActions.title: CharSequence?
    get() = getTitle()
    set(value) = setTitle(value)
