/*
 * Shows one trading product's detail screen: navigation arguments seed the view model with origin,
 * product and asset, then pick the tab adapter and which buy and sell buttons appear. The view
 * model's sources feed tab pages, description, last price, price change, detail state and holdings
 * into the views through observers registered on the view lifecycle. The toolbar actions reload
 * the product or open the favorite dialog. The trade buttons navigate to the trading screen with a
 * UiTitoloNav built from the current product.
 */
package it.torralin.hb3.evmera.ui.trading.search.product.detail

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.client.shared.core.databinding.FragmentProductDetailBinding
import app.client.shared.core.extensions.loadingLayout
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.client.shared.core.ui.trading.favorites.FavoriteDialog
import app.client.shared.core.ui.trading.search.product.detail.BaseProductDetailFragment
import app.client.shared.core.ui.trading.search.product.detail.DescriptionSource
import app.client.shared.core.ui.trading.search.product.detail.DetailStateObserver
import app.client.shared.core.ui.trading.search.product.detail.DetailStateSource
import app.client.shared.core.ui.trading.search.product.detail.LastPriceChangeSetter
import app.client.shared.core.ui.trading.search.product.detail.LastPriceChangeSource
import app.client.shared.core.ui.trading.search.product.detail.LastPriceSetter
import app.client.shared.core.ui.trading.search.product.detail.LastPriceSource
import app.client.shared.core.ui.trading.search.product.detail.HoldingObserver
import app.client.shared.core.ui.trading.search.product.detail.MovementsSource
import app.showcase.ObserverWrapper
import app.client.shared.core.ui.trading.search.product.detail.ProductDetailFragmentArgs
import app.client.shared.core.ui.trading.search.product.detail.ProductDetailViewModelAdapterFactory
import app.client.shared.core.ui.trading.search.product.detail.TabPagesSetter
import app.client.shared.core.ui.trading.search.product.detail.TabPagesSource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.compravenditatitoli.UiTitoloNav
import it.torralin.hb3.evmera.ui.compravenditatitoli.UiTitoloNavSegno
import it.torralin.hb3.evmera.views.tablayout.CDSTabLayout

class ProductDetailFragment : BaseProductDetailFragment(R.layout.fragment_product_detail) {

    lateinit var binding: FragmentProductDetailBinding
    lateinit var tabLayout: CDSTabLayout
    /**
     * Assigned in onCreateOptionsMenu and shown or hidden by the favoriteEnabled observer set up
     * in onViewCreated.
     */
    lateinit var favMenu: MenuItem

    override val viewModel: ProductDetailViewModel by viewModels()

    val args: ProductDetailFragmentArgs by navArgs()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add("refresh").also {
            it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            it.setIcon(R.drawable.ic_operation_repeat)
            // The tint is applied only on API 26 and above; on older versions the icon keeps its
            // own colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.iconTintList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resources.getColorStateList(R.color.headerActions, requireActivity().theme)
                } else {
                    @Suppress("DEPRECATION")
                    resources.getColorStateList(R.color.headerActions)
                }
            }
            it.setOnMenuItemClickListener {
                ca.q.a.a.i1(viewModel, viewModel, null, 1, null)
                // The product is set to null and then back to the navigation argument, so the view
                // model passes through an empty product before the original one is restored.
                viewModel.updateProduct(null)
                viewModel.updateProduct(args.product)
                true
            }
        }
        favMenu = menu.add("favorite").also {
            // Hidden at creation; it becomes visible only when favoriteEnabled emits true.
            it.isVisible = false
            it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            it.setIcon(R.drawable.ic_favorite_32dp)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.iconTintList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resources.getColorStateList(R.color.headerActions, requireActivity().theme)
                } else {
                    @Suppress("DEPRECATION")
                    resources.getColorStateList(R.color.headerActions)
                }
            }
            it.setOnMenuItemClickListener {
                // When favoriteKey returns null no dialog opens, but the click is still reported
                // as handled.
                viewModel.favoriteKey()?.let { type ->
                    val favoriteDialog = FavoriteDialog(requireActivity(), viewModel.currentProduct()!!.isin, type)
                    val dialog = MaterialAlertDialogBuilder(favoriteDialog.activity, R.style.CustomMessageDialog)
                        .setView(favoriteDialog.binding.root)
                        .create()
                    // The FavoriteDialog instance is the show listener, so it is notified once the
                    // alert dialog built around its binding is displayed.
                    dialog.setOnShowListener(favoriteDialog)
                    dialog.show()
                }
                return@setOnMenuItemClickListener true
            }
        }
    }

    /**
     * Opens the trading destination with an ACQUISTO sign when isBuy is true and VENDITA
     * otherwise. Without a current product, market and isin become empty strings while the second
     * market value and the id are null; an existing id is converted to Long.
     */
    fun navigateToTrade(isBuy: Boolean) {
        findNavController().navigate(
            R.id.navigation_compravendita_titoli,
            bundleOf(
                "navItem" to UiTitoloNav(
                    if (isBuy) {
                        UiTitoloNavSegno.ACQUISTO
                    } else {
                        UiTitoloNavSegno.VENDITA
                    },
                    false,
                    viewModel.currentProduct()?.market ?: "",
                    viewModel.currentProduct()?.isin ?: "",
                    viewModel.currentProduct()?.market,
                    false,
                    viewModel.currentProduct()?.id?.toLong(),
                    null
                )
            )
        )
    }

    /**
     * The view model receives origin, product and asset from the navigation arguments before any
     * of the observers below are registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        setupToolbarAndSystemBackWithDefaultAction(this, viewModel.toolbarConfig(getString(R.string.belvarix_titoli_dettaglio_nav_title)))

        binding = FragmentProductDetailBinding.bind(view)

        viewModel.origin = args.origin
        viewModel.updateProduct(args.product)
        viewModel.updateAsset(args.asset)

        // The loading frame shows while price, change and description stay INVISIBLE, which keeps
        // their layout space; the description is made visible again by its observer below.
        binding.priceLoadingLayout.loadingFrameLayout.isVisible = true
        binding.lastPrice.visibility = View.INVISIBLE
        binding.lastPriceChange.visibility = View.INVISIBLE
        binding.description.visibility = View.INVISIBLE
        binding.buyButton.text = localizedString(R.string.patrimonio_info_compra_btn)
        binding.buyButtonBig.text = localizedString(R.string.patrimonio_info_compra_btn)
        binding.sellButton.text = localizedString(R.string.patrimonio_info_vendi_btn)

        // With a non-blank isin and showDetails set, a blank market gives the no-book asset
        // adapter. Otherwise a non-tradable product also gets it, a tradable one with an asset
        // gets the book adapter only when showBook is true, and a tradable one without an asset
        // gets ProductDetailAdapter. Any other case shows only the wallet adapter. Example: isin
        // set, showDetails true, market set, tradable, asset null gives ProductDetailAdapter.
        val adapter = if (!args.product.isin.isNullOrBlank() && args.showDetails) {
            // Here isin is already known to be non-blank, so this test depends only on market
            // being non-blank.
            if (args.product.isin.isNullOrBlank() || !args.product.market.isNullOrBlank()) {
                if (!args.product.tradable) {
                    ProductDetailAdapterAssetNoBook(this)
                } else {
                    if (args.asset != null) {
                        if (args.showBook) {
                            ProductDetailAdapterAsset(this)
                        } else {
                            ProductDetailAdapterAssetNoBook(this)
                        }
                    } else {
                        ProductDetailAdapter(this)
                    }
                }
            } else {
                ProductDetailAdapterAssetNoBook(this)
            }
        } else {
            ProductDetailAdapterAssetOnlyWallet(this)
        }
        // The tab layout is built inside tabLayoutContainer from the chosen adapter, uses the view
        // model as its callback, cannot be scrolled, and shows its header when an asset is present
        // or showBook is set.
        tabLayout = CDSTabLayout(
            binding.tabLayoutContainer,
            adapter,
            ProductDetailViewModelAdapterFactory(this),
        ).apply {
            setTabLayoutCallback(viewModel)
            setScrollEnabled(false)
            showHeader(args.asset != null || args.showBook)
        }
        tabLayout.setBackgroundColor(requireContext(), R.color.windowBackground)

        binding.buyButton.setOnClickListener {
            navigateToTrade(true)
        }
        binding.buyButtonBig.setOnClickListener {
            navigateToTrade(true)
        }
        binding.sellButton.setOnClickListener {
            navigateToTrade(false)
        }

        // Sell and the small buy button need both an asset and a tradable product, while the big
        // buy button shows only without an asset. So an asset with a non-tradable product shows no
        // trade button at all.
        binding.sellButton.isVisible = args.asset != null && args.product.tradable
        binding.buyButton.isVisible = args.asset != null && args.product.tradable
        binding.buyButtonBig.isVisible = args.asset == null

        with(viewModel) {
            // Ties the view model's loading state to a loading layout for the activity.
            waitForData(loadingState(), loadingLayout(requireActivity()))
            // Each source reads from the view model, and its observer either writes into a view or
            // hands the data to this fragment.
            setupObserver(TabPagesSource(this), ObserverWrapper(TabPagesSetter(tabLayout)))
            setupObserver(DescriptionSource(this), Observer<String?> { text ->
                binding.description.text = text
                binding.description.visibility = View.VISIBLE
            })
            setupObserver(DetailStateSource(this), DetailStateObserver(this@ProductDetailFragment))
            setupObserver(LastPriceSource(this), ObserverWrapper(LastPriceSetter(binding.lastPrice)))
            setupObserver(LastPriceChangeSource(this), ObserverWrapper(LastPriceChangeSetter(binding.lastPriceChange)))
            setupObserver(MovementsSource(this), HoldingObserver(this@ProductDetailFragment))
            favoriteEnabled.observe(viewLifecycleOwner, Observer<Boolean> { enabled ->
                favMenu.isVisible = enabled
            })
        }
    }
}
