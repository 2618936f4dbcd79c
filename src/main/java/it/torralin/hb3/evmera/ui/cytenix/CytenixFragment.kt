/*
 * Runs a form screen where the user picks a source account in a card carousel and fills in
 * beneficiary, optional IBAN, contact, activation date, amount, PIN, causale and SMS or e-mail
 * sharing. onCreate reads a UICytenix and a CDContextActionType from the arguments and then loads
 * a draft, resets the model, or forwards straight to the summary screen. onViewCreated binds the
 * views, registers observers and click listeners, and calls setLabels, which fills the texts,
 * prefills the fields from viewModel.currentCytenix and attaches watchers. validateAmount writes
 * importoError and pinError, the carousel callbacks write availability, and updateSubmitEnabled
 * reads these fields with the field texts to enable the Avanti button. The fragment result
 * listeners set in onCreate use binding, which is assigned only in onViewCreated; the fragment
 * result API delivers results once the fragment is at least started, which is after onViewCreated.
 */
package it.torralin.hb3.evmera.ui.cytenix

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.tabs.TabLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.ui.common.UICytenix
import it.torralin.hb3.evmera.ui.common.copy
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import app.cytenix.CytenixBaseFragment
import app.cytenix.CytenixAmountObserver
import app.cytenix.CytenixBeneficiarioWatcher
import app.cytenix.CytenixBozzaSavedObserver
import app.cytenix.CytenixCondivisioneCheckListener
import app.cytenix.CytenixDataAttivazioneClickListener
import app.cytenix.CytenixIbanClearListener
import app.cytenix.CytenixIbanWatcher
import app.cytenix.CytenixListObserver
import unnamed.CytenixObserver
import app.cytenix.CytenixPinObserver
import app.cytenix.CytenixRefreshAction
import app.cytenix.CytenixRefreshObserver
import app.cytenix.CytenixResumeSnackbarObserver
import unnamed.CytenixFocusChangeListener
import unnamed.CytenixClickListener
import app.cytenix.CytenixBeneficiarioEndIconListener
import app.cytenix.CytenixPinWatcher
import app.cytenix.CytenixImportoWatcher
import app.cytenix.CytenixContattoWatcher
import app.cytenix.CytenixContattoTextWatcher
import app.cytenix.CytenixCausaleWatcher
import app.cytenix.CytenixCausaleEditorActionListener
import app.cytenix.CytenixSmsWatcher
import app.cytenix.CytenixEmailWatcher
import app.ui.binding.CytenixBinding
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.getFragmentStack
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenuNavigateRoot
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.list.InfoTooltip
import app.account.carousel.AccountCardViewHolder
import app.mobile.banking.utils.extensions.toDisplayDate
import ca.cards.support.addCurrencyFormatterTextWatcher
import ca.cards.support.addPhoneNumberTextWatcher
import ca.cards.support.dpToPx
import ca.cards.support.enabledDisabledStyle
import ca.cards.support.isDarkThemeOn
import ca.cards.support.setupEndIconClick
import ca.cards.support.toFormattedDoubleWithReplace
import ui.carousel.base.BaseCardCarousel

class CytenixFragment : CytenixBaseFragment(R.layout.fragment_cytenix), BaseCardCarousel.CardCarouselListener {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException,
     * so onCreate must not touch it directly.
     */
    lateinit var binding: CytenixBinding
    /**
     * Created in onViewCreated with this fragment as the carousel listener; it is null before
     * that, which is why the card callbacks reach it with safe calls.
     */
    @JvmField var accountCarousel: AccountCardViewHolder? = null
    /**
     * Scoped to the activity, so selectedDealId and the snackbar queue outlive this fragment.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the cytenix navigation graph, so the summary screens in that graph share this state,
     * and it lives as long as the graph stays on the back stack.
     */
    val viewModel: CytenixViewModel by navGraphViewModels(R.id.cytenix) { defaultViewModelProviderFactory }

    /**
     * Availability of the selected account, refreshed on every card scroll or snap. validateAmount
     * treats null as 0.0, so when disponibilitaEnabled is true any amount above zero then fails
     * the availability check.
     */
    var availability: Double? = null

    /**
     * updateSubmitEnabled enables Avanti only while this is null or blank, even though the
     * beneficiary text field itself must be non-blank.
     */
    @JvmField var beneficiary: String? = null
    /**
     * Mirrors the last value passed to setIbanVisible.
     */
    @JvmField var ibanVisible = false
    /**
     * Like beneficiary, this must be null or blank for Avanti to be enabled; setIbanVisible(false)
     * sets it to null.
     */
    @JvmField var iban: String? = null
    var contactId: String = ""
    /**
     * Also must be null or blank for updateSubmitEnabled to enable Avanti.
     */
    @JvmField var contactValue: String? = null
    var contactName: String = ""
    var contactEmail: String = ""
    /**
     * Set by validateAmount; any non-blank value keeps Avanti disabled.
     */
    @JvmField var importoError: String? = null
    /**
     * Non-null only when the amount exceeds importo.disponibile. It drives the PIN warning text
     * and the generate-PIN button, and a non-blank value keeps Avanti disabled.
     */
    @JvmField var pinError: String? = null
    /**
     * In updateSubmitEnabled only false relaxes the PIN condition; null and true are treated the
     * same.
     */
    var sharing: Boolean? = null

    @JvmField var causaleError: String? = null
    @JvmField var smsError: String? = null
    @JvmField var emailError: String? = null

    /** The contact, phone and e-mail as typed, and the PIN given. */
    @JvmField var contattoBeneficiario: String = ""
    @JvmField var telefono: String = ""
    @JvmField var email: String = ""
    @JvmField var pendingPin: String? = null
    /**
     * Pixel width of one sharing tab, computed in a post block after layout. Until then it is null
     * and the indicator target is 0.
     */
    var tabWidth: Int? = null

    /**
     * setLabels needs binding and the viewModel.currentCytenix chosen in onCreate, so it runs
     * after bind and before the observers are registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, the save_remote_draft menu item would not reach onOptionsItemSelected.
        setHasOptionsMenu(true)
        binding = CytenixBinding.bind(view)
        // Setup del carousel
        val testoConto = viewModel.translate("cytenix.form.conto_di_valrenex.label")
        // The carousel calls back into onCardScrolled, onCardSnapped and onCardClick on this
        // fragment.
        accountCarousel = AccountCardViewHolder(
            binding.accountCardCarousel,
            this@CytenixFragment,
            testoConto,
            true
        )

        // The back action, both toolbar and system back, runs isFromMenuNavigateRoot.
        setupToolbarAndSystemBackWithAction(viewModel.translate("cytenix.nav.cytenix")) {
            isFromMenuNavigateRoot()
        }
        // Carico i parametri
        viewModel.loadParametri()

        viewModel.loadContactList()
        // Stored on the view model before any observer is registered below.
        viewModel.isDarkTheme = isDarkThemeOn(requireContext())
        setLabels()
        // Livedata for errors
        viewModel.detailState.observe(viewLifecycleOwner, handleError(requireActivity()))
        viewModel.accounts.observe(viewLifecycleOwner, CytenixListObserver(this))
        viewModel.cytenixDetail.observe(viewLifecycleOwner, CytenixRefreshObserver(this))
        viewModel.navigate.observe(viewLifecycleOwner, CytenixObserver(0, this))
        viewModel.draftLoaded.observe(viewLifecycleOwner, CytenixResumeSnackbarObserver(this))
        viewModel.refreshEvent.observe(viewLifecycleOwner, CytenixObserver(1, this))
        viewModel.pinEvent.observe(viewLifecycleOwner, CytenixPinObserver(this))
        viewModel.confirm.observe(viewLifecycleOwner, CytenixBozzaSavedObserver(this))

        viewModel.causaliLive.observe(viewLifecycleOwner,CytenixAmountObserver(this))

        // The CytenixClickListener codes are 0 archivio, 1 add IBAN, 2 generate PIN and 3 Avanti.
        // CytenixObserver uses 0 for messages and 1 for navigation.
        binding.cytenixArchivio.setOnClickListener(CytenixClickListener(0,this))
        // The activation date is picked by clicking the inner EditText, not typed.
        binding.cytenixDataAttivazione.editText?.setOnClickListener(CytenixDataAttivazioneClickListener(binding,this))
        binding.addIbanButton.setOnClickListener(CytenixClickListener(1,this))

        // This runs after setLabels, which has already passed this field to setupEndIconClick for
        // the IBAN tooltip.
        binding.cytenixIban.setEndIconOnClickListener(CytenixIbanClearListener(binding,this))

        binding.cytenixGeneraPin.setOnClickListener(CytenixClickListener(2,this))

        // Only the binding is passed here, not the fragment.
        binding.isCondividi.setOnCheckedChangeListener(CytenixCondivisioneCheckListener(binding))

        binding.cytenixAvanti.setOnClickListener(CytenixClickListener(3,this))
    }

    /**
     * Runs before onViewCreated, so it only prepares view model state and navigation. The
     * arguments decide whether the form edits, creates or skips to the summary.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reports the current fragment stack under the CYTENIX function type to the activity view
        // model.
        mainViewModel.updateUserInfoUseCase(
            getFragmentStack(), CDMessaggiFunctionType.CYTENIX
        )

        // The argument keys are string resources, so the sender must use the same resource
        // strings.
        var cytenix = arguments?.getParcelable<UICytenix>(getString(R.string.dispositiveModel))
        // Bundle.getInt returns 0 for a missing key, and null arguments also give 0, so both
        // select the first CDContextActionType constant. A stored value of 2 selects values()[2],
        // and a value outside the enum's range throws ArrayIndexOutOfBoundsException.
        var actionEnum = CDContextActionType.values()[arguments?.getInt(getString(R.string.dispositiveAction)) ?: 0]

        if (cytenix != null) {

            // Assigned before the when, so every branch, including CREATE, starts from the passed
            // model.
            viewModel.currentCytenix = cytenix
            when (actionEnum) {

                CDContextActionType.EDIT_FROM_DETAIL -> viewModel.loadBozzaIfIncomplete()
                CDContextActionType.CREATE -> {
                    // CREATE resets the model just assigned and then saves the reset state as the
                    // local draft.
                    viewModel.resetCurrentCytenix()
                    viewModel.saveBozzaLocale()
                }
                CDContextActionType.DETAIL -> {
                    // DETAIL and AUTHORIZE leave this screen at once. Both use the same action and
                    // differ only in the navType argument.
                    findNavController().navigate(
                        R.id.action_silent_navigate_cytenix_to_cytenix_riepilogo,
                        bundleOf("navType" to CytenixNavType.DETAIL)
                    )
                }
                CDContextActionType.AUTHORIZE -> {
                    findNavController().navigate(
                        R.id.action_silent_navigate_cytenix_to_cytenix_riepilogo,
                        bundleOf("navType" to CytenixNavType.AUTHORIZE)
                    )
                }
                else -> {}
            }

        }
        // Without a passed model, only a stored incomplete draft is loaded; nothing is reset.
        if (cytenix == null) {
            viewModel.loadBozzaIfIncomplete()
        }
        // The id is read as a Long and stored as a string. A missing id becomes "-1", which
        // toLongOrNull turns back into -1; an id of 42 goes 42L, then "42", then 42L.
        setFragmentResultListener("contact-request") { _, bundle ->

            val id = bundle.getLong("id", -1L).toString()
            val name = bundle.getString("name", "")

            viewModel.currentCytenix = viewModel.currentCytenix.copy(contattoId = id)
            // Setting the beneficiary text here fires CytenixBeneficiarioWatcher, because
            // setLabels attached it earlier.
            binding.cytenixBeneficiario.editText?.setText(name)

            // After a contact is chosen, the flow continues to scegli_mobile_contact_navigation
            // with that contact id.
            findNavController().navigate(
                R.id.scegli_mobile_contact_navigation,
                bundleOf("id" to id.toLongOrNull())
            )

        }
        setFragmentResultListener("phone") { _, bundle ->

            val phone = bundle.getString("phone", "")
            // Phone and e-mail results both go into the same contact field, so a later result
            // overwrites an earlier one and fires the contact watchers.
            binding.cytenixContattoBeneficiario.editText?.setText(phone)
        }
        setFragmentResultListener("email") { _, bundle ->
            val email = bundle.getString("email", "")

            binding.cytenixContattoBeneficiario.editText?.setText(email)
        }
    }

    /**
     * Computes importoError and pinError from the amount and the loaded detail, then shows them
     * only if the amount field is not focused. onCardScrolled calls it, and it may also be called
     * by the listeners that receive this fragment.
     */
    fun validateAmount(importo: Double) {
        importoError = null
        // Without a loaded detail or importo, the maximum becomes 0.0. That only matters inside
        // the items check below, which itself needs a loaded detail.
        val massimale = viewModel.cytenixDetail.value?.importo?.massimale ?: 0.0

        viewModel.cytenixDetail.value?.let { details ->
            if (!details.items.isNullOrEmpty()) {
                // The minimum and maximum checks apply only when the detail has items. With
                // massimale 500.0 and an amount of 600.0, "%1" in the message is replaced by
                // AmountFormatter.format(500.0).
                when {
                    importo < 0.01 ->
                        importoError = viewModel.translate("cytenix.form.importo.errore.importominimo").toString()
                    importo > massimale ->
                        importoError = viewModel.translate("cytenix.form.importo.errore.importosuperioremassimale").toString()
                            .replace("%1", AmountFormatter.format(massimale))
                }
            }
        }

        // The availability check never overwrites a minimum or maximum error, so those messages
        // take precedence. With availability 80.0 and an amount of 100.0 and no earlier error, the
        // insufficient-availability text is set.
        if (viewModel.cytenixDetail.value?.importo?.disponibilitaEnabled == true && importo > (availability
                ?: 0.0)
        ) {
            if (importoError.isNullOrEmpty()) {
                importoError =
                    viewModel.translate("cytenix.form.importo.errore.disponibilitanonsufficiente").toString()
            }
        }

        // Reset on each call, so a lower amount removes an earlier PIN requirement.
        pinError = null
        val disponibile = viewModel.cytenixDetail.value?.importo?.disponibile ?: 0.0
        // An amount above disponibile asks for a PIN. With disponibile 100.0 and an amount of
        // 150.0, "$1" becomes "100.0" (Double.toString). Otherwise the PIN warning is hidden and
        // the PIN text is cleared, which also fires CytenixPinWatcher.
        if (importo > disponibile) {
            pinError = viewModel.translate("cytenix.form.pin.tootip").toString()
                .replace(
                    "$1",
                    disponibile.toString()
                )
        } else {
            binding.cytenixPinWarningText.visibility = View.GONE
            binding.cytenixPin.editText?.setText("")
        }

        // A null editText gives null, which is not false, so nothing is shown then. While the
        // field is focused, the errors are computed but the UI keeps its previous state.
        if (binding.cytenixImporto.editText?.isFocused == false) {
            binding.cytenixImporto.error = importoError
            binding.cytenixPinWarningText.visibility = if (pinError != null) View.VISIBLE else View.GONE
            binding.cytenixPinWarningText.text = pinError
            // Generating a PIN is only offered while a PIN is required.
            binding.cytenixGeneraPin.isEnabled = pinError != null
        }
    }

    /**
     * Runs while the carousel moves. It records the deal and account, saves the local draft,
     * refreshes availability and then revalidates a non-empty amount against the new account.
     */
    override fun onCardScrolled(
        position: Int, dealId: Long?, cardType: CardType
    ) {
        mainViewModel.selectedDealId = dealId
        // Imposto il contoId nello stato selezionato
        val selectedAccount = accountCarousel?.selectedCard as Account?
        selectedAccount?.let {
            // A null longId is passed as -1.
            viewModel.setContoValrenexId(it.accountId, it.longId ?: -1)
            viewModel.saveBozzaLocale()
            availability = it.details?.availability
        }

        // Chiamo la validate dell'importo per aggiornare l'abilitazione del bottone "Avanti"
        binding.cytenixImporto.editText?.text?.toString()?.let {
            // An empty amount is skipped, so scrolling with no amount leaves importoError and the
            // Avanti state as they were.
            if(it.isNotEmpty())
            {
                val double = it.toFormattedDoubleWithReplace()
                validateAmount(double)
                updateSubmitEnabled()
            }

        }
    }

    /**
     * Opens the account detail only when the selected card has details; they travel as a
     * Serializable with navDaRispFondi set to false.
     */
    override fun onCardClick(
        position: Int, dealId: Long?, cardType: CardType
    ) {
        (accountCarousel?.selectedCard as Account?)?.details?.let { details ->
            findNavController().navigate(R.id.action_navigate_cytenix_to_account_card_detail, Bundle().apply {
                putSerializable("account_details", details)
                putBoolean("navDaRispFondi", false)
            })
        }
    }

    // Viene triggerato quando lo swipe della card è completa ed è fissata
    override fun onCardSnapped(
        position: Int, dealId: Long?, cardType: CardType
    ) {
        // Unlike onCardScrolled, this saves no local draft and does not call validateAmount, so
        // updateSubmitEnabled uses the importoError computed for the earlier availability.
        mainViewModel.selectedDealId = dealId
        val selectedAccount = accountCarousel?.selectedCard as Account?
        selectedAccount?.let {
            viewModel.setContoValrenexId(it.accountId, it.longId ?: -1)
            availability = it.details?.availability
            updateSubmitEnabled()
        }
    }

    /**
     * Handles save_remote_draft by saving a remote draft when five fields are filled and otherwise
     * marking the empty ones. Other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save_remote_draft) {

            // The errors are cleared first, so after this call only fields that are still empty
            // carry the required-field error.
            binding.cytenixBeneficiario.error = null
            binding.cytenixContattoBeneficiario.error = null
            binding.cytenixImporto.error = null
            binding.cytenixPin.error = null
            binding.cytenixCausale.error = null

            // Contact, beneficiary, activation date, amount and causale must all be non-empty;
            // IBAN, PIN and sharing fields are not checked.
            val bozzaEnabled =
                !binding.cytenixContattoBeneficiario.editText?.text.isNullOrEmpty() && !binding.cytenixBeneficiario.editText?.text.isNullOrEmpty() &&
                        !binding.cytenixDataAttivazione.editText?.text.isNullOrEmpty() && !binding.cytenixImporto.editText?.text.isNullOrEmpty() &&
                        !binding.cytenixCausale.editText?.text.isNullOrEmpty()

            if (bozzaEnabled) {
                viewModel.saveBozzaRemota()
            } else {
                // The dismiss action is a CytenixRefreshAction bound to this fragment.
                mainViewModel.showSnackbar(
                    SnackbarMessage(
                        actionIconId = R.drawable.ic_close_edit, messageText =
                        viewModel.translate(getString(R.string.bozza_fallita_snackbar)),
                        duration = CDSFadingSnackbarDuration.LONG_DURATION,
                        dismissAction = CytenixRefreshAction(this)
                    )
                )

                // Four of the five required fields get an error; an empty activation date only
                // blocks the save and is not marked.
                if (binding.cytenixBeneficiario.editText?.text.isNullOrEmpty()) {
                    binding.cytenixBeneficiario.error =
                        viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                }
                if (binding.cytenixContattoBeneficiario.editText?.text.isNullOrEmpty()) {
                    binding.cytenixContattoBeneficiario.error =
                        viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                }
                if (binding.cytenixImporto.editText?.text.isNullOrEmpty()) {
                    binding.cytenixImporto.error =
                        viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                }
                if (binding.cytenixCausale.editText?.text.isNullOrEmpty()) {
                    binding.cytenixCausale.error =
                        viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                }
            }
            // Returning true consumes the menu event, whether or not the draft was saved.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Every condition must hold. It requires non-blank beneficiary, causale, amount and date
     * texts, blank beneficiary, iban, contactValue, importoError and pinError fields, and no error
     * on the date field. For example, filled fields with pinError set after an amount above
     * disponibile keep Avanti disabled.
     */
    fun updateSubmitEnabled() {
        binding.cytenixAvanti.isEnabled =
            beneficiary.isNullOrBlank() &&
                    !binding.cytenixBeneficiario.editText?.text.isNullOrBlank() &&
                    iban.isNullOrBlank() &&
                    contactValue.isNullOrBlank() &&
                    !binding.cytenixCausale.editText?.text.isNullOrBlank() &&
                    importoError.isNullOrBlank() &&
                    pinError.isNullOrBlank() &&
                    ((sharing == false) || pinError.isNullOrEmpty()) &&
                    !binding.cytenixImporto.editText?.text.isNullOrBlank() &&
                    binding.cytenixDataAttivazione.error.isNullOrBlank() &&
                    !binding.cytenixDataAttivazione.editText?.text.isNullOrBlank()
    }

    /**
     * Shows either the add-IBAN button or the IBAN field, never both. Hiding sets iban to null but
     * leaves the field's text untouched.
     */
    fun setIbanVisible(visible: Boolean) {
        ibanVisible = visible
        binding.addIbanButton.visibility = if (visible) View.GONE else View.VISIBLE
        binding.cytenixIban.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) {
            iban = null
        }
    }

    /**
     * Besides setting the translated texts, this installs the tab listener, measures the tabs,
     * prefills the form from viewModel.currentCytenix and attaches the field watchers. Most fields
     * are filled before their watchers are added, so the prefill does not fire them.
     */
    fun setLabels() {
        // Aggiorno i label
        binding.cytenixDati.text = viewModel.translate("cytenix.form.titolo.label")
        binding.cytenixArchivio.text = viewModel.translate("cytenix.form.archivio.btn")
        binding.cytenixBeneficiario.hint =
            viewModel.translate("cytenix.form.intestazione_beneficiario.placeholder")
        binding.addIbanButton.text = viewModel.translate("cytenix.form.aggiungi_iban.label")
        binding.cytenixIban.hint = viewModel.translate("cytenix.form.iban.placeholder")
        binding.cytenixContattoBeneficiario.hint =
            viewModel.translate("cytenix.form.numero_telefono_mail_beneficiario.placeholder")
        binding.cytenixDataAttivazione.hint =
            viewModel.translate("cytenix.form.data_attivazione.placeholder")
        binding.cytenixImporto.hint = viewModel.translate("cytenix.form.importo.placeholder")
        binding.cytenixPin.hint = viewModel.translate("cytenix.form.pin.placeholder")
        binding.cytenixGeneraPin.text = viewModel.translate("cytenix.form.genera_pin.btn")
        binding.cytenixCausale.hint = viewModel.translate("cytenix.form.causale.placeholder")
        binding.isCondividiText.text = viewModel.translate("cytenix.form.condividi_operazione.titolo.label")
        binding.cytenixCondividiSwitch.getTabAt(0)?.text = viewModel.translate("cytenix.form.sms.label")
        binding.cytenixCondividiSwitch.getTabAt(1)?.text = viewModel.translate("cytenix.form.mail.label")
        binding.cytenixSms.hint = viewModel.translate("cytenix.form.numero_cellulare.placeholder")
        binding.cytenixEmail.hint = viewModel.translate("cytenix.form.email.placeholder")
        binding.cytenixAvanti.text = viewModel.translate("cytenix.form.avanti.btn")

        // Selecting a tab slides the indicator and shows one input while clearing the text of the
        // other, so only one sharing channel keeps a value.
        binding.cytenixCondividiSwitch.addOnTabSelectedListener(object :
            com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                // The target is position times tabWidth. With tabWidth 300, tab 1 moves the
                // indicator to 300 px; with tabWidth still null, every tab goes to 0.
                val targetX = (tab?.position?.toFloat() ?: 0.0f) * (tabWidth?.toFloat() ?: 0.0f)
                binding.cytenixCondividiSwitchIndicator.animate().translationX(targetX)
                when (tab?.position) {
                    0 -> {
                        binding.cytenixSms.visibility = View.VISIBLE
                        binding.cytenixEmail.visibility = View.GONE
                        // resetta l'input sul campo della mail
                        binding.cytenixEmail.editText?.setText("")
                    }
                    1 -> {
                        binding.cytenixSms.visibility = View.GONE
                        binding.cytenixSms.editText?.setText("")
                        binding.cytenixEmail.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}

            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}
        })

        // post runs after layout, when the TabLayout width is known. For a width of 608 px and 4
        // dp equal to 8 px, 600 split over 2 tabs gives 300 px per tab using integer division.
        binding.cytenixCondividiSwitch.post {
            val totalWidth = binding.cytenixCondividiSwitch.width - dpToPx(4f,resources)//conversione in pixel
            tabWidth = totalWidth / binding.cytenixCondividiSwitch.tabCount
            // The indicator's layout params are cast to FrameLayout.LayoutParams, which needs a
            // FrameLayout parent.
            binding.cytenixCondividiSwitchIndicator.layoutParams =
                (binding.cytenixCondividiSwitchIndicator.layoutParams as FrameLayout.LayoutParams).apply {
                    width = tabWidth ?: 0
                }
        }


        // Valorizzo con la bozza
        binding.cytenixBeneficiario.editText?.setText(viewModel.currentCytenix.beneficiary)
        binding.cytenixContattoBeneficiario.editText?.setText(viewModel.currentCytenix.beneficiaryContact)
        binding.cytenixIban.editText?.setText(viewModel.currentCytenix.beneficiaryIban)
        // The IBAN field is only shown for a draft whose IBAN is non-blank; otherwise the add-IBAN
        // button stays visible.
        if (!viewModel.currentCytenix.beneficiaryIban.isNullOrBlank()) {
            setIbanVisible(true)
        }

        binding.cytenixImporto.editText?.apply {
            // Added before the prefill below, so the draft amount set on the next line passes
            // through this watcher.
            this.addCurrencyFormatterTextWatcher(viewModel.currencyFormat())
        }

        binding.cytenixImporto.editText?.setText(AmountFormatter.format(viewModel.currentCytenix.amount))
        binding.cytenixCausale.editText?.setText(viewModel.currentCytenix.reason)
        binding.cytenixDataAttivazione.editText?.setText(
            viewModel.currentCytenix.sentDate?.toDisplayDate()
        )

        // Impostazione iniziale pin
        binding.cytenixPin.isEnabled = false
        enabledDisabledStyle(binding.cytenixPin, requireContext())
        // Evaluated on the prefilled values; at this point importoError and pinError are still
        // null, since no validation has run.
        updateSubmitEnabled()

        // Attached after the prefill, so the draft beneficiary does not fire this watcher; later
        // edits do.
        binding.cytenixBeneficiario.editText?.addTextChangedListener(CytenixBeneficiarioWatcher(this,binding))
        // The first argument of CytenixFocusChangeListener selects the field: 0 contact, 1 causale,
        // 2 sms, 3 email, 4 beneficiario, 5 iban, 6 importo.
        binding.cytenixBeneficiario.editText?.setOnFocusChangeListener(CytenixFocusChangeListener(4,this,binding))

        binding.cytenixBeneficiario.setEndIconOnClickListener(CytenixBeneficiarioEndIconListener(this))

        binding.cytenixIban.editText?.addTextChangedListener(CytenixIbanWatcher(this,binding))
        binding.cytenixIban.editText?.setOnFocusChangeListener(CytenixFocusChangeListener(5,this,binding))


        // Added after the prefill, so the draft amount does not trigger this watcher.
        binding.cytenixImporto.editText?.addTextChangedListener(CytenixImportoWatcher(this))
        binding.cytenixImporto.editText?.setOnFocusChangeListener(CytenixFocusChangeListener(6,this,binding))

        binding.cytenixPin.editText?.addTextChangedListener(CytenixPinWatcher(this))
        // The phone formatter is registered before CytenixContattoWatcher. This field also gets
        // CytenixContattoTextWatcher below, so both watchers run on every change.
        binding.cytenixContattoBeneficiario.editText?.let { editText ->
            editText.addPhoneNumberTextWatcher()
            // Any existing error on the contact field is cleared once, at setup.
            if (binding.cytenixContattoBeneficiario.error != null) {
                binding.cytenixContattoBeneficiario.error = null
            }
            editText.addTextChangedListener(
                CytenixContattoWatcher(
                    this
                )
            )
        }
        binding.cytenixContattoBeneficiario.editText?.setOnFocusChangeListener(
            CytenixFocusChangeListener(
                0,
                this,
                binding
            )
        )
        // The contact field was prefilled before all of its watchers were added, so the prefill
        // fires none of them.
        binding.cytenixContattoBeneficiario.editText?.addTextChangedListener(CytenixContattoTextWatcher(this,binding))
        binding.cytenixCausale.editText?.addTextChangedListener(CytenixCausaleWatcher(this,binding))
        // An object, not a new instance per field.
        binding.cytenixCausale.editText?.setOnEditorActionListener(CytenixCausaleEditorActionListener)
        binding.cytenixCausale.editText?.setOnFocusChangeListener(
            CytenixFocusChangeListener(
                1,
                this,
                binding
            )
        )
        // The SMS field gets the same phone formatter as the contact field, registered before its
        // own watcher.
        binding.cytenixSms.editText?.let { editText ->
            editText.addPhoneNumberTextWatcher()
            if (binding.cytenixSms.error != null) {
                binding.cytenixSms.error = null
            }
            editText.addTextChangedListener(CytenixSmsWatcher(this))
        }
        binding.cytenixSms.editText?.setOnFocusChangeListener(
            CytenixFocusChangeListener(
                2,
                this,
                binding
            )
        )
        binding.cytenixEmail.editText?.let { editText ->
            if (binding.cytenixEmail.error != null) {
                binding.cytenixEmail.error = null
            }
            editText.addTextChangedListener(CytenixEmailWatcher(this))
        }
        binding.cytenixEmail.editText?.setOnFocusChangeListener(
            CytenixFocusChangeListener(
                3,
                this,
                binding
            )
        )

        // Tooltip iban
        val ibanLearnMoreTooltip = InfoTooltip(
            requireContext(),
            viewModel.translate("cytenix.form.iban.tootip")
        )
        // Each tooltip uses the translated tootip text for its field and is passed with that field
        // to setupEndIconClick.
        setupEndIconClick(ibanLearnMoreTooltip, binding.cytenixIban)

        // Tooltip contatto beneficiario
        val contattoLearnMoreTooltip =
            InfoTooltip(requireContext(), viewModel.translate("cytenix.form.numero_telefono_mail_beneficiario.tootip"))
        setupEndIconClick(contattoLearnMoreTooltip, binding.cytenixContattoBeneficiario)

        // Tooltip pin
        val pinLearnMoreTooltip =
            InfoTooltip(requireContext(), viewModel.translate("cytenix.form.pin.tootip"))
        // It uses the same translation key as the PIN warning text built in validateAmount, though
        // without the "$1" replacement.
        setupEndIconClick(pinLearnMoreTooltip, binding.cytenixPin)

        //Tooltip sms
        val smsLearnMoreTooltip =
            InfoTooltip(requireContext(), viewModel.translate("cytenix.form.numero_cellulare.tootip"))
        setupEndIconClick(smsLearnMoreTooltip, binding.cytenixSms)

        //Tooltip email
        val emailLearnMoreTooltip =
            InfoTooltip(requireContext(), viewModel.translate("cytenix.form.email.tootip"))
        // E-mail is the last field handled; nothing in setLabels runs after these tooltips.
        setupEndIconClick(emailLearnMoreTooltip, binding.cytenixEmail)
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
