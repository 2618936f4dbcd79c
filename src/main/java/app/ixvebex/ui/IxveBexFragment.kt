/*
 * Drives a SEPA transfer form screen whose state lives in a BonificoViewModel shared across the
 * ixvebex navigation graph. onCreate seeds that model from the arguments or from the local draft,
 * may jump straight to a summary or revoke screen, and registers fragment-result listeners.
 * onViewCreated binds the view, builds the debit-account carousel and calls bindLabels, which
 * fills texts and values and then attaches watchers. It then wires observers and click listeners
 * and finally hands off to the subclass through bindExtraFields. The error fields, the field texts
 * and the model's debit IBAN together decide through updateAvantiButton whether the Avanti button
 * is enabled.
 */
package app.ixvebex.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.account.carousel.AccountCardViewHolder
import app.bonifico.percontodi.AdditionalConditionsAdapter
import app.bonifico.percontodi.ConditionItem
import app.data.repositories.formatDate
import app.bank.mobile.ui.databinding.FragmentIxveBexBinding
import app.ui.fragment.BaseFragment
import ca.cards.support.*
import it.torralin.hb3.evmera.ui.common.copy
import app.ui.fragment.util.*
import app.ui.list.InfoTooltip
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.ui.ixvebex.IxveBexNavType
import it.torralin.hb3.evmera.ui.ixvebex.BonificoViewModel
import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.ui.common.UIDatiDettOrdiPerContoDi
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.NaturaMovimento
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import ui.carousel.base.BaseCardCarousel
import unnamed.IxveBexFocusListener
import unnamed.BonificoSwitchListener
import unnamed.LiveDataObserver

abstract class IxveBexFragment : BaseFragment(R.layout.fragment_ixvebex), BaseCardCarousel.CardCarouselListener {

    /**
     * Assigned only in onViewCreated; bindLabels, updateAvantiButton, validateImporto and the
     * "iban" result listener all read it, so none may run before the view exists.
     */
    lateinit var binding: FragmentIxveBexBinding

    /**
     * Stays null until onViewCreated; the carousel callbacks use safe calls, so they do nothing
     * while it is null or no card is selected.
     */
    var accountCarousel: AccountCardViewHolder? = null

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the ixvebex graph, so every destination in that graph shares this transfer
     * while the graph stays on the back stack.
     */
    private val bonificoViewModel: BonificoViewModel by navGraphViewModels(R.id.ixvebex) { defaultViewModelProviderFactory }

    /**
     * Exposes the graph-scoped model to code outside this class, such as subclasses and the
     * listener objects given this fragment.
     */
    fun getViewModel(): BonificoViewModel = bonificoViewModel

    /**
     * Attached to additionalConditionsList in bindLabels and fed only by updatePerContoDi.
     */
    val additionalConditionsAdapter = AdditionalConditionsAdapter()

    /**
     * These four error fields count as valid when null or blank; updateAvantiButton reads them
     * all, and validateImporto is the only method here that writes one.
     */
    var beneficiaryError: String? = null
    var ibanError: String? = null
    var causaleError: String? = null
    var importoError: String? = null

    companion object {
        const val INITIAL_VERSION = 0
    }

    /**
     * Must run after binding is set and while the fragment is attached, since the tooltips need
     * requireContext.
     */
    fun bindLabels() {
        binding.apply {
            bonificoViewModel.apply {
                // labels
                ixvebexDatibonifico.text = translate("ixvebex.form.titolo.label")
                ixvebexArchivio.text = translate("ixvebex.form.archivio.btn")
                ixvebexBeneficiario.hint = translate("ixvebex.form.nomebeneficiario.label")
                ixvebexIban.hint = translate("ixvebex.form.iban.label")
                ixvebexImporto.hint = translate("ixvebex.form.importo.label")
                ixvebexCausale.hint = translate("ixvebex.form.causale.label")
                ixvebexDataEsecuzione.hint = translate("ixvebex.form.dataesecuzione.label")
                isIstantaneoText.text = translate("ixvebex.form.istantaneo.label")
                isIstantaneoWarningText.text = translate("ixvebex.form.istantaneo.warning")
                isUrgenteText.text = translate("ixvebex.form.urgente.label")
                isUrgenteWarningText.text = translate("ixvebex.form.urgente.warning")
                ixvebexAvanti.text = translate("ixvebex.form.avanti.btn")
                isPerContoDiText.text = translate("ixvebex.form.bonificoeseguitopercontodi.title.label")
                isPerContoDiWarningText.text = translate("ixvebex.form.bonificoeseguitopercontodi.description.label")

                // values
                ixvebexBeneficiario.editText?.apply {
                    setText(bonifico.beneficiaryName)
                }
                ixvebexBeneficiario.setEndIcon("agenda", R.drawable.ic_agenda_search_24dp, R.color.textCtaTertiary)
                ixvebexIban.editText?.setText(bonifico.beneficiaryIban)
                ixvebexImporto.editText?.apply {
                    // The currency formatter is added before the amount is written, so the initial
                    // amount already passes through it.
                    addCurrencyFormatterTextWatcher(this, currencySymbol)
                }.also {
                    // Values are written before the field watchers below are attached, so filling
                    // the form from the model does not trigger them.
                    ixvebexImporto.editText?.setText(bonifico.amount.formatAmount())
                }
                ixvebexCausale.editText?.setText(bonifico.reason)
                ixvebexDataEsecuzione.editText?.setText(bonifico.executionDate?.formatDate())
                // Switches are only ever turned on here, never off; their change listeners are
                // attached later in onViewCreated, so this does not fire them.
                if (bonifico.movementNature == NaturaMovimento.SCI.getValue()) isIstantaneo.isChecked = true
                if (bonifico.executionData.urgent == true) isUrgente.isChecked = true
                // Both run on the freshly restored values, so the section visibility and the
                // button state match the model before the user types.
                updatePerContoDi()
                updateAvantiButton()

                // listeners; the first argument of the focus listener selects the field it handles
                ixvebexBeneficiario.editText?.apply {
                    addTextChangedListener(
                        BeneficiarioTextWatcher(
                            this@IxveBexFragment,
                            binding
                        )
                    )
                    onFocusChangeListener = IxveBexFocusListener(
                        1,
                        this@IxveBexFragment,
                        binding
                    )
                }
                ixvebexBeneficiario.setEndIconOnClickListener(
                    AgendaEndIconClickListener(this@IxveBexFragment),
                )
                ixvebexIban.editText?.apply {
                    addTextChangedListener(IbanTextWatcher(this@IxveBexFragment, binding))
                    onFocusChangeListener = IxveBexFocusListener(
                        2,
                        this@IxveBexFragment,
                        binding
                    )
                }
                ixvebexImporto.editText?.apply {
                    addTextChangedListener(ImportoTextWatcher(this@IxveBexFragment))
                    onFocusChangeListener = IxveBexFocusListener(
                        3,
                        this@IxveBexFragment,
                        binding
                    )
                }
                ixvebexCausale.editText?.apply {
                    addTextChangedListener(CausaleTextWatcher(this@IxveBexFragment, binding))
                    setOnEditorActionListener(CausaleEditorActionListener)
                    onFocusChangeListener = IxveBexFocusListener(
                        0,
                        this@IxveBexFragment,
                        binding
                    )
                }
                // Each layout with a tooltip gets its own InfoTooltip, opened from its end icon
                // through setupEndIconClick.
                ixvebexIban.apply {
                    val ibanTooltip =
                        InfoTooltip(requireContext(), translate("ixvebex.form.iban.tooltip"))
                    setupEndIconClick(ibanTooltip, this)
                }
                ixvebexCausale.apply {
                    val ibanTooltip =
                        InfoTooltip(requireContext(), translate("ixvebex.form.causale.tooltip"))
                    setupEndIconClick(ibanTooltip, this)
                }
                additionalConditionsList.adapter = additionalConditionsAdapter
            }
        }
    }

    /**
     * Every one of the eleven conditions must hold. For example, with all four fields filled and
     * error-free and a date entered but an empty debitIban on the model, the button stays
     * disabled. The date field is judged by the layout's own error, not by a field of this class.
     */
    fun updateAvantiButton() {
        if (beneficiaryError.isNullOrBlank() &&
            !binding.ixvebexBeneficiario.editText?.text.isNullOrBlank() &&
            ibanError.isNullOrBlank() &&
            !binding.ixvebexIban.editText?.text.isNullOrBlank() &&
            causaleError.isNullOrBlank() &&
            !binding.ixvebexCausale.editText?.text.isNullOrBlank() &&
            importoError.isNullOrBlank() &&
            !binding.ixvebexImporto.editText?.text.isNullOrBlank() &&
            binding.ixvebexDataEsecuzione.error.isNullOrBlank() &&
            !binding.ixvebexDataEsecuzione.editText?.text.isNullOrBlank() &&
            bonificoViewModel.bonifico.debitIban.isNotEmpty()
        ) {
            binding.ixvebexAvanti.isEnabled = true
        } else binding.ixvebexAvanti.isEnabled = false
    }

    /**
     * Only checks the minimum when dispositiveResultLive currently holds a non-empty account list;
     * otherwise importoError always ends up null. With accounts present, 0.0 gives the
     * minimum-amount error and 0.01 clears it.
     */
    fun validateImporto(value: Double) {
        importoError = null
        if (bonificoViewModel.dispositiveResultLive.value?.accounts.isNullOrEmpty().not()) {
            importoError = if (value < 0.01) {
                bonificoViewModel.translate("ixvebex.form.importo.errore.importominimo").toString()
            } else null
        }
        // The error is shown only while the field is not focused; if editText is null the
        // comparison is false and nothing is shown.
        if (binding.ixvebexImporto.editText?.isFocused == false)
            binding.ixvebexImporto.error = importoError
    }

    /**
     * Ignores its parameters and uses the carousel's selected account, passing its details as
     * "account_details" with navDaRispFondi set to false.
     */
    override fun onCardClick(
        position: Int,
        id: Long?,
        cardType: CardType
    ) {
        (accountCarousel?.selectedCard as Account?)?.details?.let {bonificoBR ->
            findNavController().navigate(
                R.id.action_navigate_bonifico_sepa_to_account_card_detail,
                Bundle().apply {
                    putAll(androidx.core.os.bundleOf("account_details" to bonificoBR))
                    putBoolean("navDaRispFondi", false)
                }
            )
        }
    }

    override fun onCardSnapped(
        position: Int,
        id: Long?,
        cardType: CardType
    ) {
        // The card id is stored in lastOffersTime as given, even when null.
        mainViewModel.lastOffersTime = id

        (accountCarousel?.selectedCard as Account?)?.let { account ->
            bonificoViewModel.setBeneficiario(
                account.iban.orEmpty(),
                account.id ?: -1
            )
            // Re-evaluated here because the button depends on the model's debitIban.
            updateAvantiButton()
        }
    }

    /**
     * Does the same as onCardSnapped but also saves the local draft, and updates the button only
     * when the amount field has text.
     */
    override fun onCardScrolled(
        position: Int,
        id: Long?,
        cardType: CardType
    ) {
        mainViewModel.lastOffersTime = id

        (accountCarousel?.selectedCard as Account?)?.let { account ->
            bonificoViewModel.apply {
                setBeneficiario(
                    account.iban.orEmpty(),
                    account.id ?: -1
                )
                saveBozzaLocale()
            }
        }

        // An amount already typed is checked again, because validateImporto depends on the account
        // data in the model.
        binding.ixvebexImporto.editText?.text?.toString()?.takeIf { it.isNotEmpty() }?.let { value ->
            validateImporto(value.toFormattedDoubleWithReplace())
            updateAvantiButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // isFromMenu is passed to tell the acceptance-message load how the screen was opened.
        mainViewModel.loadAcceptanceMessage(this.isFromMenu(), CDMessaggiFunctionType.IXVEBEX)

        val dispositiveModel: UIBonifico? = arguments?.getParcelable(getString(R.string.dispositiveModel))
        // A missing action argument falls back to the enum constant at ordinal 0.
        val dispositiveAction = CDContextActionType.values()[arguments?.getInt(getString(R.string.dispositiveAction)) ?: 0]
        if (dispositiveModel != null) {
            // The passed model replaces the current transfer before the action is handled, so
            // every branch below starts from it.
            bonificoViewModel.bonifico = dispositiveModel
            when (dispositiveAction) {
                // INSERT then loads the local draft on top of the passed model; DUPLICATE and
                // unlisted actions keep the passed model as is.
                CDContextActionType.INSERT -> bonificoViewModel.loadBozzaLocale()
                CDContextActionType.MODIFY -> bonificoViewModel.apply {
                    refreshBonifico()
                    saveBozzaLocale()
                }
                // AUTHORIZE, DETAIL and REVOKE leave this form at once from onCreate, before any
                // view is created.
                CDContextActionType.AUTHORIZE -> navigateSilent(IxveBexNavType.AUTHORIZE, R.id.action_silent_navigate_bonifico_sepa_to_bonifico_sepa_riepilogo)
                CDContextActionType.DETAIL -> navigateSilent(IxveBexNavType.DETAIL, R.id.action_silent_navigate_bonifico_sepa_to_bonifico_sepa_riepilogo)
                CDContextActionType.REVOKE -> navigateSilent(IxveBexNavType.REVOKE, R.id.action_silent_navigate_bonifico_sepa_to_bonifico_sepa_revoca)
                CDContextActionType.DUPLICATE -> { }
                else -> { }
            }
        }
        // Without a passed model the form starts from the local draft.
        if (dispositiveModel == null) bonificoViewModel.loadBozzaLocale()

        // A missing id arrives as -1.
        setFragmentResultListener("contact-request") { _, bundle ->
            bonificoViewModel.loadContactDetails(bundle.getLong("id", -1))
        }

        setFragmentResultListener("iban") { _, bundle ->
            val result = bundle.getString("iban", "")
            // Writing the text goes through the IbanTextWatcher attached in bindLabels, exactly as
            // typing would. Results arrive only once the fragment is started, so binding is
            // already set.
            binding.ixvebexIban.editText?.setText(result)
        }

        setFragmentResultListener("percontodi") { _, bundle ->
            bundle["percontodi"]?.let {
                // Only onBehalfOf is replaced; the draft is then saved and nextEvent fires, which
                // the nextEventLive observer from onViewCreated receives.
                bonificoViewModel.bonifico = bonificoViewModel.bonifico.copy(onBehalfOf = (it as UIDatiDettOrdiPerContoDi))
                bonificoViewModel.saveBozzaLocale()
                bonificoViewModel.nextEvent.value = Unit
            }
        }
    }

    /**
     * Navigates with the navigation type serialized under "navType" so the target screen knows
     * which mode to open in.
     */
    private fun navigateSilent(type: IxveBexNavType, id: Int) {
        findNavController().navigate(id, Bundle().apply {
            putSerializable("navType", type)
        })
    }

    /**
     * The section counts as empty only when all six fields are null, which includes a null
     * onBehalfOf. In that case the warning is shown and the list is not resubmitted.
     */
    fun updatePerContoDi() {
        bonificoViewModel.apply {
            if (bonifico.onBehalfOf?.intestazione == null &&
                bonifico.onBehalfOf?.indirizzo == null &&
                bonifico.onBehalfOf?.provincia == null &&
                bonifico.onBehalfOf?.cap == null &&
                bonifico.onBehalfOf?.comune == null &&
                bonifico.onBehalfOf?.paese == null
            ) {
                binding.isPerContoDiWarningText.visibility = View.VISIBLE
                binding.perContoDiDatiLay.visibility = View.GONE
            } else {
                binding.isPerContoDiWarningText.visibility = View.GONE
                binding.perContoDiDatiLay.visibility = View.VISIBLE

                // Rows are added in the order holder, address, town, postcode, province, country,
                // not in the order of the null checks above. Empty strings are skipped, so if only
                // cap is "20100" the list has one row, the translated postcode label with a colon,
                // then 20100. If all six are "", the layout is shown with an empty list.
                additionalConditionsAdapter.submitList(bonifico.onBehalfOf?.let { datiPercontodi ->
                    val string = mutableListOf<ConditionItem>()
                    if (!datiPercontodi.intestazione.isNullOrEmpty()) string.add(
                        ConditionItem(
                            "${translate("bonificoeseguitopercontodi.form.itestatario.label")}:",
                            datiPercontodi.intestazione
                        )
                    )
                    if (!datiPercontodi.indirizzo.isNullOrEmpty()) string.add(
                        ConditionItem(
                            "${translate("bonificoeseguitopercontodi.form.indirizzo.label")}:",
                            datiPercontodi.indirizzo
                        )
                    )
                    if (!datiPercontodi.comune.isNullOrEmpty()) string.add(
                        ConditionItem(
                            "${translate("bonificoeseguitopercontodi.form.comune.label")}:",
                            datiPercontodi.comune
                        )
                    )
                    if (!datiPercontodi.cap.isNullOrEmpty()) string.add(
                        ConditionItem(
                            "${translate("bonificoeseguitopercontodi.form.cap.label")}:",
                            datiPercontodi.cap
                        )
                    )
                    if (!datiPercontodi.provincia.isNullOrEmpty()) string.add(
                        ConditionItem(
                            "${translate("bonificoeseguitopercontodi.form.provincia.label")}:",
                            datiPercontodi.provincia
                        )
                    )
                    if (!datiPercontodi.paese.isNullOrEmpty()) string.add(
                        ConditionItem(
                            "${translate("bonificoeseguitopercontodi.form.paese.label")}:",
                            datiPercontodi.paese
                        )
                    )
                    string.toList()
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentIxveBexBinding.bind(view)
        binding.accountCardCarousel.let {
            // The carousel reports to this fragment through the CardCarouselListener callbacks
            // above; the last argument is passed as true.
            accountCarousel = AccountCardViewHolder(
                it,
                this,
                bonificoViewModel.translate("ixvebex.form.contoaddebito.label"),
                true
            )
        }

        // Both the toolbar and the system back action return to the navigation root instead of
        // popping a single screen.
        setupToolbarAndSystemBackWithAction(this, bonificoViewModel.translate("ixvebex.nav.bonifico")) {
            goBackToNavigationRoot(this)
        }

        // Collection starts before bindLabels and the observers below, which deliver whatever
        // these produce once the view lifecycle is started.
        bonificoViewModel.collectAccounts()
        bonificoViewModel.collectDetails()

        // confirmed is set from the device's dark-theme state each time the view is created.
        bonificoViewModel.confirmed = requireContext().isDarkThemeOn()

        // Called before the switch listeners are set below, so restoring checked states does not
        // trigger them.
        bindLabels()

        bonificoViewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
        bonificoViewModel.accountsLive.observe(viewLifecycleOwner, AccountsObserver(this))
        bonificoViewModel.dispositiveResultLive.observe(viewLifecycleOwner, DispositiveResultObserver(this))
        bonificoViewModel.detailSectionsLive.observe(viewLifecycleOwner, DetailSectionsObserver(this))
        // The integer given to LiveDataObserver selects the event it handles: 0 for refresh, 1 for
        // dismiss, 2 for next.
        bonificoViewModel.refreshEventLive.observe(viewLifecycleOwner, LiveDataObserver(0, this))
        bonificoViewModel.contattoEventLive.observe(viewLifecycleOwner, ContattoObserver(this))
        bonificoViewModel.bozzaLocaleLoadedLive.observe(viewLifecycleOwner, BozzaLocaleObserver(this))
        bonificoViewModel.dismissEventLive.observe(viewLifecycleOwner, LiveDataObserver(1, this))
        bonificoViewModel.nextEventLive.observe(viewLifecycleOwner, LiveDataObserver(2, this))
        bonificoViewModel.esitoCheck.observe(viewLifecycleOwner, EsitoCheckObserver(this))

        binding.apply {
            // QuickActionClickListener uses its first argument the same way: 0 for archive, 1 for
            // on-behalf-of, 2 for Avanti.
            ixvebexArchivio.setOnClickListener(QuickActionClickListener(0, this@IxveBexFragment))
            ixvebexDataEsecuzione.editText?.setOnClickListener(DataEsecuzioneClickListener(this, this@IxveBexFragment))
            isIstantaneo.setOnCheckedChangeListener(BonificoSwitchListener(0, this, this@IxveBexFragment))
            isUrgente.setOnCheckedChangeListener(BonificoSwitchListener(1, this, this@IxveBexFragment))
            ixvebexPerContoDiBtn.setOnClickListener(QuickActionClickListener(1, this@IxveBexFragment))
            ixvebexAvanti.setOnClickListener(QuickActionClickListener(2, this@IxveBexFragment))
        }

        // Runs last, so subclass code can rely on binding, the carousel, observers and base
        // listeners being in place.
        bindExtraFields()
    }

    abstract fun bindExtraFields()
}
