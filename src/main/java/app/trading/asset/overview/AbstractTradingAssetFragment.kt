/*
 * Drives an investments overview screen built on a shared GlobalPosition. onViewCreated reads the
 * navigation arguments, shows shimmer and loading placeholders, builds the chart from the
 * subclass's createChartConfig, registers observers that are handed this fragment, and only then
 * asks the view model to load the position. updateTradingData turns one GlobalPosition into pie
 * slices and summary cards. Before that, it may navigate straight to a detail screen when the
 * index, skipNav, allMovementCta or menuPortafoglio arguments ask for it. Cards stay in
 * cardsLiveData across updates and are put or removed per group, so a group that disappears also
 * loses its card.
 */
package app.trading.asset.overview

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.collection.SparseArrayCompat
import androidx.collection.forEach
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.common.createLoadingObserver
import app.common.saveToCacheFile
import app.common.setTradingBalance
import app.common.setupToolbarTitle
import app.ui.fragment.util.shareFile
import app.ui.binding.FragmentTradingAssetBinding
import app.domain.position.GlobalPosition
import app.domain.position.PositionItem
import app.extensions.isDarkTheme
import app.extensions.toAccountDetailElements
import app.extensions.toDetailElement
import app.extensions.toDetailElements
import com.github.mikephil.charting.data.PieEntry
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.trading.TradingViewModel
import it.torralin.hb3.evmera.ui.trading.asset.TradingAssetChart
import it.torralin.hb3.evmera.ui.trading.asset.TradingAssetFragmentViewModel
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import unnamed.TradingAssetClickListener

/**
 * Subclasses must supply createChartConfig, which onViewCreated reads when it builds the chart;
 * onBindingReady and populateSummaryCards are open hooks that updateTradingData calls.
 */
abstract class AbstractTradingAssetFragment : BaseTradingFragment(R.layout.fragment_trading_asset) {

    /**
     * Activity scoped; updateTradingData uses it only to request messages.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the trading_asset_navigation graph, so every destination in that graph shares this
     * instance and its isDossier flag persists while moving between them.
     */
    override val viewModel: TradingAssetFragmentViewModel by navGraphViewModels(R.id.trading_asset_navigation) {
        defaultViewModelProviderFactory
    }

    /**
     * Scoped to the parent fragment, so it is the instance the parent holds; requireParentFragment
     * throws if this fragment has no parent.
     */
    private val parentViewModel: TradingViewModel by viewModels(::requireParentFragment)

    // card dei raggruppamenti, indicizzate per posizione (-1 conti, 0 fondi, 1 gestioni, 2 polizze)
    val cardsLiveData = SparseArrayCompat<BaseTradingFragment.InvestmentCard>()

    /**
     * Both binding and chart are set only in onViewCreated, and updateTradingData reads them, so
     * it must not run before the view exists.
     */
    lateinit var binding: FragmentTradingAssetBinding
    lateinit var chart: TradingAssetChart

    /**
     * Read from the overall argument in onViewCreated; when true, the title texts change and
     * updateTradingData adds the liquidity slice and the card at key -1.
     */
    @JvmField var overall = false

    /**
     * Set when the view is created and read by the card color lambdas each time they run, not when
     * the cards are built.
     */
    var isDarkMode = false

    /**
     * Empty by default; updateTradingData calls it last, after cards and chart are filled, and
     * only when the ispatrimoniocomplessivo argument reads false.
     */
    open fun onBindingReady() {
    }

    /**
     * Called once each time the view is created, so every new chart gets a fresh configuration.
     */
    abstract fun createChartConfig(): TradingAssetChart.Configuration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getBoolean gives false for a missing key; without arguments the graph-scoped view
            // model keeps whatever isDossier it already had.
            viewModel.isDossier = it.getBoolean("dossier")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that onPrepareOptionsMenu and onOptionsItemSelected below are called for this
        // fragment.
        setHasOptionsMenu(true)

        isDarkMode = requireContext().isDarkTheme()

        binding = FragmentTradingAssetBinding.bind(view)

        // Starts in loading state: shimmer and loading frame shown, chart and manage button
        // hidden, where INVISIBLE, unlike GONE, keeps their space in the layout.
        binding.shimmerCardLayout.visibility = View.VISIBLE
        with(binding) {
            manageWallet.visibility = View.INVISIBLE
            tradingAssetChartRoot.chartContainer.visibility = View.INVISIBLE
            tradingAssetChartLoading.loadingFrameLayout.visibility = View.VISIBLE
        }

        // Read here rather than in onCreate; missing arguments or a missing key both give false.
        overall = arguments?.getBoolean("overall") ?: false

        binding.title.text =
            if (overall) {
                translate(R.string.patrimonio_complessivo_info_patrimoniocomplessivo_label)
            } else {
                translate(R.string.patrimonio_title_investimenti)
            }
        binding.tradingNoFoundView.investmentsTitle.text =
            viewModel.translate(getString(R.string.homepageinvestimenti_info_utentenonabilitato_messagio_title))
        binding.tradingNoFoundView.txtMoreInfo.text =
            viewModel.translate(getString(R.string.homepageinvestimenti_info_utentenonabilitato_permaggiorinformazioni_btn))

        setupToolbarTitle(
            translate(
                if (overall) {
                    R.string.patrimonio_complessivo_nav_patrimonioinvestimenti
                } else {
                    R.string.patrimonio_nav_patrimonioinvestimenti
                }
            )
        )

        // Must follow the binding assignment, because the chart is built on the binding's chart
        // root view.
        chart = TradingAssetChart(binding.tradingAssetChartRoot, requireContext(), createChartConfig())
        with(binding) {
            manageWallet.text = translate(R.string.patrimonio_complessivo_info_gestisciportafoglio_btn)

            // Both buttons share TradingAssetClickListener and differ only by the first argument,
            // 0 for the manage button and 1 for the fab.
            manageWallet.setOnClickListener(TradingAssetClickListener(0, this@AbstractTradingAssetFragment))

            fab.setOnClickListener(TradingAssetClickListener(1, this@AbstractTradingAssetFragment))
        }

        with(viewModel) {
            observeData(
                getLoadingState(),
                requireActivity().createLoadingObserver()
            )
            observeData(getGlobalPosition(), GlobalPositionObserver(this, this@AbstractTradingAssetFragment))
            observeSource(AssetStateSource(this), AssetStateObserver(this, this@AbstractTradingAssetFragment))

            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed
            // even if the fragment stays alive.
            positionUpdates.observe(viewLifecycleOwner, TradingAssetObserver(0, this@AbstractTradingAssetFragment))
            observeSource(ChartStateSource(this), TradingAssetObserver(1, this@AbstractTradingAssetFragment))
        }
        observeSource(DossierStateSource(viewModel), DossierStateObserver(this))
        binding.tradingNoFoundView.txtMoreInfo.setOnClickListener(
            MoreInfoClickListener(this)
        )
        // Issued last, once every observer above is registered; the second argument passes the
        // overall flag.
        viewModel.loadGlobalPosition(false, overall)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Runs every time the menu is prepared, so the PDF and XLS items never show and only the
        // generic download item is reachable.
        menu.findItem(R.id.downloadPDF).isVisible = false
        menu.findItem(R.id.downloadXLS).isVisible = false
    }

    /**
     * Returns true for download to consume the event at once; the bytes arrive later through
     * openShareDialog.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.download -> {
            viewModel.download(callback = ::openShareDialog)

            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * A null list does nothing; otherwise the bytes are written to a cache file named temp and
     * that file is handed to shareFile.
     */
    private fun openShareDialog(list: List<Byte>?) {
        list?.let {
            val fileName = "temp"
            val file = saveToCacheFile(it.toList(), fileName)
            shareFile(file)
        }
    }

    /**
     * A null position returns at once and leaves cards and chart unchanged. The steps run in
     * order: optional navigation, then slices for investments, asset management, insurance and,
     * when overall, liquidity, then the balance, the chart and the card views.
     */
    open fun updateTradingData(
        tradingData: GlobalPosition?,
        isHidden: Boolean,
    ) {
        val data = tradingData ?: return
        val patrimonioComplessivoEntries = arrayListOf<PieEntry>()
        val allAsePieEntries = arrayListOf<PieEntry>()

        // Reassigned only in the allMovementCta branch; otherwise it stays empty, which satisfies
        // the empty-funds part of the message condition below.
        var foundsDetails: List<CDSPosizioneGlobaleTOLDettagliElemento>? = emptyList()

        // Bundle.getInt gives 0 for a missing key, so only an explicitly negative index reaches
        // the allMovementCta branch; the fallback to 0 applies only when arguments are null.
        val indexPosition: Int = arguments?.getInt("index") ?: 0
        // These three are null only without arguments, because a missing key gives false; null and
        // false differ below, since null never navigates and never loads messages.
        val skipNavigation = arguments?.getBoolean("skipNav")
        val allMovementCta = arguments?.getBoolean("allMovementCta")
        val dossierSwitch = arguments?.getBoolean("menuPortafoglio")

        /*
         * gestione click sulle card secondarie.
         * [data] contiene l'intero oggetto della posizione globale, il patrimonioComplessivo da visualizzare è indicato da [indexPosition].
         * se il codice del gruppo rientra in 1..99 oppure vale 198 o 199 e [skipNavigation] è vera, navigo al dettaglio.
         */
        if (indexPosition > -1) {
            // A null groups list gives a null group, and then no branch of the when matches.
            val patrimonioComplessivo = data.groups?.get(indexPosition)

            when {
                // A null group or null code matches no branch. Only items with a positive amount
                // are kept, so amounts 100.0, 0.0, null and -5.0 leave only 100.0.
                patrimonioComplessivo?.groupCode in 1..99 -> {
                    val investments =
                        data.investments?.items?.filter { (it.amount ?: 0.0) > 0.0 }
                    // The filtered list is built anyway, but navigation happens only when skipNav
                    // is true.
                    if (skipNavigation == true) {
                        navigateToDetail(
                            patrimonioComplessivo?.groupCode ?: 0,
                            data,
                            filteredItems = investments
                        )
                    }
                }
                // Code 198 takes asset management items and 199 takes insurance items, both
                // filtered to positive amounts like the range above.
                patrimonioComplessivo?.groupCode == 198 -> {
                    // caso speciale assets
                    val assets =
                        data.assetManagement?.items
                            ?.filter { (it.amount ?: 0.0) > 0.0 }
                    if (skipNavigation == true) {
                        navigateToDetail(
                            patrimonioComplessivo?.groupCode ?: 0,
                            data,
                            filteredItems = assets
                        )
                    }
                }
                patrimonioComplessivo?.groupCode == 199 -> {
                    // caso speciale insurance
                    val insurances =
                        data.insurances?.items
                            ?.filter { (it.amount ?: 0.0) > 0.0 }
                    if (skipNavigation == true) {
                        navigateToDetail(
                            patrimonioComplessivo?.groupCode ?: 0,
                            data,
                            filteredItems = insurances
                        )
                    }
                }
            }
        } else if (allMovementCta == true) {
            // Unlike the group branches, this passes every fund unfiltered, with index -1 and
            // preselect false; a null or empty fund list means no navigation.
            foundsDetails = data.funds?.map {
                it.toDetailElement(
                    viewModel::translate,
                    CDSPosizioneGlobaleTOLDettagliElemento.ItemType.FOUND
                )
            }

            if (!foundsDetails.isNullOrEmpty()) {
                findNavController()
                    .navigate(
                        R.id.action_silent_asset_to_navigation_asset_founds_overall_detail,
                        bundleOf(
                            "items" to foundsDetails.toTypedArray(),
                            "index" to -1,
                            "preselect" to false
                        )
                    )
            }
        }

        /*
         * gestione click sulla card principale:
         * con [dossierSwitch] si naviga al dettaglio dei fondi.
         */
        if (dossierSwitch == true) {
            // Independent of the branch above, so with menuPortafoglio true this navigation
            // through code -999 also runs.
            val investments =
                data.investments?.items?.filter { (it.amount ?: 0.0) > 0.0 }
            navigateToDetail(-999, data, filteredItems = investments)
        }

        // Messages load only when all three flags are present and false, or when allMovementCta is
        // true but the fund list is empty. Example: index 2, skipNav false, menuPortafoglio false
        // and allMovementCta true leave foundsDetails empty, so messages load.
        if (skipNavigation == false && dossierSwitch == false &&
            (allMovementCta == false || allMovementCta == true && foundsDetails != null && foundsDetails.isEmpty())
        ) {
            mainViewModel.loadMessages(true, CDMessaggiFunctionType.POSIZIONEGLOBALEDB)
        }

        // RISPARMIO AMMINISTRATO E FONDI
        val patrimony = data.investments
        val patrimonyLabel = translate(R.string.patrimonio_info_risparmioamministratoefondi_label)
        val investmentList =
            patrimony?.items
                ?.filter { (it.amount ?: 0.0) > 0.0 }
        // A missing section still adds a slice of value 0, so this slice is always the first
        // entry.
        val patrimonyTotal: Number = patrimony?.total ?: 0
        patrimonioComplessivoEntries.add(
            PieEntry(
                patrimonyTotal.toFloat(), patrimonyLabel.toString(), patrimonyTotal
            )
        )

        // The card needs both the section and at least one positively valued item; otherwise key 0
        // is removed so a card from an earlier update does not linger.
        if (patrimony != null &&
            !investmentList.isNullOrEmpty()
        ) {
            cardsLiveData.put(
                0,
                BaseTradingFragment.InvestmentCard(
                    title = patrimonyLabel,
                    description = translate(R.string.patrimonio_info_utileperdita_label),
                    saldo = patrimony.profitLoss,
                    titleForUtile = data.funds?.map {
                        it.toDetailElement(
                            viewModel::translate,
                            CDSPosizioneGlobaleTOLDettagliElemento.ItemType.FOUND
                        )
                    },
                    getFloatingGridColor = { codeGruppo ->
                        Color.parseColor(
                            viewModel.getCardColor(codeGruppo, CardType.DOSSIER_CARD, isDarkMode)
                        )
                    },
                    colorBarRatio = viewModel.isDossier,
                    displayTapToSelect = { viewModel.isDossier = it },
                    selectedIndices = investmentList.toDetailElements(CDSPosizioneGlobaleTOLDettagliElemento.ItemType.FOUND),
                    indicatori = investmentList.toDetailElements(CDSPosizioneGlobaleTOLDettagliElemento.ItemType.FOUND),
                    navigateToDetail = { items, index, isDossier ->
                        findNavController()
                            .navigate(
                                if (isDossier) {
                                    // The isDossier flag passed in by the card picks between the
                                    // dossier and plain fund directions; both pass true as the
                                    // third argument.
                                    DossierFoundsDirections(
                                        items.toTypedArray(),
                                        index,
                                        true
                                    )
                                } else {
                                    FoundsDirections(
                                        items.toTypedArray(),
                                        index,
                                        true
                                    )
                                }
                            )
                    }
                )
            )
        } else {
            cardsLiveData.remove(0)
        }

        // Called between investments and insurance, so the asset management slice is always the
        // second entry.
        populateSummaryCards(data, patrimonioComplessivoEntries)

        // POLIZZE
        val insurance = data.insurances
        val insuranceLabel = translate(R.string.patrimonio_info_polizzeefondipensione_label)
        val insuranceTotal: Number = insurance?.total ?: 0
        patrimonioComplessivoEntries.add(
            PieEntry(
                insuranceTotal.toFloat(), insuranceLabel.toString(), insuranceTotal
            )
        )

        if (insurance == null) {
            cardsLiveData.remove(2)
        } else {
            // Unlike the investments card, this one is kept even when insurance has no items,
            // which then gives empty lists. InsuranceColorProvider and InsuranceDetailNavigator
            // receive the same list object that later may gain the liquidity entry and loses
            // negative entries.
            cardsLiveData.put(
                2,
                BaseTradingFragment.InvestmentCard(
                    title = insuranceLabel,
                    description = translate(R.string.patrimonio_info_saldocomplessivo_label),
                    saldo = insurance.total,
                    getFloatingGridColor = InsuranceColorProvider(this, patrimonioComplessivoEntries),
                    selectedIndices = insurance.items?.toDetailElements(CDSPosizioneGlobaleTOLDettagliElemento.ItemType.INSURANCE)
                        ?: emptyList(),
                    indicatori = insurance.items?.toDetailElements(CDSPosizioneGlobaleTOLDettagliElemento.ItemType.INSURANCE)
                        ?: emptyList(),
                    navigateToDetail = InsuranceDetailNavigator(this, patrimonioComplessivoEntries)
                )
            )
        }
        if (overall) {
            // CONTI
            val account = data.liquidity
            val accountLabel = translate(R.string.posizioneglobale_info_liquidita_label)
            val accountTotal: Number = account?.total ?: 0
            patrimonioComplessivoEntries.add(
                PieEntry(
                    accountTotal.toFloat(), accountLabel.toString(), accountTotal
                )
            )

            // Key -1 sorts before every other key, so this card is attached first.
            if (account == null) {
                cardsLiveData.remove(-1)
            } else {
                // An index of -1 opens the first account; a key "ABC:7" sends "ABC", and a key
                // without ':' is sent whole.
                cardsLiveData.put(
                    -1,
                    BaseTradingFragment.InvestmentCard(
                        title = accountLabel,
                        description = translate(R.string.patrimonio_info_saldocomplessivo_label),
                        saldo = account.total,
                        getFloatingGridColor = { codeGruppo ->
                            Color.parseColor(
                                viewModel.getCardColor(codeGruppo, CardType.ACCOUNT, isDarkMode)
                            )
                        },
                        selectedIndices = account.accounts?.toAccountDetailElements() ?: emptyList(),
                        indicatori = account.accounts?.toAccountDetailElements() ?: emptyList(),
                        navigateToDetail = { items, index, _ ->
                            // la chiave del conto inizia con l'IBAN, seguito da ':'
                            val accountKey = items[if (index == -1) 0 else index].accountKey
                            findNavController().navigate(
                                R.id.action_navigation_asset_to_saldo_e_movimenti_navigation, bundleOf(
                                    "selectedIban" to accountKey?.split(':')?.first()
                                )
                            )
                        }
                    ))
            }
        } else {
            // Without overall, any liquidity card from an earlier update is removed.
            cardsLiveData.remove(-1)
        }

        binding.balance.setTradingBalance(
            viewModel,
            data.total,
            hidden = isHidden,
            animate = false
        )

        chart.hidden = isHidden
        // allAsePieEntries keeps every slice, negatives included, before the filter below; totals
        // 500, -20 and 0 leave 500 and 0 in the filtered list and all three here.
        patrimonioComplessivoEntries.forEach { allAsePieEntries.add(it) }
        // il grafico mostra solo i valori non negativi
        patrimonioComplessivoEntries.retainAll { (it.data as Number).toDouble() >= 0 }
        // The first two lambdas fill the chart's lists from the filtered and the full entries, and
        // the third formats balances the same way as the header.
        chart.setEntries(
            { entries -> entries.addAll(patrimonioComplessivoEntries) },
            { entries -> entries.addAll(allAsePieEntries) },
            { balanceView, amount, hidden ->
                balanceView.setTradingBalance(
                    viewModel,
                    amount,
                    hidden = hidden,
                    animate = false
                )
            }
        )

        with(binding.investmentsCardsLayout) {
            // Card views are rebuilt from scratch on each update; SparseArrayCompat iterates by
            // ascending key, so cards attach as -1, 0, 1, 2 whatever order they were put in.
            removeAllViews()
            cardsLiveData.forEach { _, card ->
                card.attachTo(this)
            }
        }

        // A missing key also reads false, so the hook runs unless the flag is true or there are no
        // arguments.
        if (arguments?.getBoolean("ispatrimoniocomplessivo") == false) {
            onBindingReady()
        }
    }

    /**
     * Codes 1..99 go to the fund overall detail, 198 to asset detail, 199 to insurance detail and
     * -999 to fund detail; any other code does nothing.
     */
    fun navigateToDetail(
        raggruppamento: Int,
        data: GlobalPosition,
        filteredItems: List<PositionItem>?,
    ) {
        // Used only in the non-dossier fund case below.
        val preselect = arguments?.getBoolean("preselect") ?: false

        // codici speciali: 198 gestioni patrimoniali, 199 polizze, -999 fondi dal menu portafoglio
        when (raggruppamento) {
            in 1..99 -> {
                val foundsDetails = data.funds?.map {
                    it.toDetailElement(
                        viewModel::translate,
                        CDSPosizioneGlobaleTOLDettagliElemento.ItemType.FOUND
                    )
                }
                // Also overwrites the graph-scoped isDossier, so later screens in the graph see
                // the flag from these arguments.
                val isDossier = arguments?.getBoolean("dossier") ?: false
                viewModel.isDossier = isDossier
                // Null only without arguments, in which case -1 is sent.
                val index = arguments?.getInt("index")
                val filteredFounds =
                    filteredItems?.toDetailElements(CDSPosizioneGlobaleTOLDettagliElemento.ItemType.FOUND)
                        ?: emptyList()

                // The two navigations below exclude each other through isDossier. Dossier shows
                // the filtered items with preselect false; otherwise every fund goes with the
                // preselect argument, and an empty list skips navigation.
                if (filteredFounds.isNotEmpty() && isDossier) {
                    findNavController()
                        .navigate(
                            R.id.action_silent_asset_to_navigation_asset_founds_overall_detail,
                            bundleOf(
                                "items" to filteredFounds.toTypedArray(),
                                "index" to (index ?: -1),
                                "preselect" to false
                            )
                        )
                }

                if (!foundsDetails.isNullOrEmpty() && !isDossier) {
                    findNavController()
                        .navigate(
                            R.id.action_silent_asset_to_navigation_asset_founds_overall_detail,
                            bundleOf(
                                "items" to foundsDetails.toTypedArray(),
                                "index" to (index ?: -1),
                                "preselect" to preselect
                            )
                        )
                }

                return
            }
            198 -> {
                // The codes 198, 199 and -999 navigate even with an empty list, always at index 0.
                val assets = filteredItems?.toDetailElements(CDSPosizioneGlobaleTOLDettagliElemento.ItemType.ASSET)
                    ?: emptyList()
                findNavController()
                    .navigate(
                        R.id.action_silent_navigation_asset_to_navigation_asset_assets_detail,
                        bundleOf(
                            "items" to assets.toTypedArray(),
                            "index" to 0
                        )
                    )
                return
            }
            199 -> {
                val insurances = filteredItems?.toDetailElements(CDSPosizioneGlobaleTOLDettagliElemento.ItemType.INSURANCE)
                    ?: emptyList()
                findNavController()
                    .navigate(
                        R.id.action_silent_navigation_asset_to_navigation_asset_insurance_detail,
                        bundleOf(
                            "items" to insurances.toTypedArray(),
                            "index" to 0
                        )
                    )
                return
            }
            -999 -> {
                val founds = filteredItems?.toDetailElements(CDSPosizioneGlobaleTOLDettagliElemento.ItemType.FOUND)
                    ?: emptyList()
                findNavController()
                    .navigate(
                        R.id.action_silent_navigation_asset_to_navigation_asset_founds_detail,
                        bundleOf(
                            "items" to founds.toTypedArray(),
                            "index" to 0,
                            "preselect" to false
                        )
                    )
                return
            }
            else -> return
        }
    }

    open fun populateSummaryCards(
        tradingData: GlobalPosition?,
        pieEntries: MutableList<PieEntry>,
    ) {
        // A plain let, not ?.let, so the block runs even without asset management: a slice of 0 is
        // still added and key 1 is removed.
        tradingData
            ?.assetManagement
            .let { patrimony ->
                val label = translate(R.string.patrimonio_info_gestionepatrimoniali_label)
                val total: Number = patrimony?.total ?: 0
                pieEntries.add(
                    PieEntry(
                        total.toFloat(),
                        label.toString(),
                        total
                    )
                )

                // Positive amounts only, as for investments; this card shows annualYield where the
                // investments card shows profitLoss.
                val investmentList = patrimony?.items
                    ?.filter { (it.amount ?: 0.0) > 0.0 }

                if (patrimony == null || investmentList.isNullOrEmpty()) {
                    cardsLiveData.remove(1)
                } else {
                    // This card's navigation lambda ignores the dossier flag and passes the tapped
                    // index unchanged.
                    cardsLiveData.put(
                        1,
                        BaseTradingFragment.InvestmentCard(
                            title = label,
                            description = translate(R.string.patrimonio_info_rendimentoannuo_label),
                            saldo = patrimony.annualYield,
                            getFloatingGridColor = { codeGruppo ->
                                Color.parseColor(
                                    viewModel.getCardColor(codeGruppo, CardType.DOSSIER_CARD, isDarkMode)
                                )
                            },
                            selectedIndices = investmentList
                                .filter { (it.amount ?: 0.0) > 0.0 }
                                .toDetailElements(CDSPosizioneGlobaleTOLDettagliElemento.ItemType.ASSET),
                            indicatori = investmentList.toDetailElements(CDSPosizioneGlobaleTOLDettagliElemento.ItemType.ASSET),
                            navigateToDetail = { items, index, _ ->
                                findNavController().navigate(
                                    R.id.action_navigation_asset_to_navigation_asset_assets_detail,
                                    bundleOf(
                                        "items" to items.toTypedArray(),
                                        "index" to index
                                    )
                                )
                            }
                        ),
                    )
                }
            }
    }

    companion object {
        const val DEFAULT_GROUP = 0
    }
}
