package it.torralin.hb3.evmera.ui.account.details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.account.carddetail.AccountCardDetailFragment
import app.account.carddetail.deals.NonAccountedDealsFragmentArgs
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.account.details.nonaccounteddeals.UINonAccountedDeals

/**
 * The account or card detail of the app (destination account_card_details_fragment); its view model comes from the app's container.
 * A tap on the row of the operations to be booked opens their list (non_accounted_deals_navigation).
 */
class AccountCardDetailsFragment : AccountCardDetailFragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.movimentiDaContabilizzareTitleSubtitle.setOnClickListener {
            val detail = UINonAccountedDeals(accountCardDetailedViewModel.accountDetails.dealId, binding.movimentiDaContabilizzareTitleSubtitle.getSubtitle())
            findNavController().navigate(R.id.non_accounted_deals_navigation, NonAccountedDealsFragmentArgs(detail).toBundle())
        }
    }
}
