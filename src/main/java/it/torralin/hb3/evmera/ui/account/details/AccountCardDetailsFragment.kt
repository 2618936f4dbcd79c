package it.torralin.hb3.evmera.ui.account.details

import androidx.lifecycle.ViewModelProvider
import app.account.carddetail.AccountCardDetailFragment
import it.torralin.hb3.evmera.di.AppContainer

/** The account or card detail of the app (destination account_card_details_fragment); its view model comes from the app's container. */
class AccountCardDetailsFragment : AccountCardDetailFragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory
}
