/*
 * Runs a phone top-up form: the user picks a debit account from a card carousel, enters or picks a
 * phone number, and chooses an operator and an amount, then the view model submits the recharge.
 * onCreate reads the navigation arguments first and may prefill the form, refresh it, or jump
 * straight to the summary screen. onViewCreated then sets the translated labels, wires the input
 * and button listeners, and attaches observers that redraw the form from the view model's
 * LiveData. Form state sits in a view model scoped to the navigation graph. The selected account
 * id is also mirrored into the activity-scoped MainViewModel.
 */
package it.torralin.hb3.evmera.ui.ricaricacellulare

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ca.cards.support.AppUiHelpers
import app.account.carousel.AccountCardViewHolder
import app.amount.cards.Amount
import app.ui.binding.FragmentRicaricaCellulareBinding
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.ui.azionirapide.TipologiaAzioneRapida
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import kotlinx.coroutines.launch
import app.shared.core.evmera.ui.screens.AccountsObserver
import app.shared.core.evmera.ui.screens.AmountsObserver
import app.ui.fragment.BaseFragment
import app.shared.core.evmera.ui.screens.ContactDeleteListener
import app.shared.core.evmera.ui.screens.OperatorsObserver
import app.shared.core.evmera.ui.screens.VisibilityObserver
import ui.carousel.base.BaseCardCarousel
import unnamed.RicaricaButtonObserver

class RicaricaCellulareFragment : BaseFragment(R.layout.fragment_ricarica_cellulare),
    BaseCardCarousel.CardCarouselListener {

    companion object {
        const val defaultPosition = 0
    }

    lateinit var binding: FragmentRicaricaCellulareBinding

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Stays null until onViewCreated builds it, so a card click that arrives earlier does nothing.
     */
    var accountCarouselHelper: AccountCardViewHolder? = null
    /**
     * Scoped to the ricarica_cellulare_navigation graph, so every destination in that graph, the
     * summary screens included, sees the same uiRicarica, phone and account selection.
     */
    override val viewModel: RicaricaCellulareViewModel by navGraphViewModels(R.id.ricarica_cellulare_navigation) {
        defaultViewModelProviderFactory
    }

    /**
     * Opens the account details screen for the selected carousel card. It navigates only when that
     * card is an Account with non-null details.
     */
    override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {
        accountCarouselHelper?.let {
            val account = it.selectedCard as Account?
            account?.details?.also { accountDetails ->
                val data = Bundle()
                data.putSerializable("account_details", accountDetails)
                data.putBoolean("navDaRispFondi", false)
                NavHostFragment.findNavController(this)
                    .navigate(
                        R.id.action_navigate_to_account_card_details_fragment,
                        data
                    )
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passes whether the screen was opened from the menu and the function type, so
        // MainViewModel can load the matching acceptance message.
        mainViewModel.loadAcceptanceMessage(isFromMenu, CDMessaggiFunctionType.RICARICACELLULARE)

        val navData =
            arguments?.get(getString(R.string.dispositiveModel)) as UiRicaricaCellulare?
        val navAction =
            CDContextActionType.values()[arguments?.getInt(getString(R.string.dispositiveAction))
                ?: 0]
        // Restores the account selection kept in the activity-scoped MainViewModel, so the
        // carousel choice survives leaving and re-entering this graph.
        viewModel.selectedAccountId = mainViewModel.lastOffersTime
        // The action is acted on only when a UiRicaricaCellulare model came with the navigation.
        // Without one, the form starts from the view model's current state.
        navData?.also {
            viewModel.uiRicarica = navData
            when (navAction) {
                // DETAILS and AUTHORIZE skip the form and open the summary straight away, passing
                // the matching navType. EDIT copies the model into the form fields, REPEAT reloads
                // configuration in a coroutine, and any other action leaves the form as is.
                CDContextActionType.DETAILS -> NavHostFragment.findNavController(this).navigate(
                    R.id.action_silent_to_ricarica_cellulare_summary,
                    bundleOf("navType" to RicaricaCellulareNavType.DETAILS)
                )
                CDContextActionType.AUTHORIZE -> NavHostFragment.findNavController(this).navigate(
                    R.id.action_silent_to_ricarica_cellulare_summary,
                    bundleOf("navType" to RicaricaCellulareNavType.AUTHORIZE)
                )
                CDContextActionType.EDIT -> viewModel.populateFromUiState()
                CDContextActionType.REPEAT -> viewModel.viewModelScope.launch {
                    viewModel.refreshConfiguration()
                }
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before any binding access below, because binding is lateinit and reading it
        // earlier throws.
        binding = FragmentRicaricaCellulareBinding.bind(view)

        setupToolbarAndSystemBackWithAction(
            this,
            viewModel.translate(getString(R.string.ricarica_cellulare_titolo_nav))
        ) { goBackToNavigationRoot() }

        viewModel.isProcessing = AppUiHelpers.isDarkThemeOn(requireContext())

        binding.phoneNumberTitle.text =
            viewModel.translate(getString(R.string.ricaricacellulare_info_titolo_dati_ricarica_telefonica))
        binding.buttonArchivio.text =
            viewModel.translate(getString(R.string.ricaricacellulare_form_archivio_btn))
        binding.phoneNumberInput.hint =
            viewModel.translate(getString(R.string.ricaricacellulare_form_titolo_numero_di_telefono))
        binding.operatorTitle.text =
            viewModel.translate(getString(R.string.ricaricacellulare_info_titolo_operatore))
        binding.amountTitle.text =
            viewModel.translate(getString(R.string.ricaricacellulare_info_titolo_importo))
        binding.buttonNext.text =
            viewModel.translate(getString(R.string.ricaricacellulare_form_avanti_btn))
        accountCarouselHelper = AccountCardViewHolder(
            binding.accountCardCarousel,
            this,
            viewModel.translate(getString(R.string.ricaricacellulare_info_titolo_conto_di_valrenex)),
            true
        )

        // The phone text watcher is added before setText, so the restored number passes through
        // it. Any error left on the field is then cleared.
        binding.phoneNumberInput.editText?.apply {
            AppUiHelpers.addPhoneNumberTextWatcher(this)
            setText(viewModel.uiRicarica.numeroCellulare)
            if (binding.phoneNumberInput.error != null) {
                binding.phoneNumberInput.error = null
            }

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Numbers starting with "+39" may grow to 16 characters, and all others stop
                    // at 12. A LengthFilter only limits later edits and does not trim text already
                    // present, so switching from "+39..." to a local number keeps the longer text
                    // until the user edits it. Each change is forwarded to the view model, and any
                    // validation error is cleared.
                    this@apply.filters =
                        if (s != null && s.startsWith("+39")) { 
                            arrayOf(InputFilter.LengthFilter(16))
                        } else {
                            arrayOf(InputFilter.LengthFilter(12))
                        }
                    viewModel.onPhoneChanged("$s")
                    if (binding.phoneNumberInput.error != null) {
                        binding.phoneNumberInput.error = null
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        // The end icon opens the contacts flow and asks it to load device contacts. Its choice
        // comes back through the "contact-request" result below.
        binding.phoneNumberInput.setEndIconOnClickListener {
            findNavController().navigate(
                R.id.action_navigate_to_contacts_navigation,
                bundleOf("loadLocalContacts" to true)
            )
        }
        // Opens the saved quick-action archive filtered to this operation type.
        binding.buttonArchivio.setOnClickListener {
            findNavController().navigate(
                R.id.azioni_rapide,
                bundleOf("tipologia" to TipologiaAzioneRapida.RICARICA_CELLULARE)
            )
        }

        // Handles the contact picked in the contacts flow. A number the view model rejects is
        // reformatted for the IT region before it is stored.
        setFragmentResultListener("contact-request") { _, bundle ->
            val name = bundle.getString("name")
            val phone = bundle.getString("phone").let { number ->
                // numbers that do not pass validation are formatted for the Italian region
                if (number != null && viewModel.phoneValidationUseCase.isValid(number)) number else
                    PhoneNumberUtils.formatNumber(number, "IT")
            }
            // The contact replaces the text field: the input is hidden and a read-only "number
            // (name)" line is shown. ContactDeleteListener is attached to undo this.
            binding.phoneNumberInput.visibility = View.INVISIBLE
            binding.contactInfoLayout.visibility = View.VISIBLE
            viewModel.onPhoneChanged(phone)

            binding.contactInfoTitle.text =
                viewModel.translate(getString(R.string.ricaricacellulare_form_titolo_numero_di_telefono))
            binding.contactInfoValue.text =
                getString(R.string.ricaricacellulare_contact_info, phone, name)
            binding.contactInfoDelete.setOnClickListener(ContactDeleteListener(this))
        }
        binding.buttonNext.setOnClickListener {
            // The number is normalized only if one is set. With no number an empty string is
            // submitted, and the view model's submit logic decides how to treat it.
            val phone = viewModel.phone?.let { viewModel.normalizePhone(it) } ?: ""
            viewModel.viewModelScope.launch {
                viewModel.submitRecharge(phone)
            }
        }
        // Each cancelEvent emission opens the summary as a NEW operation.
        viewModel.cancelEvent.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(
                R.id.action_navigate_to_ricarica_cellulare_summary,
                bundleOf("navType" to RicaricaCellulareNavType.NEW)
            )
        })

        // Routes error states from the view model's UI state to the shared error handler on the
        // activity.
        viewModel.uiStateLiveData().observe(viewLifecycleOwner, handleError(requireActivity()))
        with(viewModel) {
            visibility.observe(viewLifecycleOwner,
                VisibilityObserver(
                    this@RicaricaCellulareFragment
                )
            )
            // The same observer type watches both the enabled flags and the accounts LiveData. The
            // first argument tells the two instances apart.
            enabled.observe(viewLifecycleOwner, RicaricaButtonObserver(1, this@RicaricaCellulareFragment))
            accounts.observe(
                viewLifecycleOwner, AccountsObserver(
                    this@RicaricaCellulareFragment, viewModel
                )
            )
            accountsLiveData().observe(viewLifecycleOwner, RicaricaButtonObserver(0, this))
            operators.observe(
                viewLifecycleOwner,
                OperatorsObserver(this@RicaricaCellulareFragment, viewModel)
            )
            amounts.observe(viewLifecycleOwner, AmountsObserver(this@RicaricaCellulareFragment, viewModel))
        }
        // Runs in viewModelScope, so loading operators continues across view recreation and is
        // cancelled only when the graph's view model is cleared.
        viewModel.viewModelScope.launch { viewModel.loadOperators() }
        // When an amount is already chosen, the amount list is rebuilt so that only the entry
        // whose numericValue equals it is flagged as selected. For example, amount 10 over list
        // values 5, 10 and 25 flags only the 10 entry. If nothing matches, every entry is stored
        // as unselected.
        viewModel.amount?.let { amount ->
            val selectedAmount = viewModel.amountsData.value
                ?.firstOrNull { it.numericValue == amount.toDouble() }
                ?.let {
                    Amount(it.contentDescription, it.numericValue, true)
                }

            val updatedAmounts = ArrayList<Amount>()
            viewModel.amountsData.value?.forEach {
                if (selectedAmount != null && it.numericValue == selectedAmount.numericValue) {
                    updatedAmounts.add(selectedAmount)
                } else {
                    updatedAmounts.add(Amount(it.contentDescription, it.numericValue, false))
                }
                viewModel.amountsData.value = updatedAmounts
            }
        }
    }

    override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
        // Acts only when the scrolled card belongs to a different account. It stores the new id in
        // both view models and resets the operators, which depend on the account. Scrolling back
        // and forth over the same card triggers nothing.
        if (dealId != viewModel.selectedAccountId) {
            mainViewModel.lastOffersTime = dealId
            viewModel.selectedAccountId = dealId
            viewModel.resetOperators()
        }
    }

    /**
     * Snapping needs no handling here, because selection changes are already applied in
     * onCardScrolled.
     */
    override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {}
}
