package app.mortgage.ui

import it.torralin.hb3.evmera.ui.mortgage.MortgageViewModel

/** Once a contract's alias or colour is saved: its message, and the cards loaded again. */
class ProfileUpdatedJob(private val viewModel: MortgageViewModel) {
    fun run() = viewModel.onProfileUpdated()
}
