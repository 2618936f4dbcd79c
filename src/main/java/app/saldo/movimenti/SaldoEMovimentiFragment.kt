/*
 * Shows an account's balance and movements: a card carousel at the top and a bottom sheet holding
 * the movement list, a filter button and an empty-list placeholder. Data flows one way, from
 * LiveData in a view model shared across the saldo_e_movimenti navigation graph into the views.
 * User actions flow back as view model calls or navigation. The activity-wide MainViewModel keeps
 * the last deal id, which is read by card scrolls and by exports. If a movement arrives in the
 * navigation args, the fragment only forwards it to the detail popup and skips its own setup.
 */
package app.saldo.movimenti

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.account.carousel.AccountCardViewHolder
import ca.cards.support.isDarkThemeOn
import app.extensions.toUiMovement
import app.ui.binding.FragmentSaldoEMovimentiBinding
import app.ui.binding.FragmentSaldoEMovimentiContentBinding
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.ui.fragment.util.showFile
import app.ui.fragment.util.writeBytesAsFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.saldomovimenti.SaldoEMovimentiViewModel
import it.torralin.hb3.evmera.ui.saldomovimenti.UiMovement
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.evmera.views.lastmovement.DealMovement
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import java.io.File
import ui.carousel.base.BaseCardCarousel

/**
 * Abstract base that receives carousel events through CardCarouselListener and row clicks through
 * MovementsAdapter.Listener; the layout comes from the superclass constructor.
 */
abstract class SaldoEMovimentiFragment : BaseSaldoEMovimentiFragment(R.layout.fragment_saldo_e_movimenti), BaseCardCarousel.CardCarouselListener, MovementsAdapter.Listener {

    private val args by navArgs<SaldoEMovimentiArgs>()

    /**
     * Scoped to the saldo_e_movimenti navigation graph, so the filter and detail destinations in
     * that graph share this same instance, including selectedMovement and the filter.
     */
    val viewModel: SaldoEMovimentiViewModel by navGraphViewModels(R.id.saldo_e_movimenti_navigation) { defaultViewModelProviderFactory }

    /**
     * Activity-scoped, so lastOffersTime survives navigation between fragments and is read again
     * when exporting.
     */
    val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Null until onViewCreated builds it; callers use safe calls because carousel callbacks and
     * LiveData updates go through it.
     */
    private var accountCardCarousel: AccountCardViewHolder? = null
    private lateinit var movementsAdapter: MovementsAdapter

    private lateinit var binding: FragmentSaldoEMovimentiBinding
    private lateinit var bottomSheetBinding: FragmentSaldoEMovimentiContentBinding

    /**
     * Read from the "deposito" argument in onCreate; it switches the deposit detail block, the
     * toolbar title and nothing else in this class.
     */
    var isDeposit: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passes whether the screen was opened from the menu, together with the statement function
        // type, so the main view model can load the matching acceptance message.
        mainViewModel.loadAcceptanceMessage(isFromMenu(), CDMessaggiFunctionType.ESTRATTOCONTOITALIA)
        // A missing arguments bundle or a missing key both give false.
        isDeposit =arguments?.getBoolean("deposito") ?:false

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // Deep-link case: the movement is stored in the shared view model and the detail popup
        // opens. The early return leaves binding and bottomSheetBinding uninitialised and
        // registers no observers.
        args.movement?.also {
            viewModel.selectedMovement.value = it
            findNavController().navigate(R.id.action_saldoEMovimentiFragment_to_saldo_e_movimenti_detailPop, null)
            return
        }

        binding = FragmentSaldoEMovimentiBinding.bind(view)

        if (isDeposit){
            binding.contoDepositoDetails.visibility= View.VISIBLE
        }

        // Inflated without attaching, because the root is later handed to the bottom sheet through
        // addContent rather than placed in this layout.
        bottomSheetBinding = FragmentSaldoEMovimentiContentBinding.inflate(layoutInflater, binding.root, false)

        setupToolbarAndSystemBackWithDefaultAction(if (isDeposit) viewModel.toDisplayText(getString(R.string.saldoemovimenti_conto_deposito_nav_title))else viewModel.toDisplayText(getString(R.string.saldoemovimenti_nav_title)))

        with(viewModel) {
            accountLive.observe(viewLifecycleOwner, Observer { account ->
                onAccountLoaded(account)
            })

            // These observers are registered before movementsAdapter is assigned further down.
            // LiveData delivers values only once the view lifecycle is started, which happens
            // after onViewCreated returns.
            movementsLive().observe(viewLifecycleOwner, Observer {
                movementsAdapter.submitList(it)
                updatePlaceholderListVisibility()
            })

            // Errors and loading states are routed to the activity's shared error handler.
            uiStateLive().observe(viewLifecycleOwner, requireActivity().handleError())

            offersLive.observe(viewLifecycleOwner, Observer { offers ->
                onOffersLoaded(offers)
            })

            placeholderLive.observe(viewLifecycleOwner, Observer { isPlaceholderVisible ->
                updatePlaceholder(isPlaceholderVisible)
            })

            filterLive.observe(viewLifecycleOwner, Observer { filter ->
                onFilterChanged(filter)
            })

            // Update Selected movement
            selectedMovement.observe(viewLifecycleOwner, Observer { it ->
                onSelectedMovementChanged(it)
            })

            // Init load
            initLoad()

        }
        // Colours the filter button: the section colour when the default filter is active, and the
        // highlight colour when the user has set a filter.
        viewModel.defaultFilterLive.observe(viewLifecycleOwner, Observer { isDefault ->
            bottomSheetBinding.filterMovement.background = requireContext().getDrawable(if (isDefault) R.color.bgSection else R.color.bgSetFilterIcon)
        })

        // Set before initLoad results are rendered, so the view model can pick theme-dependent
        // values.
        viewModel.isDarkTheme = requireContext().isDarkThemeOn()

        accountCardCarousel = AccountCardViewHolder(binding.accountCardCarousel, this, viewModel.toDisplayText(getString(R.string.saldoemovimenti_info_titolo_conto_di_valrenex)), true)

        binding.contoDepositoSaldoContabileLabel.text = viewModel.toDisplayText(getString(R.string.saldoemovimenti_conto_deposito_saldo_contabile))
        binding.contoDepositoInteressiLordiLabel.text = viewModel.toDisplayText(getString(R.string.saldoemovimenti_conto_deposito_interessi_lordi))
        binding.contoDepositoTassoInVigoreLabel.text = viewModel.toDisplayText(getString(R.string.saldoemovimenti_conto_deposito_tasso_in_vigore))
        binding.contoDepositoInteressiNettiLabel.text = viewModel.toDisplayText(getString(R.string.saldoemovimenti_conto_deposito_interessi_netti))

        bottomSheetBinding.movementsTitle.text = viewModel.toDisplayText(getString(R.string.saldoemovimenti_movimenti_title_key))
        bottomSheetBinding.placeholderTitle.text = viewModel.toDisplayText(getString(R.string.saldoemovimenti_placeholder_title_key))

        // The fragment passes itself as the adapter listener, so row clicks come back to
        // onMovementClicked.
        movementsAdapter = MovementsAdapter(this)

        // Normal and deposit accounts open different filter screens, chosen by the view model's
        // isDeposito flag.
        bottomSheetBinding.filterMovement.setOnClickListener {
            if (!viewModel.isDeposito)
                findNavController().gotoFilterSearch()
            else
                findNavController().openFilterSearchDep()
        }
        bottomSheetBinding.movementsRecycler.apply {
            adapter = movementsAdapter
        }

        val bottomSheet = findBottomSheet()

        bottomSheet.addContent(bottomSheetBinding.root)

        // Advancing the bottom sheet is delayed 100 ms, which lets the content added just above be
        // laid out first.
        binding.root.postDelayed({
            bottomSheet.next()
        }, 100)
    }
    /**
     * The previous lastOffersTime is passed with the new dealId, and only then is it replaced. A
     * scroll from deal 5 to deal 7 calls loadMovementsForDeal(5, 7) and leaves 7 stored.
     */
    override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
        viewModel.loadMovementsForDeal(mainViewModel.lastOffersTime, dealId)
        mainViewModel.lastOffersTime = dealId
    }

    /**
     * Works only for Account cards that carry details; any other selection does nothing.
     */
    override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {

        val account = accountCardCarousel?.selectedCard as Account?

        account?.details?.let {
            findNavController().navigate(R.id.account_card_details_fragment, bundleOf("account_details" to it), null)
        }
    }

    override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
        viewModel.loadMovementsForDeal(mainViewModel.lastOffersTime, dealId)
        mainViewModel.lastOffersTime = dealId
    }

    /**
     * Movements without an id, or not found in the loaded list by nativeId, are ignored, so a
     * detail screen never opens for a stale row.
     */
    override fun onMovementClicked(movement: DealMovement) {
        val movementId = movement.id ?: return

        val uiMovement = viewModel.movementsList?.movements?.find { it.nativeId == movementId }?.toUiMovement() ?: return
        viewModel.selectedMovement.value = uiMovement
        findNavController().navigate(R.id.action_saldoEMovimentiFragment_to_movement_detail_fragment, Bundle(), null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.downloadPDF) {
            // Exports for the last stored deal id, or -1 when none was stored. The bytes come back
            // through openShareDialog together with the same format string.
            viewModel.exportMovements(mainViewModel.lastOffersTime ?: -1L, ::openShareDialog, "PDF")
            return true
        } else if (item.itemId == R.id.downloadXLS) {
            viewModel.exportMovements(mainViewModel.lastOffersTime ?: -1L, ::openShareDialog, "XLS")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A null byte list shows nothing. "PDF" and "XLS" each choose their own writer and MIME type.
     * Any other format falls back to the temp .pdf file and application/pdf.
     */
    private fun openShareDialog(bytes: List<Byte>?, format: String) {

        bytes?.let {
            val theByteArray = it.toByteArray()
            val temp = File.createTempFile("temp", ".pdf")
            var file = temp
            var type = "application/pdf"

            when (format) {
                "PDF" -> {
                    file = writeBytesAsPdf(theByteArray, "temp")
                    type = "application/pdf"
                }
                "XLS" -> {
                    file = writeBytesAsFile(theByteArray, "temp", ".xls")
                    type = "application/vnd.ms-excel"
                }
            }

            requireActivity().showFile(
                file,
                type
            )
        }
    }

    private fun onAccountLoaded(accountData: Any?) {
        // Unwraps the untyped LiveData value as an Account before configuring the carousel.
        val account = accountData as Account?
        accountCardCarousel?.configure(account!!)
    }

    /**
     * A single changed movement triggers a full rebind of the list.
     */
    override fun onMovementsUpdated(movement: DealMovement) {
        movementsAdapter.notifyDataSetChanged()
    }

    /**
     * The filter argument is not read; the colour comes from viewModel.isDefaultFilter().
     */
    private fun onFilterChanged(filter: MovementsFilterList) {
        bottomSheetBinding.filterMovement.background = requireContext().getDrawable(if (viewModel.isDefaultFilter()) R.color.bgSection else R.color.bgSetFilterIcon)
    }

    /**
     * Clearing the selection, for example from a detail screen, pops the current back stack entry.
     */
    private fun onSelectedMovementChanged(selectedMovement: UiMovement?) {
        if (selectedMovement == null) {
            findNavController().popBackStack()
        }
    }

    private fun onOffersLoaded(offers: List<Any>) {
        accountCardCarousel?.configure(offers)
    }

    /**
     * The three placeholder views share one visibility flag. The subtitle tells an empty default
     * list apart from a list emptied by filters, based on isDefaultFilter().
     */
    private fun updatePlaceholder(visible: Boolean) {
        bottomSheetBinding.placeholderIcon.isVisible = visible
        bottomSheetBinding.placeholderTitle.isVisible = visible
        bottomSheetBinding.placeholderSubtitle.isVisible = visible

        val resourceId = if (viewModel.isDefaultFilter())
            R.string.saldoemovimenti_placeholder_content_key else R.string.saldoemovimenti_placeholder_content_filters_key

        bottomSheetBinding.placeholderSubtitle.text = viewModel.toDisplayText(getString(resourceId))
    }

    companion object

}
