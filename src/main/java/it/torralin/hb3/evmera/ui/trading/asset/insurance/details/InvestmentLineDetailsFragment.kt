/*
 * Shows the details of one investment line. Each time the view is created it binds the layout,
 * asks the view model to load details for the item passed as a navigation argument, and sets the
 * translated toolbar and action titles. It then connects a rows source built from the same view
 * model to the detail actions view through a listener and wrapper.
 */
package it.torralin.hb3.evmera.ui.trading.asset.insurance.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.trading.asset.overview.insurance.details.ActionsListener
import app.trading.asset.overview.insurance.details.ActionsWrapper
import app.trading.asset.overview.insurance.details.BaseInvestmentLineDetailsFragment
import app.trading.asset.overview.insurance.details.InvestmentLineRowsLiveData
import app.trading.asset.overview.insurance.details.InvestmentLineDetailsFragmentArgs
import app.trading.asset.overview.insurance.details.loadDetails
import app.ui.binding.FragmentTradingAssetInsuranceInvestmentLineBinding
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.setCompressTitle
import it.torralin.hb3.evmera.views.setExpandeTitle
import it.torralin.hb3.evmera.views.setTitle

class InvestmentLineDetailsFragment : BaseInvestmentLineDetailsFragment(R.layout.fragment_trading_asset_insurance_investment_line) {

    /**
     * Assigned only in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTradingAssetInsuranceInvestmentLineBinding

    /**
     * Scoped to this fragment and created on first access; overriding the base property lets
     * inherited code use this concrete type.
     */
    override val viewModel: InvestmentLineViewModel by viewModels()

    /**
     * Read lazily from the fragment arguments; the navigation caller must supply item.
     */
    private val args: InvestmentLineDetailsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentTradingAssetInsuranceInvestmentLineBinding.bind(view)

        // This runs on every view creation, so a recreated view requests the details again.
        viewModel.loadDetails(args.item)

        setupToolbar(getTranslatedText(R.string.patrimonio_nav_dettagliolineainvestimento))

        // Sets the main, expand and collapse labels of the same actions view.
        binding.detailActions.setTitle(getTranslatedText(R.string.patrimonio_info_dettagli_btn))
        binding.detailActions.setExpandeTitle(getTranslatedText(R.string.patrimonio_info_mostrapiudati_btn))
        binding.detailActions.setCompressTitle(getTranslatedText(R.string.patrimonio_info_mostrameno_btn))

        // Feeds the view model's detail actions into the detail actions view
        bindActions(InvestmentLineRowsLiveData(viewModel), ActionsListener(ActionsWrapper(binding.detailActions)))
    }

}
