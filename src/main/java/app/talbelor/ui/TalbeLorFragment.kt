/*
 * Base fragment for a foreign-transfer form whose state lives in a view model shared across the
 * talbelor nav graph. onCreate loads the transfer from the arguments or a local draft and
 * registers fragment result listeners. onViewCreated then binds the layout and builds the
 * debit-account carousel. It also starts the data loads, observes the view model's streams and
 * wires the buttons, then runs applyLabels and finally the subclass hook. applyLabels writes
 * translated labels, copies the transfer into the fields through fillForm, and only then attaches
 * watchers and focus listeners. binding exists only from onViewCreated on, so every method that
 * touches it must run after that point.
 */
package app.talbelor.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.account.carousel.AccountCardViewHolder
import ca.cards.support.AppUiHelpers
import app.ui.binding.FragmentTalbelorBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.formatAmount
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.list.InfoTooltip
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.ui.talbelor.TalbeLorNavType
import it.torralin.hb3.evmera.ui.talbelor.TalbeLorViewModel
import it.torralin.hb3.evmera.ui.common.UITalbeLor
import it.torralin.hb3.evmera.ui.common.*
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import ui.carousel.base.BaseCardCarousel
import unnamed.TalbeLorFocusListener
import unnamed.ClickListenerAdapter
import unnamed.ObserverAdapter

/**
 * Shared form for a foreign transfer; subclasses add their own content through configureForm.
 */
abstract class TalbeLorFragment : BaseFragment(R.layout.fragment_talbelor), BaseCardCarousel.CardCarouselListener {
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     * This applies to validateAmount, the carousel callbacks, onOptionsItemSelected and the "iban"
     * result listener registered in onCreate.
     */
    lateinit var binding: FragmentTalbelorBinding

    /**
     * Activity-scoped, so it outlives this fragment. It carries the acceptance message,
     * lastOffersTime and the snackbars shown on a failed draft save.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the talbelor nav graph, so the same transfer is shared by every screen in
     * that graph.
     */
    override val viewModel: TalbeLorViewModel by navGraphViewModels(R.id.talbelor) { defaultViewModelProviderFactory }

    /**
     * Stays null until onViewCreated, so the carousel callbacks fall through their safe calls if
     * they fire before the view exists.
     */
    var accountCarousel: AccountCardViewHolder? = null

    /**
     * Nullable mirrors of form values. In this class only currency, nation and amountError are
     * written, and the save-draft check reads currency and nation from here rather than from the
     * views.
     */
    var beneficiario: String? = null
    var iban: String? = null
    var bic: String? = null
    var importo: String? = null
    /**
     * Set by validateAmount. The error is pushed onto the amount field only while that field is
     * not focused.
     */
    var amountError: String? = null
    var localita: String? = null
    var indirizzo: String? = null
    var causale: String? = null
    var currency: String? = null
    var nation: String? = null

    /**
     * Called once, as the last step of onViewCreated.
     */
    abstract fun configureForm()

    /**
     * Copies viewModel.bonifico into the fields. It can run after applyLabels has set placeholder
     * texts and overwrites them only where the transfer holds a value.
     */
    fun fillForm(binding: FragmentTalbelorBinding) {
        val bonifico = viewModel.bonifico
        binding.talbelorBeneficiario.editText?.setText(bonifico.beneficiaryName)
        binding.talbelorIban.editText?.setText(bonifico.beneficiaryIban)
        binding.talbelorBic.editText?.setText(bonifico.executionData.bic)
        binding.talbelorImporto.editText?.setText(formatAmount(bonifico.amount))
        // The currency is shown, stored in currency and focus moved to the amount text only when
        // the transfer's currency is non-empty. An empty one leaves the placeholder label and
        // currency unchanged.
        bonifico.currency.takeIf { it.isNotEmpty() }?.let {
            binding.talbelorImportoDivisa.text = it
            currency = it
            binding.talbelorImportoText.requestFocus()
        } ?: viewModel.translate("talbelor.form.divisa.btn")
        binding.talbelorLocalita.editText?.setText(bonifico.location)
        // The country label is looked up in viewModel.paesi by code. If no entry matches, nation
        // becomes "" and the button shows empty text, so the save-draft check later treats the
        // nation as missing.
        bonifico.countryCode.takeIf { it.isNotEmpty() }?.let { code ->
            nation = viewModel.paesi.find { it.code == code }?.label.orEmpty()
            binding.talbelorNazione.text = nation
            binding.talbelorLocalitaText.requestFocus()
        } ?: viewModel.translate("talbelor.form.nazione.btn")
        // takeIf { it } turns false into null, which sends control to the run branch. For a
        // non-BIC country the address is cleared and hidden, so text from an earlier country does
        // not stay in the hidden field.
        viewModel.isBicCountry(bonifico.countryCode).takeIf { it }?.let {
            binding.talbelorIndirizzo.editText?.setText(bonifico.address)
            binding.talbelorIndirizzo.visibility = View.VISIBLE
        } ?: run {
            binding.talbelorIndirizzo.editText?.setText("")
            binding.talbelorIndirizzo.visibility = View.GONE
        }
        binding.talbelorCausale.editText?.setText(bonifico.reason)
        // The fee-type filter text is replaced only when debitType is non-null and non-empty;
        // otherwise the field keeps whatever it had.
        bonifico.debitType.takeIf { !it.isNullOrEmpty() }?.let {
            binding.textinputTalbelorTipospesaFilter.setText(viewModel.getSpeseTypeLabel(bonifico.debitType))
        }
    }

    /**
     * Writes translated texts, fills the fields, then attaches listeners. Order matters here: the
     * watchers are added after fillForm, so the programmatic setText calls above do not fire them.
     */
    fun applyLabels() {
        binding.talbelorDatibonifico.text = viewModel.translate("talbelor.form.titolo.label")
        binding.talbelorArchivio.text = viewModel.translate("talbelor.form.archivio.btn")

        binding.talbelorBeneficiario.setHint(viewModel.translate("talbelor.form.nomebeneficiario.label"))
        binding.talbelorIban.hint = viewModel.translate("talbelor.form.iban.label")
        binding.talbelorBic.hint = viewModel.translate("talbelor.form.bic.label")
        binding.talbelorCalcolaBic.text = viewModel.translate("talbelor.form.calcolabic.btn")
        binding.talbelorImporto.hint = viewModel.translate("talbelor.form.importo.label")
        binding.talbelorImportoDivisa.text = viewModel.translate("talbelor.form.divisa.btn")

        // LiveData delivers only once viewLifecycleOwner is at least STARTED. This observer
        // therefore runs after this method and fillForm have set the currency button text.
        viewModel.currencyLive.observe(viewLifecycleOwner, CurrencyObserver(this))

        binding.talbelorLocalita.hint = viewModel.translate("talbelor.form.localita.label")
        binding.talbelorNazione.text = viewModel.translate("talbelor.form.nazione.btn")

        binding.talbelorIndirizzo.hint = viewModel.translate("talbelor.form.indirizzo.label")

        binding.talbelorCausale.hint = viewModel.translate("talbelor.form.causale.label")
        binding.talbelorTipospesaFilter.hint = viewModel.translate("talbelor.form.tipospese.label")
        binding.talbelorAvanti.text = viewModel.translate("talbelor.form.avanti.btn")

        binding.talbelorBeneficiario.editText?.setText(viewModel.bonifico.beneficiaryName)
        binding.talbelorBeneficiario.setEndIcon("agenda", R.drawable.ic_agenda_search_24dp, R.color.textCtaTertiary)
        binding.talbelorIban.editText?.setText(viewModel.bonifico.beneficiaryIban)
        // The currency formatter is attached before the next setText, so the initial amount
        // already passes through it, using the view model's current locale.
        binding.talbelorImporto.editText?.let { AppUiHelpers.addCurrencyFormatterTextWatcher(it, viewModel.currentLocale()) }
        binding.talbelorImporto.editText?.setText(formatAmount(viewModel.bonifico.amount))
        binding.talbelorCausale.editText?.setText(viewModel.bonifico.reason)

        fillForm(binding)

        // Each editable field gets its own watcher plus a TalbeLorFocusListener built with an
        // integer, the fragment and binding.
        binding.talbelorBeneficiario.editText?.addTextChangedListener(IbanTextWatcher(this, binding))
        binding.talbelorBeneficiario.editText?.onFocusChangeListener = TalbeLorFocusListener(2, this, binding)
        binding.talbelorBeneficiario.setEndIconOnClickListener(ClickHandler(this))

        binding.talbelorIban.editText?.addTextChangedListener(IbanFocusWatcher(this, binding))
        binding.talbelorIban.editText?.onFocusChangeListener = TalbeLorFocusListener(3, this, binding)

        binding.talbelorBic.editText?.addTextChangedListener(BicTextWatcher(this, binding))
        binding.talbelorBic.editText?.onFocusChangeListener = TalbeLorFocusListener(4, this, binding)

        binding.talbelorImporto.editText?.addTextChangedListener(AmountTextWatcher(this))
        binding.talbelorImporto.editText?.onFocusChangeListener = TalbeLorFocusListener(5, this, binding)

        binding.talbelorLocalita.editText?.addTextChangedListener(CityTextWatcher(this, binding))
        binding.talbelorLocalita.editText?.onFocusChangeListener = TalbeLorFocusListener(0, this, binding)

        binding.talbelorIndirizzo.editText?.addTextChangedListener(AddressTextWatcher(this))

        binding.talbelorCausale.editText?.addTextChangedListener(ReasonTextWatcher(this, binding))
        // EditorActionHandler is passed as a single object, not constructed per fragment like the
        // other listeners.
        binding.talbelorCausale.editText?.setOnEditorActionListener(EditorActionHandler)
        binding.talbelorCausale.editText?.onFocusChangeListener = TalbeLorFocusListener(1, this, binding)

        binding.textinputTalbelorTipospesaFilter.addTextChangedListener(TipoSpesaTextWatcher(this))

        // Adds tooltip end-icon clicks to the IBAN, reason, BIC and address fields, each with its
        // own translated text.
        AppUiHelpers.setupEndIconClick(InfoTooltip(requireContext(), viewModel.translate("talbelor.form.iban.tooltip")), binding.talbelorIban)
        AppUiHelpers.setupEndIconClick(InfoTooltip(requireContext(), viewModel.translate("talbelor.form.causale.tooltip")), binding.talbelorCausale)
        AppUiHelpers.setupEndIconClick(InfoTooltip(requireContext(), viewModel.translate("talbelor.form.bic.tooltip")), binding.talbelorBic)
        AppUiHelpers.setupEndIconClick(InfoTooltip(requireContext(), viewModel.translate("talbelor.form.indirizzo.tooltip")), binding.talbelorIndirizzo)

    }

    /**
     * The 0.01 minimum applies only when divisaOptions holds a non-empty list. For example, 0.005
     * produces an error once options are loaded, but none while they are null or empty. If the
     * field is focused, or its editText is null, the error stays only in amountError and the
     * field's own error is left untouched.
     */
    fun validateAmount(value: Double) {
        amountError = null
        if (viewModel.divisaOptions.value?.isNotEmpty() == true)
            if (value < 0.01)
                amountError = viewModel.translate("talbelor.form.importo.errore.importominimo").toString()
        if (binding.talbelorImporto.editText?.isFocused == false) {
            binding.talbelorImporto.error = amountError
        }
    }

    /**
     * Ignores its parameters and uses the carousel's current card. It returns early when there is
     * no carousel, the card is null, or its details are null.
     */
    override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {
        val details = (accountCarousel?.selectedCard as Account?)?.details ?: return
        val bundle = Bundle().apply {
            putAll(androidx.core.os.bundleOf("account_details" to details))
            putBoolean("navDaRispFondi", false)
        }

        findNavController().navigate(R.id.action_navigate_bonifico_estero_to_account_card_detail, bundle, null)
    }

    /**
     * Records dealId, passes the selected account to the view model (id -1 when the account has
     * none) and saves the local draft. It then re-checks the amount: a non-empty text is parsed
     * and validated, while an empty one reports 0.0 to the view model.
     */
    override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
        mainViewModel.lastOffersTime = dealId
        (accountCarousel?.selectedCard as Account?)?.let { account ->
            viewModel.setBeneficiaryAccount(account.number, account.id ?: -1L, account.productCode)

            viewModel.saveBozzaLocale()
        }
        binding.talbelorImporto.editText?.text?.toString()?.let { amountStr ->
            if (amountStr.isNotEmpty()) validateAmount(AppUiHelpers.toFormattedDoubleWithReplace(amountStr)) else viewModel.onImportoChanged(0.0)
        }
    }

    /**
     * Same account update as onCardScrolled, but without saving the draft or re-checking the
     * amount.
     */
    override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
        mainViewModel.lastOffersTime = dealId
        (accountCarousel?.selectedCard as Account?)?.let { account ->
            viewModel.setBeneficiaryAccount(account.number, account.id ?: -1L, account.productCode)

        }
    }

    /**
     * Runs before the view exists, so it only touches view-model state, navigation and listeners.
     * Missing arguments or a missing action key give index 0 into CDContextActionType.values().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel.loadAcceptanceMessage(isFromMenu(this), CDMessaggiFunctionType.TALBELOR)

        val model = arguments?.getParcelable<UITalbeLor>(getString(R.string.dispositiveModel))
        val action = CDContextActionType.values()[arguments?.getInt(getString(R.string.dispositiveAction)) ?: 0]

        // A model replaces the shared transfer. NEW/INSERT then load the local draft, and
        // REPEAT/DUPLICATE refresh and save it. DETAILS/DETAIL and AUTHORIZE jump straight to the
        // summary with the matching navType; every other action leaves the form as is.
        model?.let {
            viewModel.bonifico = it
            when (action) {
                CDContextActionType.NEW, CDContextActionType.INSERT -> viewModel.getBozzaLocale()
                CDContextActionType.REPEAT, CDContextActionType.DUPLICATE -> {
                    viewModel.refreshBonifico()
                    viewModel.saveBozzaLocale()
                }

                CDContextActionType.DETAILS, CDContextActionType.DETAIL -> findNavController().navigate(
                    R.id.action_silent_navigate_bonifico_estero_to_bonifico_estero_riepilogo,
                    Bundle().apply { putSerializable("navType", TalbeLorNavType.DETAIL) },
                    null
                )

                CDContextActionType.REVOKE -> Unit
                CDContextActionType.MODIFY, CDContextActionType.PRINT -> Unit
                CDContextActionType.AUTHORIZE -> {
                    findNavController().navigate(
                        R.id.action_silent_navigate_bonifico_estero_to_bonifico_estero_riepilogo,
                        Bundle().apply { putSerializable("navType", TalbeLorNavType.AUTHORIZE) },
                        null
                    )

                }
                else -> Unit
            }
        }
        // Without a model, the form starts from the local draft.
        if (model == null) viewModel.getBozzaLocale()

        // Fragment results arrive only once the fragment is at least STARTED, after onViewCreated,
        // so the "iban" listener can use binding. A missing id reads as 0 and a missing iban as
        // "".
        setFragmentResultListener("contact-request") { _: String, bundle: Bundle ->
            viewModel.loadDraftById(bundle.getLong("id"))
        }
        setFragmentResultListener("iban") { _: String, bundle: Bundle ->
            binding.talbelorIban.editText?.setText(bundle.getString("iban", ""))
        }
    }


    /**
     * Only save_remote_draft is handled here; other items go to super. All eight required values
     * must be present before saveRemoteDraft is called.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save_remote_draft -> {
                // Only the amount and IBAN errors are cleared before the check; errors on the
                // other fields stay until overwritten.
                binding.talbelorImporto.error = null
                binding.talbelorIban.error = null
                if (binding.talbelorBeneficiario.editText?.text?.isNotEmpty() == true &&
                    binding.talbelorIban.editText?.text?.isNotEmpty() == true &&
                    binding.talbelorBic.editText?.text?.isNotEmpty() == true &&
                    binding.talbelorImporto.editText?.text?.isNotEmpty() == true &&
                    currency.isNullOrEmpty().not() &&
                    binding.talbelorLocalita.editText?.text?.isNotEmpty() == true &&
                    nation.isNullOrEmpty().not() &&
                    binding.talbelorTipospesaFilter.editText?.text?.isNotEmpty() == true
                ) {
                    viewModel.saveRemoteDraft()
                } else {
                    // On failure a long snackbar is shown and each missing value marks its field.
                    // A missing currency marks the amount field and a missing nation marks the
                    // location field, since neither has its own input layout here.
                    mainViewModel.showMessage(SnackbarMessage(messageText = viewModel.translate(getString(R.string.bozza_fallita_snackbar)), messageIconId = R.drawable.ic_close_edit, duration = CDSFadingSnackbarDuration.LONG_DURATION, dismissAction = SnackbarCallback(this)))
                    if (binding.talbelorBeneficiario.editText?.text.isNullOrEmpty()) binding.talbelorBeneficiario.setError(
                        viewModel.translate(getString(R.string.bozza_error_campo_richiesto)))
                    if (binding.talbelorBic.editText?.text.isNullOrEmpty()) binding.talbelorBic.error =
                        viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                    if (binding.talbelorImporto.editText?.text.isNullOrEmpty()) binding.talbelorImporto.error =
                        viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                    if (currency.isNullOrEmpty()) binding.talbelorImporto.error =
                        viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                    if (binding.talbelorIban.editText?.text.isNullOrEmpty()) binding.talbelorIban.error =
                        viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                    if (binding.talbelorLocalita.editText?.text.isNullOrEmpty()) binding.talbelorLocalita.error =
                        viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                    if (nation.isNullOrEmpty()) binding.talbelorLocalita.error =
                        viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                    if (binding.talbelorTipospesaFilter.editText?.text.isNullOrEmpty()) binding.talbelorTipospesaFilter.error =
                        viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                }
            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the handled item as consumed.
        return true
    }

    /**
     * Builds the view side. Every observer uses viewLifecycleOwner, so all are detached when the
     * view is destroyed and re-added if it is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        binding = FragmentTalbelorBinding.bind(view)
        // The carousel receives this fragment as its listener, which routes its click, scroll and
        // snap events to the callbacks above.
        accountCarousel = binding.accountCardCarousel.let {
            AccountCardViewHolder(it, this, viewModel.translate("talbelor.form.contoaddebito.label"), true)
        }
        // Toolbar and system back both go to the navigation root instead of popping one screen.
        setupToolbarAndSystemBackWithAction(this, viewModel.translate("talbelor.nav.talbelor")) { goBackToNavigationRoot(this) }
        viewModel.loadInitialData()
        viewModel.loadCambioData()

        // Stores whether the current context uses a dark theme.
        viewModel.flag = AppUiHelpers.isDarkThemeOn(requireContext())

        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError())
        viewModel.accounts.observe(viewLifecycleOwner, AccountsObserver(this))
        viewModel.showDivisa.observe(viewLifecycleOwner, ObserverAdapter(1, this))
        viewModel.tariffe.observe(viewLifecycleOwner, TariffeObserver(this))
        viewModel.bozzaSaved.observe(viewLifecycleOwner, BozzaSavedObserver(this))
        viewModel.errorEvent.observe(viewLifecycleOwner, ObserverAdapter(2, this))
        viewModel.dettaglio.observe(viewLifecycleOwner, TalbeLorHolder(this))
        viewModel.divisaOptions.observe(viewLifecycleOwner, DivisaOptionsObserver(this))
        viewModel.commissioniUpdated.observe(viewLifecycleOwner, CommissioniLoadingObserver(this))
        viewModel.updateEvent.observe(viewLifecycleOwner, ObserverAdapter(3, this))
        viewModel.validationEvent.observe(viewLifecycleOwner, ObserverAdapter(0, this))
        viewModel.confirmEnabled.observe(viewLifecycleOwner, ConfirmEnabledObserver(this))
        viewModel.errorsLive.observe(viewLifecycleOwner, ErrorsObserver(this))
        // The shared ClickListenerAdapter is told apart by its integer. The fee-type filter uses
        // its own listener class, which also receives binding.
        binding.talbelorArchivio.setOnClickListener(ClickListenerAdapter(0, this))
        binding.talbelorCalcolaBic.setOnClickListener(ClickListenerAdapter(1, this))
        binding.talbelorImportoDivisa.setOnClickListener(ClickListenerAdapter(2, this))
        binding.talbelorNazione.setOnClickListener(ClickListenerAdapter(3, this))
        binding.textinputTalbelorTipospesaFilter.setOnClickListener(TipoSpesaClickListener(binding, this))
        binding.talbelorAvanti.setOnClickListener(ClickListenerAdapter(4, this))
        // configureForm runs last so subclasses see a filled form with listeners attached.
        applyLabels()
        configureForm()
    }
}
