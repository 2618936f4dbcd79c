/*
 * Binds the assets detail layout, sets the toolbar title and the texts of the expandable
 * detail-actions block, then connects the view model's outputs to the view. The observers for the
 * action list and the current item are registered before setDetailItems is called with the
 * navigation arguments, and that call is what starts loading the summary data.
 */
package ui.trading.asset.assetsdetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.trading.asset.overview.AbstractTradingAssetAssetsDetailFragment
import app.ui.BaseViewModel
import app.ui.binding.FragmentTradingAssetAssetsDetailBinding
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.asset.assets.TradingAssetAssetsDetailFragmentViewModel

abstract class BaseTradingAssetAssetsDetailFragment : AbstractTradingAssetAssetsDetailFragment(R.layout.fragment_trading_asset_assets_detail) {

    /**
     * Built from the fragment arguments through fromBundle, which throws IllegalArgumentException
     * if items is missing or null.
     */
    private val args: TradingAssetAssetsDetailFragmentArgs by navArgs()

    override val viewModel: TradingAssetAssetsDetailFragmentViewModel by viewModels()

    override fun getUiViewModel(): BaseViewModel = this.viewModel

    lateinit var binding: FragmentTradingAssetAssetsDetailBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the content_root child rather than the whole view passed in.
        binding = FragmentTradingAssetAssetsDetailBinding.bind(view.findViewById(R.id.content_root))

        setupToolbar(viewModel.getLocalizedText(R.string.patrimonio_nav_dettagliodossiergpm))

        binding.detailActions.apply {
            // The text is turned into a String first, and uppercase() uses the invariant locale
            // rather than the device one.
            title = viewModel.getLocalizedText(R.string.patrimonio_info_dettaglio_label).toString().uppercase()
            subtitle = viewModel.getLocalizedText(R.string.patrimonio_info_basecalcolovalori_label)
            expandeTitle = viewModel.getLocalizedText(R.string.patrimonio_info_mostrapiudati_btn)
            compressTitle = viewModel.getLocalizedText(R.string.patrimonio_info_mostrameno_btn)
        }

        val model = viewModel
        // Each new action list replaces the rows shown by detailActions, and changes to the
        // current item are fed back into the view model.
        observe(model::orderDetailActions, binding.detailActions::setActions)
        observe(model::currentItem, model::onCurrentItemChanged)

        viewModel.setDetailItems(args.items, args.index)
    }
}
