/*
 * Runs a RAV payment form where the user enters a code, an amount and an execution date, and picks
 * a debit account from a card carousel. The form's data lives in a FormRavViewModel scoped to the
 * rav navigation graph. The chosen account id is also written to the activity-scoped
 * MainViewModel, and the carousel and validateAmount read it back from there. onCreate may offer,
 * through a snackbar, to restore the last saved RAV. onViewCreated then binds the views, attaches
 * observers and listeners, fills the fields from the view model and, on first creation only,
 * applies a RAV code passed as a navigation argument.
 */
package it.torralin.hb3.evmera.ui.rav

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import kotlinx.coroutines.launch
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import app.account.carousel.AccountCardViewHolder
import app.data.repositories.DateUtils.formatDate
import app.ui.binding.RavFormBinding
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.list.InfoTooltip
import ca.cards.support.AppUiHelpers
import ui.carousel.base.BaseCardCarousel
import app.ui.rav.form.AccountsObserver
import app.ui.rav.form.AmountEditorActionListener
import app.ui.rav.form.AmountTextWatcher
import app.ui.fragment.BaseFragment
import app.ui.rav.form.ExecutionDateClickListener
import app.ui.rav.form.FormRavFragmentArgs
import app.ui.rav.form.LoadingObserver
import app.ui.rav.form.RavCodeTextWatcher
import unnamed.FormRavClickListener
import unnamed.IndexedObserver
import unnamed.RavCodeFocusListener
import unnamed.RavNavigationObserver

class FormRavFragment : BaseFragment(R.layout.fragment_form_rav), BaseCardCarousel.CardCarouselListener {
    /**
     * Scoped to the rav graph, so every destination in that graph shares this instance, and it
     * stays alive while the graph is on the back stack.
     */
    override val viewModel: FormRavViewModel by navGraphViewModels(R.id.rav) { defaultViewModelProviderFactory }

    private val mainViewModel: MainViewModel by activityViewModels()

    private val args: FormRavFragmentArgs by navArgs()

    /**
     * True only when onCreate ran without saved state; onViewCreated resets it, so a recreated
     * view never overwrites the user's edits with the argument again.
     */
    private var applyCodeArg = false


    /**
     * Assigned in onViewCreated; reading it earlier, for example from a carousel callback, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RavFormBinding

    /**
     * Null until onViewCreated builds it, which is why onCardClick reaches it through a safe call.
     */
    var accountPicker: AccountCardViewHolder? = null


    /**
     * Copies the view model's rav into the inputs, with the amount passed through AmountFormatter
     * and the date through formatDate.
     */
    private fun populateFields() {
        binding.textinputCodeRav.setText(viewModel.rav.billNumber) // RAV code
        binding.textinputAmountRav.setText(AmountFormatter.format(viewModel.rav.amount)) // Amount
        binding.textinputExecutionDate.setText(formatDate(viewModel.rav.dueDate)) // Date
    }

    /**
     * Records the new account in both view models but, unlike onCardScrolled, does not call
     * onAccountChanged or re-check the amount.
     */
    override fun onCardSnapped(index: Int, dealId: Long?, cardType: CardType) {
        viewModel.setDealId(dealId)
        mainViewModel.lastBonificoSoftTime = dealId
    }

    override fun onCardScrolled(index: Int, dealId: Long?, cardType: CardType) {
        viewModel.setDealId(dealId)
        viewModel.onAccountChanged()
        mainViewModel.lastBonificoSoftTime = dealId
        // Re-check the entered amount against the newly selected account
        val amount = binding.textinputAmountRav.text?.toString()?.trim()
        if (!amount.isNullOrBlank()) {
            validateAmount(AppUiHelpers.parseAmount(amount.replace(",", ".")) ?: 0.0)
        }
    }

    override fun onCardClick(index: Int, dealId: Long?, cardType: CardType) {
        (accountPicker?.selectedCard as Account?)?.details?.let {
            findNavController().navigate(
                R.id.action_navigate_rav_form_to_account_card_detail, bundleOf(
                    Pair("account_details",
                        it),
                    Pair("navDaRispFondi", false))
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCodeArg = savedInstanceState == null
        // Trova l'ultimo RAV salvato, se esiste
        val lastRav = viewModel.lastRav
        // The snackbar stays until acted on. Its primary action swaps in the saved RAV, refreshes,
        // and then always clears lastRav. The dismiss action only hides the snackbar and leaves
        // lastRav set.
        if (lastRav != null) {
            mainViewModel.showMessage(
                SnackbarMessage(messageIconId = R.drawable.ic_resume,
                    messageText = viewModel.localize(getString(R.string.bonifico_autosave_message_label)),
                    actionText = viewModel.localize(getString(R.string.bonifico_autosave_action_label)),
                    actionIconId = R.drawable.ic_close_edit,
                    duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION,
                    primaryAction = {
                        viewModel.lastRav?.let {
                            viewModel.rav = it
                            viewModel.refresh()
                        }
                        viewModel.lastRav = null
                    },
                    dismissAction = {
                        mainViewModel.snackbarHandler.dismiss()
                    })
            )
        }
        // No UI elements like buttons or TextViews here
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = RavFormBinding.bind(view)


        // Listening errori generici
        viewModel.uiState().observe(viewLifecycleOwner, requireActivity().handleError())

        setupToolbarAndSystemBackWithAction(
            viewModel.localize(getString(R.string.rav_camera_titolo_nav))) {
            // Back from the toolbar or the system goes to the navigation root, not to the previous
            // destination.
            goBackToNavigationRoot()
        }

        // Launched in viewModelScope, so loading continues even if this view is destroyed before
        // it finishes.
        viewModel.viewModelScope.launch {
            viewModel.loadRav()
        }

        // The same observer class serves both flowEvents and ravFlowLive; the index passed in
        // tells the two streams apart.
        viewModel.flowEvents().observe(viewLifecycleOwner, IndexedObserver(0, this))


        viewModel.accountsStateLive.observe(viewLifecycleOwner, AccountsObserver(this))


        viewModel.ravFlowLive.observe(viewLifecycleOwner, IndexedObserver(1, this))

        viewModel.loadingEvent.observe(viewLifecycleOwner, LoadingObserver(this))

        AppUiHelpers.addCurrencyFormatterTextWatcher(
            binding.textinputAmountRav,
            viewModel.currencyCode()
        )
        // Runs before RavCodeTextWatcher and AmountTextWatcher are added further down, so filling
        // the fields here does not trigger those watchers.
        populateFields()

        // The carousel reports snaps, scrolls and clicks back to this fragment through
        // CardCarouselListener.
        accountPicker = AccountCardViewHolder(
            binding.accountCardCarousel,
            this,
            viewModel.localize(getString(R.string.rav_form_conto_di_valrenex_label)),
            true
        )


        binding.ravTitoloForm.apply {
            text = viewModel.localize(getString(R.string.rav_form_titolo_form))
        }

        binding.ravArchivio.apply {
            text = viewModel.localize(getString(R.string.rav_form_archivio_btn))
        }


        binding.codeRav.hint = viewModel.localize(getString(R.string.rav_form_codice_rav_placeholder))

        binding.amountRav.hint = viewModel.localize(getString(R.string.rav_form_importo_placeholder))

        binding.executionDate.hint = viewModel.localize(getString(R.string.rav_form_data_esecuzione_placeholder))

        binding.buttonNext.text = viewModel.localize(getString(R.string.rav_form_avanti_btn))


        val infoTooltip = InfoTooltip(requireContext(),
            viewModel.localize(getString(R.string.rav_form_codice_rav_tooltip)))
        AppUiHelpers.setupEndIconClick(infoTooltip, binding.codeRav)

        // One listener class handles the camera, next and archive buttons, which are told apart by
        // indices 0, 1 and 2.
        binding.buttonCam.setOnClickListener(FormRavClickListener(0, this))

        binding.buttonNext.setOnClickListener(FormRavClickListener(1, this))


        binding.textinputCodeRav.addTextChangedListener(RavCodeTextWatcher(this))

        // The code field uses focus-listener index 0 and the amount field uses index 1.
        binding.textinputCodeRav.setOnFocusChangeListener(RavCodeFocusListener(0, binding, this))

        binding.textinputAmountRav.addTextChangedListener(AmountTextWatcher(this))

        binding.textinputAmountRav.setOnFocusChangeListener(RavCodeFocusListener(1, binding, this))



        binding.executionDate.editText?.setOnClickListener(ExecutionDateClickListener(binding, this))

        binding.textinputAmountRav.setOnEditorActionListener(AmountEditorActionListener(binding))

        binding.ravArchivio.setOnClickListener(FormRavClickListener(2, this))

        // Populate carousel with available accounts
        viewModel.accountsStateLive.value?.let {
            // Applies only when accounts are already loaded, as on a recreated view. selectedId is
            // set before setCards. When the value is still null, the cards come later through
            // AccountsObserver.
            accountPicker?.selectedId = mainViewModel.lastBonificoSoftTime
            accountPicker?.setCards(it)
        }

        viewModel.errorEventLive.observe(viewLifecycleOwner, RavNavigationObserver(0, this))

        viewModel.resetEventLive.observe(viewLifecycleOwner, RavNavigationObserver(1, this))

        // Runs after populateFields, so a code passed in the navigation arguments overrides the
        // one restored from the view model, only the first time the fragment is created.
        if (applyCodeArg) {
            applyCodeArg = false
            // Runs after populateFields, so this text replaces the restored code;
            // RavCodeTextWatcher is already attached and sees the change.
            args.codeRav?.let {
                viewModel.setDescription(it)
                binding.textinputCodeRav.setText(it)
            }
        }
    }


    /**
     * Only the 0.01 minimum decides the result. For example, 0.005 sets the localized
     * minimum-amount error and returns false, while 0.01 clears the error and returns true.
     */
    fun validateAmount(rav: Double): Boolean {
        val accountId = mainViewModel.lastBonificoSoftTime
        val availableBalance = viewModel.ravData.value?.accounts?.find {
            it.profiloRapporto?.id == accountId
        }?.saldo?.saldoDisponibile?.toDouble() ?: 0.0
        val amountError = if (rav < 0.01) viewModel.localize(getString(R.string.rav_form_importo_errore_importominimo)) else null
        binding.amountRav.error = amountError

        return binding.amountRav.error == null
    }

    companion object {
        const val requestCode = 0
        const val defaultCode = 0
    }
}
