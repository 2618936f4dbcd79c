/*
 * Shows a carousel of financing cards with a chart, a progressive selector and a bottom sheet of
 * installments, for the mortgage, loan or combined flow passed in the navigation arguments.
 * onViewCreated binds the views, stores the flow in the shared view model, translates labels,
 * registers observers and only then requests the data. Snapping or scrolling a card reports a
 * selection to the view model, and clicking a card opens the details screen with a bundle built
 * from view model state. The bottom sheet is sized twice: once when its content is added, and
 * again after a delay with the laid-out heights.
 */
package app.mortgage.ui

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import ca.cards.support.isDarkThemeOn
import app.cards.support.setBottomSheetSize
import app.ui.fragment.util.getDisplayMetrics
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.ui.binding.FragmentMortgageBinding
import app.ui.binding.MortgageBottomSheetViewBinding
import installmentlist.InstallmentAdapter
import ui.carousel.base.BaseCardCarousel.CardCarouselListener
import ui.carousel.financial.FinancialCardCarousel
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.mortgage.MortgageViewModel
import it.torralin.hb3.evmera.ui.mortgage.NavigationFlow
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import unnamed.MortgageStateObserver

abstract class MortgageFragment : BaseMortgageFragment(R.layout.fragment_mortgage), CardCarouselListener {

    /**
     * Scoped to the piano_mutui_navigation graph, so every destination in that graph shares one
     * instance for as long as the graph stays on the back stack.
     */
    override val viewModel: MortgageViewModel by navGraphViewModels(R.id.piano_mutui_navigation) {
        defaultViewModelProviderFactory
    }
    lateinit var binding: FragmentMortgageBinding
    /**
     * Inflated without attaching to the fragment root; its root view is handed to the
     * CDSBottomSheet by positionBottomSheet(true).
     */
    lateinit var bottomSheetBinding: MortgageBottomSheetViewBinding
    private val args: MortgageFragmentArgs by navArgs()
    lateinit var cardCarousel: FinancialCardCarousel

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMortgageBinding.bind(view)
        bottomSheetBinding = MortgageBottomSheetViewBinding.inflate(layoutInflater, binding.root, false)

        viewModel.isDarkMode =
            requireContext().isDarkThemeOn()

        // The flow has to be stored before the title and setupPlaceholder below, because both
        // switch on it.
        viewModel.flow = args.flow

        // The when covers all three NavigationFlow values, so it yields a key in every case, and
        // that key is then passed through the view model's translation.
        val title = when (viewModel.flow) {
            NavigationFlow.MORTGAGE -> "finanziamenti.navbar.mutuo"
            NavigationFlow.LOAN -> "finanziamenti.navbar.prestito"
            NavigationFlow.ALL -> "mutui_con_prestiti.nav.mutui_con_prestiti"
        }.let { viewModel.translate(it) }

        setupToolbarAndSystemBackWithDefaultAction(title)

        // Passing this as the listener routes the carousel's click, snap and scroll events to the
        // overrides below.
        cardCarousel = FinancialCardCarousel(binding.financialCardCarousel, this, "", false, 0)

        with(bottomSheetBinding) {
            listLabel.text = viewModel.translate(getString(R.string.finanziamenti_list_title))
            switchText.text = viewModel.translate(getString(R.string.finanziamenti_show_all_title))
            placeholderTitle.text = viewModel.translate(getString(R.string.finanziamenti_elencorate_placeholder_title))
            placeholderSubtitle.text = viewModel.translate(getString(R.string.finanziamenti_elencorate_placeholder_subtitle))
            rateList.adapter = InstallmentAdapter()
            switchView.setOnCheckedChangeListener(HistoricSwitchListener(this@MortgageFragment))
        }

        binding.progressiviLayout.hint = viewModel.translate(getString(R.string.finanziamenti_progressivo_frazionamento_label))

        setupPlaceholder()

        with(binding.loanChart) {
            setSituationLabel(viewModel.translate(getString(R.string.finanziamenti_chart_title)).toString())
            setPaidLabel(viewModel.translate(getString(R.string.finanziamenti_chart_left_title)).toString())
            setResidualLabel(viewModel.translate(getString(R.string.finanzimenti_chart_right_title)).toString())
            setTargetLabel(viewModel.translate(getString(R.string.finanziamenti_chart_center_title)).toString())
        }

        // The first pass adds the sheet content. The delayed call further down passes false, so it
        // only resizes and does not add the same view a second time.
        positionBottomSheet(true)

        // The observers are registered before the load request further down, so that request's
        // results reach them.
        observe(viewModel.chartData, ExtendetChartObserver(this))
        observeProperty(viewModel::loggedUser, UserBankReportObserver(this))
        observeProperty(viewModel::reports, LoanObserver(this))
        observe(viewModel.installments, ChartLoadingObserver(this))
        // One shared observer class; the index selects which update it handles
        observe(viewModel.uiState(), MortgageStateObserver(0, this))
        // Index 1 handles changes to the progressives property.
        observeProperty(viewModel::progressives, MortgageStateObserver(1, this))
        binding.apply {
            placeholder.btnMoreInfo.setOnClickListener(MoreInfoClickListener(this@MortgageFragment))
            progressiviDropDown.setOnClickListener(ProgressiviClickListener(this@MortgageFragment))
        }

        viewModel.getMortgageOrLoanOrMortgageWithLoans()

        // This waits 100 ms on the main looper, and positionBottomSheet waits another 100 ms. The
        // resize therefore reads view heights about 200 ms after onViewCreated.
        android.os.Handler(Looper.getMainLooper()).postDelayed({
            positionBottomSheet(false)
        }, 100)
    }

    /**
     * A null dealId is sent as -1. progressiveId comes from the view model's selectedDealIndex
     * rather than from position, while both descriptions are looked up by position and fall back
     * to an empty string. The flow is sent as its enum name.
     */
    override fun onCardClick(
        position: Int,
        dealId: Long?,
        cardType: CardType,
    ) {
        findNavController().navigate(
            R.id.action_navigate_mortgage_fragment_to_mortage_details_fragment,
            Bundle().apply {
                putLong("reportCode", dealId ?: -1L)
                putInt("progressiveId", viewModel.selectedDealIndex)
                putString("intestatario", viewModel.deals?.get(position)?.descriptions?.manualDescription ?: "")
                putString("alias", viewModel.deals?.get(position)?.descriptions?.technicalDescription ?: "")
                putString("flow", viewModel.flow.name)
            },
            null,
        )
    }

    /**
     * Reads the previous id in selectDeal first and only then stores the new id and index.
     * Swapping these steps would pass the new id twice.
     */
    override fun onCardSnapped(
        position: Int,
        dealId: Long?,
        cardType: CardType,
    ) {
        selectDeal(dealId)
        viewModel.selectedDealId = dealId
        viewModel.setSelectedCardIndex(position)
    }

    override fun onCardScrolled(
        position: Int,
        dealId: Long?,
        cardType: CardType
    ) {
        selectDeal(dealId)
        viewModel.selectedDealId = dealId
        viewModel.setSelectedCardIndex(position)
    }

    /**
     * The first argument is still the previously stored selection, because callers update
     * selectedDealId after this call. A null dealId does nothing and shows no loading state.
     */
    fun selectDeal(dealId: Long?) {
        dealId?.let {
            showLoading()
            viewModel.submitSelection(
                viewModel.selectedDealId,
                it
            )
        }
    }

    /**
     * The checked state of the bottom sheet switch is passed along, so the request follows that
     * toggle. A null dealId skips both loading and the request.
     */
    fun loadInstallments(dealId: Long?, position: Int) {
        dealId?.let {
            showLoading()
            viewModel.getInstallments(position, it, bottomSheetBinding.switchView.isChecked)
        }
    }

    /**
     * Open for overriding, and it ends in the abstract applyPlaceholderImage hook so subclasses
     * can adjust the image after the flow-based defaults.
     */
    open fun setupPlaceholder() {
        with(binding.placeholder) {
            when (viewModel.flow) {
                NavigationFlow.MORTGAGE -> {
                    placeholderImage.setImageResource(R.drawable.mortgage_not_found)
                    placeholderTitle.text = getLabel(R.string.mortgage_placeholder_title)
                    placeholderSubtitle.text = getLabel(R.string.mortgage_placeholder_subtitle)
                }
                NavigationFlow.LOAN, NavigationFlow.ALL -> {
                    placeholderImage.setImageResource(R.drawable.loan_not_found)
                    placeholderTitle.text = getLabel(R.string.loan_placeholder_title)
                    placeholderSubtitle.text = getLabel(R.string.loan_placeholder_subtitle)
                }
            }
            btnMoreInfo.text = getLabel(R.string.placeholder_more_info)
        }
        applyPlaceholderImage()
    }

    abstract fun applyPlaceholderImage()

    /**
     * Uses GONE rather than INVISIBLE, so the hidden placeholder takes no space in the sheet.
     */
    fun MortgageBottomSheetViewBinding.setPlaceholderVisible(isVisible: Boolean) {
        placeholderIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
        placeholderTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
        placeholderSubtitle.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The sheet gets the root height minus the chart, the selector, the card height and a title
     * allowance. For example, 2000 − 600 − 150 − 400 − 144 = 706 px, floored at the size35
     * dimension and truncated to Int. The maximum is 75% of the display height, such as 1800 for
     * 2400 px. If no CDSBottomSheet child exists, nothing happens.
     */
    fun positionBottomSheet(custom: Boolean) {
        binding.root.postDelayed({
            binding.run {
                val rootHeight = root.height
                val sheetFragment =
                    childFragmentManager.fragments.firstOrNull { it is CDSBottomSheet } as CDSBottomSheet?
                sheetFragment?.run {
                    if (custom) addContent(bottomSheetBinding.root)
                    val chartHeight = loanChart.height
                    val progressiviHeight = progressiviLayout.height
                    val cardsHeight = resources.getDimension(R.dimen.item_card_height)
                    val titleHeight = resources.getDimension(R.dimen.size48)
                    // The sheet takes the space left below chart, selector and cards, but never less than the minimum
                    setBottomSheetSize(
                        newHeight = (rootHeight - chartHeight - progressiviHeight - cardsHeight - titleHeight).let {
                            val minHeight =
                                sheetFragment.resources.getDimension(R.dimen.size35).toInt()
                            when {
                                it < minHeight -> minHeight
                                else -> it.toInt()
                            }
                        },
                        maxHeight = (sheetFragment.getDisplayMetrics().heightPixels * 0.75).toInt(),
                        isModal = false)
                }
            }
        }, 100)
    }

    /**
     * The switch and the list become INVISIBLE, so they keep their layout space while the loading
     * frame covers them. The placeholder becomes GONE.
     */
    fun showLoading() {
        with(bottomSheetBinding) {
            loadingLayout.loadingFrameLayout.visibility = View.VISIBLE
            switchText.visibility = View.INVISIBLE
            switchView.visibility = View.INVISIBLE
            rateList.visibility = View.INVISIBLE
            setPlaceholderVisible(false)
        }
    }

}
