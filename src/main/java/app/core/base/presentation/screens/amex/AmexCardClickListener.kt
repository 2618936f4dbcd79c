package app.core.base.presentation.screens.amex

import it.torralin.hb3.evmera.ui.amex.AmexRichiediFragment

/** A tap on an account: it becomes the one the request is for, marked in the list; Avanti is enabled. */
class AmexCardClickListener(private val fragment: AmexRichiediFragment) {

    fun onCardClick(card: AmexCard) {
        val viewModel = fragment.viewModel
        viewModel.state = card.copy(selected = true)
        viewModel.mutableItems.value = viewModel.cards?.map { it.copy(selected = it.codiceRapporto == card.codiceRapporto) }
    }
}
