package it.torralin.hb3.evmera.ui.trading.asset.wallet

import android.os.Bundle
import android.view.View
import androidx.collection.SparseArrayCompat
import androidx.collection.forEach
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import core.cards.support.filterTitles
import ca.cards.support.isDarkThemeOn
import core.cards.support.toLiquidityItems
import core.cards.support.toPositionDetailItems
import core.cards.support.toPosizioneGlobaleTolItem
import it.torralin.evmera.desio.brianza.R
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import it.torralin.hb3.evmera.databinding.FragmentTradingWalletSearchBinding
import it.torralin.hb3.evmera.ui.trading.asset.TradingAssetFragmentViewModel
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento.ItemType
import app.portfolio.position.GlobalPositionTOL
import unnamed.ItemClickHandler
import unnamed.ItemTapHandler

/**
 * Shows the user's portfolio as a stack of section cards, one per asset category, filtered by a
 * search query. The cards are kept in a shared sparse map and rebuilt into the layout on each
 * render.
 */
class TradingWalletSearchFragment : BaseTradingFragment(R.layout.fragment_trading_wallet_search) {

    /**
     * Rebuilds the cards from a portfolio and a query. Each category either replaces its card in
     * the sections map or removes it, then empty cards are pruned and the layout is refilled. A
     * null portfolio makes every guarded category either remove its card or skip it. Skipped keys
     * keep whatever card the previous call left there.
     */
    internal fun renderPortfolio(query: String, portafoglio: GlobalPositionTOL?) {
        val fundsSection = portafoglio?.fundsSecurities
        // Keeps only fund items with a strictly positive available balance. A null balance counts
        // as 0.0, so it is dropped, as is a balance of exactly 0.0.
        val fundsAliases = fundsSection
           ?.items
           ?.filter { (it.availableBalance ?: 0.0) > 0.0 }

        val securities = portafoglio?.securities
        val fundsTitle = getLabel(R.string.patrimonio_info_risparmioamministratoefondi_label)
       // The flag check uses != false, so a missing key or a null value still shows the card. Only
       // an explicit false hides it.
       if (securities != null &&
           viewModel.tags2["posizioneglobale.info.risparmioamminist.label"] != false) {
             // detailItems holds the query-filtered subset, while detailTitles keeps the whole
             // unfiltered list. The toPositionDetailItems conversion runs once for each.
             sections.put(
                 0,
                 PositionSection(
                     title = fundsTitle,
                     balanceLabel = getLabel(R.string.patrimonio_info_utileperdita_label),
                     total = fundsSection?.totalBalance,
                     titles = securities.filterTitles(query, null),
                     items = portafoglio?.assets
                         ?.map { it.toPosizioneGlobaleTolItem(PositionFilterModel(viewModel), ItemType.FOUND) },
                     detailItems = fundsAliases?.toPositionDetailItems(ItemType.FOUND)
                         ?.filterAssetsList(query)
                         ?: emptyList(),
                     detailTitles = fundsAliases?.toPositionDetailItems(ItemType.FOUND) ?: emptyList(),
                     itemHandler = PortfolioInfoHandler(this, portafoglio, query),
                     actionHandler = PortfolioActionHandler(this, portafoglio, query)
                 )
             )
        } else {
            sections.remove(0)
        }

        val managedEstate = portafoglio?.managedEstate
        if (managedEstate != null) {
            val managedTitle = getLabel(R.string.patrimonio_info_gestionepatrimoniali_label)
            // An explicit false hides the managed card at key 1. A missing flag shows it.
            if (viewModel.tags2["posizioneglobale.info.gestionepatrim.label"] == false) {
                sections.remove(1)
            } else {
                sections.put(
                    1,
                    PositionSection(
                        title = managedTitle,
                        balanceLabel = getLabel(R.string.patrimonio_info_rendimentoannuo_label),
                        total = managedEstate.totalYield,
                        detailItems = managedEstate.details
                            ?.toPositionDetailItems(ItemType.ASSET)
                            ?.filterAssetsList(query)
                            ?: emptyList(),
                        detailTitles = managedEstate.details?.toPositionDetailItems(ItemType.ASSET)
                            ?: emptyList(),
                        itemHandler = ItemTapHandler(0, this, query),
                        actionHandler = ItemClickHandler(1, this, query)
                    )
                )
            }
        }

        // This block writes to the same key 1 as the managed-estate block above. When both values
        // are non-null, this card replaces the one just put there.
        val thirdPartyManagement = portafoglio?.thirdPartyManagement
        if (thirdPartyManagement != null) {
            val managedTitle = getLabel(R.string.patrimonio_info_gestionepatrimoniali_label)
            if (viewModel.tags2["posizioneglobale.info.gestionepatrim.label"] == false) {
                sections.remove(1)
            } else {
                sections.put(
                    1,
                    PositionSection(
                        title = managedTitle,
                        balanceLabel = getLabel(R.string.patrimonio_info_saldototale_label),
                        total = thirdPartyManagement.totalBalance,
                        detailItems = thirdPartyManagement.details
                            ?.toPositionDetailItems(ItemType.ASSET)
                            ?.filterAssetsList(query)
                            ?: emptyList(),
                        detailTitles = thirdPartyManagement.details?.toPositionDetailItems(ItemType.ASSET)
                            ?: emptyList(),
                        itemHandler = ItemTapHandler(1, this, query),
                        actionHandler = ItemClickHandler(2, this, query)
                    )
                )
            }
        }

        val insurances = portafoglio?.insurances
        val insurancesTitle = getLabel(R.string.patrimonio_info_polizzeefondipensione_label)
        // A null insurances value or an explicit false flag removes key 2, so a card from an
        // earlier query does not linger.
        if (insurances != null &&
            viewModel.tags2["posizioneglobale.info.polizzefondipensione.label"] != false) {
            sections.put(
                2,
                PositionSection(
                    title = insurancesTitle,
                    balanceLabel = getLabel(R.string.patrimonio_info_saldocomplessivo_label),
                    total = insurances.totalBalance,
                    detailItems = insurances.details?.toPositionDetailItems(ItemType.INSURANCE)
                        ?.filterAssetsList(query)
                        ?: emptyList(),
                    detailTitles = insurances.details?.toPositionDetailItems(ItemType.INSURANCE)
                        ?: emptyList(),
                    itemHandler = ItemTapHandler(2, this, query),
                    actionHandler = ItemClickHandler(3, this, query)
                )
            )
        } else {
            sections.remove(2)
        }

        val liquidity = portafoglio?.liquidity
        val liquidityTitle = getLabel(R.string.posizioneglobale_info_liquidita_label)
        // As with the other categories, a missing liquidity flag still shows the card.
        if (liquidity != null &&
            viewModel.tags2["posizioneglobale.info.liquidita.label"] != false) {
            // Key -1 places the liquidity card before the other sections
            sections.put(
                -1,
                PositionSection(
                    title = liquidityTitle,
                    balanceLabel = getLabel(R.string.patrimonio_info_saldocomplessivo_label),
                    total = liquidity.totalBalance,
                    detailItems = liquidity.relationships?.toLiquidityItems()
                        ?.filterAssetsList(query)
                        ?: emptyList(),
                    detailTitles = liquidity.relationships?.toLiquidityItems() ?: emptyList(),
                    itemHandler = ItemTapHandler(3, this, query),
                    actionHandler = ItemClickHandler(0, this, query)
                )
            )
        } else {
            sections.remove(-1)
        }

        // Drops sections that have neither detail items nor titles left
        SectionIndexes(this).toList().forEach {
            // Looks each section up again by index. A missing entry gives null, and null == true
            // is false, so that index is left alone.
            if (sections.get(it)?.detailItems?.isEmpty() == true && sections.get(it)?.titles?.isEmpty() == true) {
                sections.remove(it)
            }
        }
        // Every view is cleared before re-adding, so repeated renders do not stack duplicate
        // cards.
        val container = binding.investmentsCardsLayout
        container.removeAllViews()
        // SparseArrayCompat iterates keys in ascending order. The cards are therefore attached as
        // -1, 0, 1, 2, whatever order the puts happened in.
        sections.forEach { _, item ->
            item.attachTo(container)
        }
    }

    /**
     * An empty query returns the receiver unchanged. Otherwise it keeps items whose label contains
     * the query, ignoring case, and null labels never match. For example, the query "bond" keeps
     * "Euro Bond Fund" and drops an item with no label.
     */
    fun List<CDSPosizioneGlobaleTOLDettagliElemento>.filterAssetsList(query: String): List<CDSPosizioneGlobaleTOLDettagliElemento> =
        if (query.isEmpty()) this else filter { it.label?.contains(query, ignoreCase = true) ?: false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is taken from the context's dark-theme check at view creation and is not
        // updated afterwards.
        isTablet = requireContext().isDarkThemeOn

        // The binding wraps the content_root child rather than the fragment root. renderPortfolio
        // reads binding, so it must not run before this assignment, or the lateinit access throws.
        binding = FragmentTradingWalletSearchBinding.bind(view.findViewById(R.id.content_root))
        setupToolbar(getLabel(R.string.patrimonio_complessivo_info_gestisciportafoglio_btn))
        val tvInputSearch = binding.searchInputEdit
        // Text changes are routed through SearchTextWatcher, which holds a reference to this
        // fragment.
        tvInputSearch.addTextChangedListener(SearchTextWatcher(this))
        val model = viewModel
        // Wallet data errors are passed to the activity's error handler.
        observeWithErrorHandling(model.walletLiveData, requireActivity().handleError())
        // Three observers are registered after the binding exists. One watches the shared parent
        // model, one watches this fragment's model, and one watches its search state.
        observeState(ParentStateSource(parentViewModel), ParentStateObserver(model, this))
        observeState(ModelStateSource(model), ModelStateObserver(this))
        observeState(SearchStateSource(model), SearchStateObserver(model, this))
    }

    /**
     * Assigned in onViewCreated; any read before that throws.
     */
    lateinit var binding: FragmentTradingWalletSearchBinding

    var isTablet = false

    /**
     * Scoped to this fragment, so it lives as long as the fragment does.
     */
    override val viewModel: TradingWalletSearchViewModel by viewModels { defaultViewModelProviderFactory }

    /**
     * Scoped to the trading_asset_navigation graph, so other destinations in that graph get the
     * same instance.
     */
    internal val parentViewModel: TradingAssetFragmentViewModel by navGraphViewModels(R.id.trading_asset_navigation) {
        defaultViewModelProviderFactory
    }

    /**
     * Keys -1 to 2 identify the liquidity, funds, managed and insurance cards. The map lives as
     * long as the fragment, so its entries carry over between renders.
     */
    val sections = SparseArrayCompat<PositionSection>()
}
