/*
 * Shows the detail screen for one insurance position. The layout's content root is bound, and the
 * toolbar, detail actions and bottom sheet get their texts from the ViewModel's localized strings.
 * A product list adapter is attached and three observer pairs are registered. Only then does the
 * ViewModel receive the name and id from the navigation arguments to load. All setup runs in
 * onViewCreated, so the views and observers exist before the asynchronous load can publish
 * anything.
 */
package it.torralin.hb3.evmera.ui.trading.asset.insurance

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.BaseViewModel
import app.client.banking.ui.binding.FragmentTradingAssetInsuranceDetailBinding
import app.client.banking.ui.screens.trading.asset.insurance.AbstractDetailFragment
import app.client.banking.ui.screens.trading.asset.insurance.ActionCallback
import app.client.banking.ui.screens.trading.asset.insurance.ActionsBinder
import app.client.banking.ui.screens.trading.asset.insurance.ActionsObserver
import app.client.banking.ui.screens.trading.asset.insurance.DetailItemCallback
import app.client.banking.ui.screens.trading.asset.insurance.FragmentArgs
import app.client.banking.ui.screens.trading.asset.insurance.LabelObserver
import app.client.banking.ui.screens.trading.asset.insurance.ListObserver
import app.client.banking.ui.screens.trading.asset.insurance.ModelObserver
import app.client.banking.ui.screens.trading.asset.insurance.ObserverBinder
import app.client.banking.ui.screens.trading.asset.insurance.ProductItemFactory
import app.client.banking.ui.screens.trading.asset.insurance.ProductListAdapter
import app.client.banking.ui.screens.trading.asset.insurance.ProfileObserver
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import java.util.Locale

class TradingAssetInsuranceDetailFragment :
    AbstractDetailFragment(R.layout.fragment_trading_asset_insurance_detail) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Read lazily from the fragment's arguments; the only use is the load request at the end of
     * onViewCreated.
     */
    private val args by navArgs<FragmentArgs>()

    override val viewModel: TradingAssetInsuranceDetailFragmentViewModel by viewModels()
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTradingAssetInsuranceDetailBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding covers the content_root subview, not the fragment's whole root view.
        binding = FragmentTradingAssetInsuranceDetailBinding.bind(view.findViewById(R.id.content_root))
        setupToolbar(viewModel.getLocalizedText(R.string.patrimonio_nav_dettaglioassmultinvest))
        findBottomSheet().expand()
        binding.detailActions.run {
            // Locale.ROOT keeps the uppercasing the same on every device locale, so
            // language-specific casing rules cannot alter the title.
            title = viewModel.getLocalizedText(R.string.patrimonio_info_dettaglio_label).toString()
                .uppercase(Locale.ROOT)
            expandeTitle = viewModel.getLocalizedText(R.string.patrimonio_info_mostrapiudati_btn)
            compressTitle = viewModel.getLocalizedText(R.string.patrimonio_info_mostrameno_btn)
        }

        bottomSheetBinding().run {
            emptyTitle.text = resourceText(R.string.patrimonio_info_no_result)
            emptyMessage.text = resourceText(R.string.patrimonio_info_no_result_message)
            listLabel.text =
                viewModel.getLocalizedText(R.string.patrimonio_info_lineediinvestimento_label)
            // The item factory reads from the ViewModel, while both callbacks receive this
            // fragment.
            productList.adapter = ProductListAdapter(
                ProductItemFactory(viewModel),
                ActionCallback(this@TradingAssetInsuranceDetailFragment),
                DetailItemCallback(this@TradingAssetInsuranceDetailFragment)
            )
        }

        // Observers are attached before setDetailItems runs, so they are in place when the loaded
        // policy arrives.
        observe(ModelObserver(viewModel), ListObserver(viewModel))
        observe(ProfileObserver(viewModel), ActionsObserver(ActionsBinder(binding.detailActions)))
        observe(LabelObserver(viewModel), ObserverBinder(this))

        viewModel.setDetailItems(args.detailName, args.detailId)
    }

    override fun provideViewModel(): BaseViewModel = viewModel
}
