/*
 * Drives the MAV payment form: it fills the code, amount and execution-date fields from the view
 * model's draft and keeps them in sync. It also tracks the account picked in a card carousel and
 * sends the user to the scanner, archive, confirmation or error screens. The form state lives in a
 * view model scoped to the mav navigation graph, so every screen in that graph shares it, while
 * the chosen deal id is also kept in the activity-wide view model. Most user actions save the
 * local draft first and then validate or navigate.
 */
package it.torralin.hb3.evmera.ui.mav

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.account.carousel.AccountCardViewHolder
import app.data.repositories.DateUtils
import app.mav.coroutines.AmountEditorActionListener
import app.mav.coroutines.AmountTextWatcher
import app.mav.coroutines.CodeTextWatcher
import app.mav.coroutines.CoroutineUtils
import app.mav.coroutines.ExecutionDateClickListener
import app.mav.coroutines.FormMavArgs
import app.ui.binding.FormMavBinding
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.list.InfoTooltip
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import kotlinx.coroutines.launch
import ui.carousel.base.BaseCardCarousel

class FormMavFragment : CoroutineUtils(R.layout.fragment_form_mav), BaseCardCarousel.CardCarouselListener {
    override val viewModel: FormMavViewModel by navGraphViewModels(R.id.mav) { defaultViewModelProviderFactory }

    val mainViewModel: MainViewModel by activityViewModels()

    val args: FormMavArgs by navArgs()
    var accountCardCarousel: AccountCardViewHolder? = null
    lateinit var binding: FormMavBinding

    /**
     * Copies the draft in viewModel.uiMav into the three inputs; the date field is set to an empty
     * string when there is no payment data or due date, so stale text is cleared.
     */
    fun populateFields() {
        binding.textinputCodeMav.setText(viewModel.uiMav.numeroBollettino)
        binding.textinputAmountMav.setText(
            AmountFormatter.format(viewModel.uiMav.importo),
        )
        binding.textinputExecutionDate.setText(viewModel.uiMav.uiPaymentData?.dataScadenza?.let { DateUtils.formatDate(it) } ?: "")
    }

    /**
     * Navigates only when the carousel has a selected card with details; the card's position and
     * type are not used.
     */
    override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {
        accountCardCarousel?.selectedCard?.details?.let {
            findNavController().navigate(
                R.id.action_navigate_mav_form_to_account_card_detail,
                bundleOf(
                    "account_details" to it,
                    "navDaRispFondi" to false
                )
            )
        }
    }

    /**
     * Besides recording the deal id in both view models and saving the draft, this re-checks any
     * typed amount against the newly shown account. Commas become dots before parsing, so "12,50"
     * is passed on as "12.50".
     */
    override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
        viewModel.setDealId(dealId)
        viewModel.saveBozzaLocale()
        mainViewModel.lastOffersTime = dealId
        val importo = binding.textinputAmountMav.text?.toString()?.trim()
        if (!importo.isNullOrBlank()) {
            val parsedValue = AppUiHelpers.toFormattedDouble(importo.replace(",", "."))
            validateAmount(parsedValue)
        }
    }

    /**
     * Unlike scrolling, snapping only records the deal id, with no draft save or amount check.
     */
    override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
        viewModel.setDealId(dealId)
        mainViewModel.lastOffersTime = dealId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Offer to resume the autosaved MAV draft
        viewModel.previousMav?.let {
            mainViewModel.showMessage(
                SnackbarMessage(
                    R.drawable.ic_resume,
                    viewModel.translate(getString(R.string.bonifico_autosave_message_label)),
                    viewModel.translate(getString(R.string.bonifico_autosave_action_label)),
                    R.drawable.ic_close_edit,
                    CDSFadingSnackbarDuration.INDEFINITE_DURATION,
                    {
                        viewModel.previousMav?.let { mav ->
                            viewModel.uiMav = mav
                            viewModel.refreshTrigger.value = Unit
                            viewModel.mavUpdateTrigger.value = Unit
                        }
                        viewModel.previousMav = null
                    },
                    {
                        mainViewModel.snackbarHandler.reset()
                    }
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every step below reads binding, so it must be assigned first.
        binding = FormMavBinding.bind(view)

        setupToolbarAndSystemBackWithAction(
            this,
            viewModel.translate(getString(R.string.mav_camera_titolo_nav))
        ) {
            goBackToNavigationRoot()
        }

        viewModel.uiStateLiveData().observe(viewLifecycleOwner, handleError(requireActivity()))

        // Runs in the view model's scope, so the request is not cancelled when this view is
        // destroyed.
        viewModel.viewModelScope.launch {
            viewModel.getParameters()
        }
        viewModel.detailsLiveData().observe(viewLifecycleOwner) { dettagli ->
            viewModel.mavDetails = dettagli
        }
        viewModel.accounts.observe(viewLifecycleOwner) { items ->
            accountCardCarousel?.applyState(items)
        }
        viewModel.switchedMav.observe(viewLifecycleOwner) { mavDetails ->
            binding.buttonNext.isEnabled = mavDetails
        }
        // Merges the refreshed data into the view model before repainting, so populateFields reads
        // the updated uiMav.
        viewModel.refresh.observe(viewLifecycleOwner) { data ->
            viewModel.updateMavDetails(data)
            populateFields()
        }

        // Attached before populateFields, so the amount set there also passes through the currency
        // formatter, because text watchers fire on setText.
        AppUiHelpers.addCurrencyFormatterTextWatcher(binding.textinputAmountMav, viewModel.currencyFormat())
        populateFields()

        accountCardCarousel = AccountCardViewHolder(
            binding.accountCardCarousel,
            this, viewModel.translate(getString(R.string.mav_form_conto_di_valrenex_label)),
            true)

        binding.apply {
            mavDatiMav.text = viewModel.translate(getString(R.string.mav_form_titolo_form))
            mavArchivio.text = viewModel.translate(getString(R.string.mav_form_archivio_btn))
            codeMav.hint = viewModel.translate(getString(R.string.mav_form_codice_mav_placeholder))
            amountMav.hint = viewModel.translate(getString(R.string.mav_form_importo_placeholder))
            executionDate.hint = viewModel.translate(getString(R.string.mav_form_data_esecuzione_placeholder))
            buttonNext.text = viewModel.translate(getString(R.string.mav_form_avanti_btn))
        }
        val tooltip = InfoTooltip(requireContext(), viewModel.translate(getString(R.string.mav_form_codice_mav_tooltip)))
        AppUiHelpers.setupEndIconClick(tooltip, binding.codeMav)

        binding.buttonCam.setOnClickListener {
            findNavController().navigate(R.id.action_navigate_mav_form_to_code_scanner)
        }
        // The draft is saved even when the checks below stop navigation. A blank code, or an
        // amount field still showing an error from validateAmount, blocks the request.
        binding.buttonNext.setOnClickListener {
            viewModel.saveBozzaLocale()
            if (binding.textinputCodeMav.text.isNullOrBlank() || binding.amountMav.error != null) {
                return@setOnClickListener
            }
            viewModel.viewModelScope.launch {
                // The details are stored before the added check, so they are kept even if the
                // fragment has left the screen by the time the callback runs.
                viewModel.getMav { mavDetails ->
                    viewModel.mavDetails = mavDetails

                    if (!isAdded || view == null) return@getMav
                    findNavController().navigate(R.id.action_navigate_mav_form_to_conferma)
                }
            }
        }
        binding.textinputCodeMav.addTextChangedListener(CodeTextWatcher(this))

        // Leaving either the code field or the amount field saves the draft and runs the view
        // model's validation on this fragment.
        binding.textinputCodeMav.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.saveBozzaLocale()
                viewModel.validate(this)
            }
        }

        binding.textinputAmountMav.addTextChangedListener(AmountTextWatcher(this))

        binding.textinputAmountMav.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.saveBozzaLocale()
                viewModel.validate(this)
            }
        }

        binding.executionDate.editText?.setOnClickListener(ExecutionDateClickListener(binding,this))

        binding.textinputAmountMav.setOnEditorActionListener(AmountEditorActionListener(binding))

        binding.mavArchivio.setOnClickListener {
            findNavController().navigate(R.id.action_navigate_mav_form_to_elenco)
        }

        // The accounts observer only fires once the view is started, so any accounts already
        // loaded are applied now, with the last deal id preselected.
        viewModel.accounts.value?.let {
            accountCardCarousel?.selectedId = mainViewModel.lastOffersTime
            accountCardCarousel?.applyState(it)
        }

        viewModel.error.observe(viewLifecycleOwner) {
            AppUiHelpers.closeKeyboard(binding.root)
            // The code currently typed is passed to the error screen as its argument.
            val action = FormMavFragmentDirections.actionNavigateMavConnectionError(binding.textinputCodeMav.text.toString())

            findNavController().navigate(action)
        }
        viewModel.reset.observe(viewLifecycleOwner) {
            viewModel.resetState()
        }

        // A code from the navigation arguments is stored in the view model before it is written to
        // the field. That write also triggers the code watcher.
        if (args.mavCode != null) {
            viewModel.setCausale(args.mavCode.toString())
            binding.textinputCodeMav.setText(args.mavCode)
        }
    }

    fun validateAmount(value: Double): Boolean {
        // Available balance of the selected account; not used as an upper limit
        val currentAvailableBalance = viewModel.mavDetails?.accountStatements?.firstOrNull { it.profiloRapporto?.id == mainViewModel.lastOffersTime}?.saldo?.saldoDisponibile
        // Only a lower bound applies: 0.005 gets the minimum-amount error, and 0.01 passes. The
        // return value is true exactly when the field shows no error.
        binding.amountMav.error = if (value < 0.01) viewModel.translate(getString(R.string.mav_form_importo_errore_importominimo)) else null
        return binding.amountMav.error == null
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val REQUEST_CODE = 1
    }
}
