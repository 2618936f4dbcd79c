package valrenex.sdd.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.sdd.ValrenexSDDViewModel

/**
 * The SDD mandates' list screen (destination valrenexSDDFragment): the accounts' cards in the carousel and,
 * in the bottom sheet, the mandates of the account in view; a mandate's printout is shared.
 */
class ValrenexSddListFragment : ValrenexSddFragment() {

    /** The app's container makes the view model (the screen is a plain Fragment). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = it.torralin.hb3.evmera.di.AppContainer.from(requireContext()).viewModelFactory

    private val sddViewModel: ValrenexSDDViewModel by navGraphViewModels(R.id.navigation_valrenex_sdd) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sddViewModel.listAccounts.observe(viewLifecycleOwner) { accounts -> accountCarousel?.setCards(accounts) }
        sddViewModel.mandatiUiResult.observe(viewLifecycleOwner) { mandates -> if (mandates != null) setAddebitiItems(mandates) }
        // A row's print (onValrenexCheck -> printItem): the mandate's PDF is shared.
        sddViewModel.mandatoBytes.observe(viewLifecycleOwner) { pdf -> shareFile(writeBytesAsPdf(pdf, "mandato")) }
    }
}
