package belvera.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navGraphViewModels
import app.account.carousel.AccountCardViewHolder
import app.data.repositories.addDays
import app.data.repositories.startOfDay
import app.data.repositories.toDateString
import app.ui.binding.FragmentBelveraBinding
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.toCurrencyString
import app.ui.list.InfoTooltip
import ca.cards.support.addCurrencyFormatterTextWatcher
import ca.cards.support.isDarkThemeOn
import ca.cards.support.setupEndIconClick
import ca.cards.support.toFormattedDoubleWithReplace
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.ui.belvera.BelveRaNavType
import it.torralin.hb3.evmera.ui.belvera.RipetitivoViewModel
import it.torralin.hb3.evmera.ui.common.UIBelveRa
import it.torralin.hb3.evmera.ui.common.*
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.bonifici.CDDisposizione
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import java.util.Date
import ui.carousel.base.BaseCardCarousel

/**
 * Base screen for the belvera form, which subclasses finish through setupObservers. It reads the
 * navigation arguments in onCreate, then in onViewCreated binds the view, fills the form from the
 * shared state and attaches all listeners.
 */
abstract class BelveRaFragment :
    LayoutFragment(R.layout.fragment_belvera), BaseCardCarousel.CardCarouselListener {

    /**
     * Assigned in onViewCreated. Any use before that, including from a fragment result listener,
     * would throw, because the property is lateinit.
     */
    lateinit var binding: FragmentBelveraBinding

    /**
     * Activity-scoped, so lastOffersTime, written on card scroll and snap and read by
     * updateAvantiButton, outlives this fragment's view.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the belvera navigation graph, so the draft state is shared with the
     * other screens of that graph and lives as long as the graph stays on the back stack.
     */
    val bonificoViewModel: RipetitivoViewModel by navGraphViewModels(R.id.belvera) {
        defaultViewModelProviderFactory
    }

    /**
     * Stays null until onViewCreated builds it, so the card callbacks read the selected card
     * through safe calls and do nothing before then.
     */
    var accountCarousel: AccountCardViewHolder? = null

    abstract fun setupObservers()

    /**
     * The four error strings below hold the fragment's own validation results, where null or blank
     * means valid. updateAvantiButton reads them, while the other fields are checked through the
     * error set on their layouts.
     */
    var beneficiarioError: String? = null
    var ibanError: String? = null
    var causaleError: String? = null
    var importoError: String? = null

    /**
     * Navigates to the account detail only when the selected card is an Account with non-null
     * details. Otherwise the click is ignored.
     */
    override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {
        val accountCard = accountCarousel?.selectedCard as Account?
        accountCard?.details?.let {
            NavHostFragment.findNavController(this).navigate(
                R.id.action_navigate_bonifico_ripetitivo_to_account_card_detail,
                bundleOf("account_details" to it, "navDaRispFondi" to false)
            )
        }
    }

    /**
     * Stores dealId before anything else, because updateAvantiButton requires lastOffersTime to be
     * non-null. A non-numeric or missing accountId is sent as -1.
     */
    override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
        mainViewModel.lastOffersTime = dealId
        val accountCard = accountCarousel?.selectedCard as Account?
        accountCard?.apply {
            bonificoViewModel.setOrdinanteIban(iban, accountId?.toLongOrNull() ?: -1)
            // The draft is saved locally on every scroll, so the chosen ordering account survives
            // leaving the screen.
            bonificoViewModel.saveBozzaLocale()
        }
        // Re-runs the amount check and refreshes the button only when an amount was typed, since
        // the scroll has just changed lastOffersTime, which the button depends on.
        binding.belveraImporto.editText?.text?.toString()?.let {
            if (it.isNotEmpty()) {
                validateImporto(it.toFormattedDoubleWithReplace())
                updateAvantiButton()
            }
        }
    }

    /**
     * Same account update as onCardScrolled, but without saving the draft or re-checking the
     * button.
     */
    override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
        mainViewModel.lastOffersTime = dealId
        (accountCarousel?.selectedCard as Account?)?.apply {
            bonificoViewModel
                .setOrdinanteIban(iban, accountId?.toLongOrNull() ?: -1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested in onCreate, so it runs once per fragment instance rather than on every view
        // recreation.
        mainViewModel.loadAcceptanceMessage(
            isFromMenu(this),
            CDMessaggiFunctionType.BELVERA
        )
        // The action int is used as an index into the enum. Null arguments fall back to
        // DEFAULT_INDEX, and a missing key makes getInt return 0, so both pick the first declared
        // constant.
        val model =
            arguments?.getParcelable(getString(R.string.dispositiveModel)) as UIBelveRa?
        val action = CDContextActionType.values()[
            arguments?.getInt(getString(R.string.dispositiveAction)) ?: DEFAULT_INDEX
        ]
        // An incoming model replaces any local draft before the action is dispatched. AUTORIZZA,
        // ANNULLA and DETTAGLIO then jump straight to the summary or revoke screen with a matching
        // navType, while MODIFICA and GESTISCI just stay on the form.
        if (model != null) {
            bonificoViewModel.apply {
                deleteBozzaLocale()
                uiBonificoState = model
            }
            when (action) {
                CDContextActionType.GUIDA -> bonificoViewModel.fetchBozzaLocale()
                CDContextActionType.MODIFICA -> Unit
                CDContextActionType.AUTORIZZA ->
                    NavHostFragment
                        .findNavController(this).navigate(
                            R.id.action_silent_navigate_bonifico_ripetitivo_to_bonifico_ripetitivo_riepilogo,
                            bundleOf("navType" to BelveRaNavType.AUTHORIZE)
                        )
                CDContextActionType.ANNULLA ->
                    NavHostFragment
                        .findNavController(this).navigate(
                            R.id.action_silent_navigate_bonifico_ripetitivo_to_bonifico_ripetitivo_revoca,
                            bundleOf("navType" to BelveRaNavType.REVOKE)
                        )
                CDContextActionType.DETTAGLIO ->
                    NavHostFragment.findNavController(this).navigate(
                        R.id.action_silent_navigate_bonifico_ripetitivo_to_bonifico_ripetitivo_riepilogo,
                        bundleOf("navType" to BelveRaNavType.DETAIL)
                    )
                CDContextActionType.GESTISCI -> Unit
                else -> Unit
            }
        }
        // Without a model, the form resumes from the locally saved draft.
        if (model == null) {
            bonificoViewModel.fetchBozzaLocale()
        }
        // Results are delivered only once the fragment is at least STARTED, so the iban listener
        // below can touch binding even though it is registered here before onViewCreated. A
        // missing contact id arrives as -1.
        setFragmentResultListener("contact-request") { _, bundle ->
            val result = bundle.getLong("id", -1)
            bonificoViewModel.loadBeneficiario(result)
        }
        setFragmentResultListener("iban") { _, bundle ->
            val result = bundle.getString("iban", "")
            binding.belveraIban.editText?.setText(result)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, since every later step reads binding.
        binding = FragmentBelveraBinding.bind(view)
        // The carousel passes its card events back to this fragment, which it receives as the
        // CardCarouselListener.
        accountCarousel = AccountCardViewHolder(
            binding.accountCardCarousel,
            this,
            bonificoViewModel.getLabel("belvera.form.contoaddebito.label"),
            true
        )
        setupToolbarAndSystemBackWithAction(
            this,
            bonificoViewModel.getLabel("belvera.nav.belvera")
        ) {
            goBackToNavigationRoot(this)
        }
        bonificoViewModel.loadRipetitivoInit()
        bonificoViewModel.loadOrdinante()
        binding.apply {
            belveraDatibonifico.text =
                bonificoViewModel.getLabel("belvera.form.titolo.label")
            belveraArchivio.text =
                bonificoViewModel.getLabel("belvera.form.archivio.btn")
            belveraBeneficiario.hint =
                bonificoViewModel.getLabel("belvera.form.nomebeneficiario.label")
            belveraIban.hint =
                bonificoViewModel.getLabel("belvera.form.iban.label")
            belveraImporto.hint =
                bonificoViewModel.getLabel("belvera.form.importo.label")
            belveraCausale.hint =
                bonificoViewModel.getLabel("belvera.form.causale.label")
            belveraDataPrimoAccredito.hint =
                bonificoViewModel.getLabel("belvera.form.dataprimoaccredito.label")
            belveraFrequenzaFilter.hint =
                bonificoViewModel.getLabel("belvera.form.frequenza.label")
            belveraFinoAFilter.hint =
                bonificoViewModel.getLabel("belvera.form.finoa.label")
            belveraScadenza.hint =
                bonificoViewModel.getLabel("belvera.form.datascadenza.label")
            belveraNumeroRate.hint =
                bonificoViewModel.getLabel("belvera.form.numerorate.label")
            belveraAvanti.text =
                bonificoViewModel.getLabel("belvera.form.avanti.btn")
        }
        bonificoViewModel.isLoading = requireContext().isDarkThemeOn()
        bonificoViewModel.getUiState().observe(viewLifecycleOwner, handleError(requireActivity()))
        bonificoViewModel.accountsLive.observe(viewLifecycleOwner, AccountsObserver(this))
        bonificoViewModel.accountCardsLive.observe(
            viewLifecycleOwner,
            AccountCardsObserver(this)
        )
        // Index 0 pairs the frequency labels with the frequency dropdown. The click listener two
        // lines below uses the same index.
        bonificoViewModel.frequenzeLabelsLive.observe(
            viewLifecycleOwner,
            AutoCompleteEnumObserver(0, this)
        )
        binding.textinputBelveraFrequenzaFilter.setOnClickListener(RipetitivoClickListener(0, this))
        // Index 1 pairs the disposition-type labels with the "fino a" dropdown.
        bonificoViewModel.tipiDisposizioneLabelsLive.observe(
            viewLifecycleOwner,
            AutoCompleteEnumObserver(1, this)
        )
        binding.textinputBelveraFinoAFilter.setOnClickListener(RipetitivoClickListener(1, this))
        bonificoViewModel.bozzaSavedLive.observe(
            viewLifecycleOwner,
            BelveRaObserver(1, this)
        )
        // Runs before the text watchers are attached further down, so filling the fields here does
        // not trigger them.
        populateForm(binding)
        bonificoViewModel.printResultLive.observe(viewLifecycleOwner, PrintResultObserver(this))
        bonificoViewModel.bozzaLoadedLive.observe(viewLifecycleOwner, BozzaLoadedObserver(this))
        bonificoViewModel.bozzaDeletedLive.observe(
            viewLifecycleOwner, BelveRaObserver(0, this)
        )
        bonificoViewModel.getAcceptance().observe(viewLifecycleOwner, AcceptanceObserver(this))
        binding.belveraArchivio.setOnClickListener(BelveRaArchivioClickListener.INSTANCE)
        // Sets the earliest start date to two days from now, truncated to the start of that day. A
        // stored start date that is null or not after this value is reset to it. For example, a
        // draft dated yesterday is moved forward to the day after tomorrow.
        val today = addDays(Date(), 2).startOfDay()
        if (bonificoViewModel.uiBonificoState.disposizione.dataInizio == null ||
            bonificoViewModel.uiBonificoState.disposizione.dataInizio?.after(today) == false
        )
            bonificoViewModel.setDataInizio(today)
        // Shows the start date after any reset above.
        binding.belveraDataPrimoAccredito.editText?.setText(bonificoViewModel.uiBonificoState.disposizione.dataInizio?.toDateString())
        binding.belveraDataPrimoAccredito.editText?.setOnClickListener(DataPrimoClickListener(this))
        binding.belveraScadenza.editText?.setOnClickListener(ScadenzaClickListener(this))
        binding.belveraAvanti.setOnClickListener(AvantiClickListener(this))
        binding.belveraBeneficiario.editText?.addTextChangedListener(
            BeneficiarioTextWatcher(this, binding)
        )
        // The integer picks which field each focus listener handles: 1 for beneficiary, 2 for
        // IBAN, 3 for amount and 0 for causale.
        binding.belveraBeneficiario.editText?.onFocusChangeListener =
            FieldFocusListener(1, this, binding)
        binding.belveraBeneficiario.setEndIconOnClickListener(
            BeneficiarioEndIconClickListener(this)
        )
        binding.belveraIban.editText?.addTextChangedListener(
            IbanTextWatcher(this)
        )
        binding.belveraIban.editText?.onFocusChangeListener =
            FieldFocusListener(2, this, binding)
        binding.belveraImporto.editText?.addTextChangedListener(
            ImportoTextWatcher(this)
        )
        binding.belveraImporto.editText?.onFocusChangeListener =
            FieldFocusListener(3, this, binding)
        binding.belveraCausale.editText?.addTextChangedListener(
            CausaleTextWatcher(this, binding)
        )
        binding.belveraCausale.editText?.setOnEditorActionListener(
            CausaleEditorActionListener(this)
        )
        binding.belveraCausale.editText?.onFocusChangeListener =
            FieldFocusListener(0, this, binding)
        binding.belveraNumeroRate.editText?.addTextChangedListener(
            NumeroRateTextWatcher(this, binding)
        )
        binding.textinputBelveraFrequenzaFilter.addTextChangedListener(
            FrequenzaTextWatcher(this)
        )

        // Each tooltip is bound to the end icon of one field: IBAN, causale and number of
        // instalments.
        InfoTooltip(
            requireContext(),
            bonificoViewModel.getLabel("belvera.form.iban.tooltip")
        ).apply {
            setupEndIconClick(binding.belveraIban)
        }
        InfoTooltip(
            requireContext(),
            bonificoViewModel.getLabel("belvera.form.causale.tooltip")
        ).apply {
            setupEndIconClick(binding.belveraCausale)
        }
        InfoTooltip(
            requireContext(),
            bonificoViewModel.getLabel("belvera.form.numerorate.tooltip")
        ).apply {
            setupEndIconClick(binding.belveraNumeroRate)
        }
        // Re-evaluated after all listeners are attached. setupObservers runs last, so subclasses
        // see a fully wired form.
        updateAvantiButton()
        setupObservers()
    }

    /**
     * Copies uiBonificoState into the fields. The currency formatter is attached before the amount
     * text is set, so the initial amount passes through it too.
     */
    fun populateForm(binding: FragmentBelveraBinding) {
        binding.belveraImporto.editText?.addCurrencyFormatterTextWatcher(bonificoViewModel.getCurrencyFormat())
        val ripetitivo = bonificoViewModel.uiBonificoState
        binding.belveraBeneficiario.editText?.setText(ripetitivo.beneficiario?.holderName)
        binding.belveraBeneficiario.setEndIcon("agenda", R.drawable.ic_agenda_search_24dp, R.color.textCtaTertiary)
        binding.belveraIban.editText?.setText(ripetitivo.beneficiario?.iban)
        binding.belveraImporto.editText?.setText(ripetitivo.disposizione.importo?.toCurrencyString())
        binding.belveraCausale.editText?.setText(ripetitivo.disposizione.causale)
        ripetitivo.disposizione.periodo?.also {
            binding.textinputBelveraFrequenzaFilter.apply {
                // Passing false to setText keeps the dropdown from filtering or opening while the
                // stored frequency is shown.
                setText(bonificoViewModel.translateFrequenza(it.value), false)
            }
        }
        ripetitivo.disposizione.tipoDisposizione?.also { tipoDisposizione ->
            binding.run {
                textinputBelveraFinoAFilter.setText(
                    bonificoViewModel.translateTipoDisposizione(
                        tipoDisposizione.value
                    ), false
                )
                bonificoViewModel.setTipoDisposizione(tipoDisposizione)
                // The disposition type decides which extra field is shown. With continuativa, the
                // number of instalments is visible and the due date is hidden. With singola, only
                // the due date is visible. Any other type hides both.
                belveraNumeroRate.visibility =
                    if (tipoDisposizione == CDDisposizione.TipoDisposizione.continuativa) View.VISIBLE else View.GONE
                belveraScadenza.visibility =
                    if (tipoDisposizione != CDDisposizione.TipoDisposizione.singola) View.GONE else View.VISIBLE
            }
        }
        // An absent due date clears the field rather than leaving its previous text.
        binding.belveraScadenza.editText?.setText(ripetitivo.disposizione.dataScadenza?.toDateString() ?: "")
        // Sends the stored due date, possibly null, back to the view model.
        bonificoViewModel.setDataScadenza(ripetitivo.disposizione.dataScadenza)
        binding.belveraNumeroRate.editText?.setText(ripetitivo.disposizione.numeroRate?.toString())
        updateAvantiButton()
    }

    // The button is enabled only when every visible field is filled without errors and a card is selected.
    fun updateAvantiButton() {
        // The due-date and instalment checks apply only while those fields are visible. For
        // example, with singola, the due date must be filled and error-free, while an empty
        // instalment count is ignored. The final check depends on a carousel callback having
        // stored a non-null dealId.
        binding.belveraAvanti.isEnabled = beneficiarioError.isNullOrBlank()
                && !binding.belveraBeneficiario.editText?.text.isNullOrEmpty()
                && ibanError.isNullOrBlank()
                && !binding.belveraIban.editText?.text.isNullOrEmpty()
                && causaleError.isNullOrBlank()
                && !binding.belveraCausale.editText?.text.isNullOrEmpty()
                && importoError.isNullOrBlank()
                && !binding.belveraImporto.editText?.text.isNullOrEmpty()
                && binding.belveraDataPrimoAccredito.error.isNullOrBlank()
                && !binding.belveraDataPrimoAccredito.editText?.text.isNullOrEmpty()
                && binding.textinputBelveraFrequenzaFilter.error.isNullOrBlank()
                && !binding.textinputBelveraFrequenzaFilter.text.isNullOrEmpty()
                && binding.textinputBelveraFinoAFilter.error.isNullOrBlank()
                && !binding.textinputBelveraFinoAFilter.text.isNullOrEmpty()
                && (binding.belveraScadenza.visibility != View.VISIBLE
                || (binding.belveraScadenza.error.isNullOrBlank() && !binding.belveraScadenza.editText?.text.isNullOrEmpty())
                )
                && (binding.belveraNumeroRate.visibility != View.VISIBLE
                || (binding.belveraNumeroRate.error.isNullOrBlank() && !binding.belveraNumeroRate.editText?.text.isNullOrEmpty()))
                && mainViewModel.lastOffersTime != null
    }

    /**
     * The minimum is 0.01. An amount of 0.005 gets the minimum-amount label and blocks the button,
     * while 0.01 clears the error.
     */
    fun validateImporto(importo: Double) {
        importoError =
            if (importo < 0.01) bonificoViewModel.getLabel("belvera.form.importo.errore.importominimo")
                .toString()
            else null

        // The error is shown on the layout only while the field is not focused, so typing is not
        // interrupted. It is also not shown when editText is null, because the comparison with
        // false then fails. The stored importoError still drives the button in every case.
        if (binding.belveraImporto.editText?.isFocused == false) {
            binding.belveraImporto.error = importoError
        }
    }

    companion object {
        /**
         * Action index used when the fragment has no arguments.
         */
        private const val DEFAULT_INDEX = 0
    }
}
