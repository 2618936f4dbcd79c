/*
 * Drives the card recharge form: a carousel of the user's accounts, a second carousel of
 * rechargeable cards, and a beneficiary form for recharging another card, all backed by an
 * AccountCardsViewModel shared across the navigation graph. One visibility flag in that view model
 * switches between picking a listed card and typing a name and IBAN, and both the initial setup
 * and the amountVisibility observer apply the same view toggles. Text watchers validate each
 * field, write it into the view model and then recompute whether the next button is enabled.
 * Results from the contact and IBAN pickers arrive through fragment result listeners and refill
 * the fields, detaching some watchers while they write. Back presses and the toolbar back action
 * both go through proceedIfValid.
 */
package app.ui.cardrecharge

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.card.details.AccountCardRechargeNavType
import it.torralin.hb3.evmera.ui.card.details.AccountCardsViewModel
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import app.account.carousel.AccountCardViewHolder
import app.ui.binding.FragmentAccountCardsRechargeBinding
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.closeSoftKeyboard
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarBackWithAction
import app.ui.list.InfoTooltip
import app.talbelor.ui.setEndIcon
import ca.cards.support.AppUiHelpers
import ui.carousel.base.BaseCardCarousel.CardCarouselListener
import java.util.Locale
import kotlinx.coroutines.launch

abstract class AccountCardRechargeFragment : Fragment(R.layout.fragment_account_cards_recharge), CardCarouselListener{

    /**
     * Scoped to the carta_e_conto_navigation graph, so fragments in that graph that ask for it
     * share one instance and the form data outlive this view while the graph stays on the back
     * stack; the factory comes from AppContainer.
     */
    private val viewModel by navGraphViewModels<AccountCardsViewModel>(R.id.carta_e_conto_navigation) { AppContainer.from(requireContext()).viewModelFactory }
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val args by navArgs<AccountCardRechargeFragmentArgs>()

    private lateinit var binding: FragmentAccountCardsRechargeBinding

    private var accountCarouselHelper: AccountCardViewHolder? = null
    private var rechargeableCarouselHelper: AccountCardViewHolder? = null
    /**
     * Lives as long as this fragment instance, not its view, so when the view is rebuilt after
     * returning from the summary the navigation arguments are neither applied nor followed again.
     */
    private var initialArgsHandled = false

    /**
     * Blank text sets the translated error, any text (blank included) is stored as the ordinante
     * name, and the button state is recomputed.
     */
    private val beneficiarioWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding.nomeBeneficiario.error = if (s.isNullOrBlank()) {
                viewModel.getTranslation(getString(R.string.recharge_another_card_form_nome_beneficiario_error))
            } else {
                null
            }
            viewModel.setOrdinanteName(s.toString())
            updateNextButtonState()
        }
    }

    private val ibanWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val raw = s.toString().uppercase(Locale.ROOT)
            // Replacing the Editable runs this watcher again; on that pass the text already equals
            // raw, so the replace is skipped and the loop ends. Example: typed "ab12 cd" becomes
            // "AB12 CD", and cleanIban is "AB12CD".
            if (s.toString() != raw && s != null) {
                s.replace(0, s.length, raw)
            }
            val cleanIban = raw.replace(" ", "")
            // The translation key is passed as it stands, while the other field errors first look
            // their key up through getString.
            binding.ibanSmartCard.error = if (!viewModel.isIbanValido(cleanIban)) {
                viewModel.getTranslation("ixvebex.form.iban.errore.formatononvalido")
            } else {
                null
            }
            viewModel.setOrdinanteIban(cleanIban)
            updateNextButtonState()
        }
    }

    private val importoWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // The parsed value drives the minimum check in showImportoError and replaces only
            // amount in bonificoData through copy, keeping the other transfer fields.
            val importo = AppUiHelpers.toFormattedDoubleWithReplace(s.toString())
            showImportoError(importo)
            viewModel.bonificoData = viewModel.bonificoData.copy(
                amount = importo
            )
            updateNextButtonState()
        }
    }

    private val causaleWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // When recharging another card the causale is free text that needs at least three
            // characters: "ab" shows the error, "abc" clears it, and a null Editable counts as
            // length 0.
            if (viewModel.isAmountVisible) {
                binding.causale.error = if ((s?.length ?: 0) < 3) {
                    viewModel.getTranslation(getString(R.string.recharge_another_card_form_causale_error))
                } else {
                    null
                }
                viewModel.setCausale(s.toString())
            } else {
                // For a listed card the text must still contain defaultCausaleText; the user may
                // add to it.
                if (s?.contains(viewModel.defaultCausaleText) == true) {
                    binding.causale.editText?.requestFocus()
                    viewModel.setCausale(s.toString())
                } else {
                    // The fixed causale text cannot be removed: restore it
                    binding.causale.editText?.setText(viewModel.defaultCausaleText)
                    binding.causale.editText?.setSelection(viewModel.defaultCausaleText.length)
                    // setText above re-enters this watcher with the default text, which takes the
                    // contains branch, stores the causale and updates the button, so this pass can
                    // return early.
                    return
                }
            }
            updateNextButtonState()
        }
    }

    /**
     * In another-card mode with at least one listed card to fall back on, back returns to carousel
     * mode by clearing the transfer data, the form and the keyboard; otherwise it leaves to the
     * navigation root.
     */
    private fun proceedIfValid() {
        if (viewModel.amountVisibility.value == true && !viewModel.ordinanti.value.isNullOrEmpty()) {
            viewModel.resetBonifico()
            resetForm()
            closeSoftKeyboard()
            viewModel.setAmountVisible(false)
        } else {
            goBackToNavigationRoot()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentAccountCardsRechargeBinding.bind(view)

        // Passes whether the dark theme is on as the compact-layout flag.
        viewModel.setCompactLayout(
            AppUiHelpers.isDarkThemeOn(requireContext())
        )
        setupToolbarBackWithAction(title = viewModel.getTranslation(getString(R.string.recharge_card_info_nav_title))) {
            proceedIfValid()
        }

        // On the first view creation only, prefilled transfer data from the arguments replaces the
        // view model's data before the fields are filled from it below.
        val firstCreation = savedInstanceState == null && !initialArgsHandled
        initialArgsHandled = true
        if (firstCreation) args.bonifico?.let { viewModel.bonificoData = it }

        // On the first view creation only, DETAIL and AUTHORIZE go straight to the summary with
        // confirmation shown. The rest of the setup still runs for when the user comes back.
        when (val navType = if (firstCreation) args.navType else null) {
            AccountCardRechargeNavType.DETAIL, AccountCardRechargeNavType.AUTHORIZE -> findNavController().navigate(
                R.id.action_navigate_accountCardRechargeFragment_to_accountCardRechargeFragment_riepilogo,
                bundleOf("mostraConferma" to true, "navType" to navType)
            )
            else -> {}
        }

        // Both collections run in the view model's scope rather than the view lifecycle, so they
        // keep running while this view is gone and end when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.collectOrdinanti()
        }

        viewModel.viewModelScope.launch {
            viewModel.collectCardStatus()
        }

        binding.topTitle.text = viewModel.getTranslation(getString(R.string.recharge_card_info_titolo_conto_di_valrenex))
        binding.rechargeableTopTitle.text = viewModel.getTranslation(getString(R.string.recharge_card_info_titolo_seleziona_smart_card))
        binding.rechargeCardRechargeArchivio.text = viewModel.getTranslation(getString(R.string.recharge_card_form_archivio_btn))
        binding.textRecharcheAnotherCard.text = viewModel.getTranslation(getString(R.string.recharge_card_azione_ricarica_altra_carta))
        // Tapping either the text or the icon switches to another-card mode; the amountVisibility
        // observer then swaps the visible fields.
        binding.textRecharcheAnotherCard.setOnClickListener {
            viewModel.setAmountVisible(true)
        }
        binding.iconRechargeAnotherCard.setOnClickListener {
            viewModel.setAmountVisible(true)
        }
        binding.rechargeCardRechargeData.text = viewModel.getTranslation(getString(R.string.recharge_card_info_titolo_dati_ricarica))
        binding.nomeBeneficiario.hint = viewModel.getTranslation(getString(R.string.recharge_another_card_form_nome_beneficiario_placeholder))
        binding.nomeBeneficiario.setEndIcon("agenda", R.drawable.ic_agenda_search_24dp, R.color.textCtaTertiary)
        binding.ibanSmartCard.hint = viewModel.getTranslation(getString(R.string.recharge_another_card_form_iban_smart_card_placeholder))
        binding.rechargeCardImporto.hint = viewModel.getTranslation(getString(R.string.recharge_card_form_importo_placeholder))
        updateCausaleHint(viewModel.isAmountVisible)
        binding.buttonNext.text = viewModel.getTranslation(getString(R.string.recharge_another_card_form_avanti_btn))
        // Applies the current mode at once so the first frame matches it; the amountVisibility
        // observer repeats these toggles, plus hint and tooltip, whenever the flag changes.
        // causale stays visible in both modes, and the importo IME action is NEXT toward causale
        // in another-card mode and DONE otherwise.
        viewModel.isAmountVisible.let { isAmountVisible ->
            binding.rechargeableTopTitle.isVisible = !isAmountVisible
            binding.rechargeableTitleDot.isVisible = !isAmountVisible
            binding.textRecharcheAnotherCard.isVisible = !isAmountVisible
            binding.iconRechargeAnotherCard.isVisible = !isAmountVisible
            binding.rechargeableAccountCardCarousel.isVisible = !isAmountVisible
            binding.nomeBeneficiario.isVisible = isAmountVisible
            binding.ibanSmartCard.isVisible = isAmountVisible
            binding.causale.isVisible = true
            binding.rechargeCardImporto.editText?.imeOptions = if (isAmountVisible) { EditorInfo.IME_ACTION_NEXT } else  { EditorInfo.IME_ACTION_DONE }
        }

        viewModel.errorState().observe(viewLifecycleOwner, handleError(requireActivity()))

        // LiveData delivers only once the view lifecycle is started, after onViewCreated returns,
        // so the carousel helpers created near the end of this method exist by the first delivery.
        // Each account is mapped with the background_colors array.
        viewModel.accounts.observe(viewLifecycleOwner) { accounts ->
            binding.accountCardCarousel.isVisible = accounts.isNotEmpty()

            accountCarouselHelper?.updateData(
                data = accounts.map {
                    it.toCardUi(
                        colors = resources.getIntArray(R.array.background_colors).toList(),
                        requireContext()
                    )
                }
            )
        }

        viewModel.checkResult.observe(viewLifecycleOwner) { mapCheckResult ->
            updateNextButtonState()
            // The matched item's name is written with the watcher detached, so it is neither
            // validated nor stored as the ordinante name; a null match empties the field.
            binding.nomeBeneficiario.editText?.removeTextChangedListener(beneficiarioWatcher)
            binding.nomeBeneficiario.editText?.setText(mapCheckResult.matchedItem?.name.orEmpty())
            binding.nomeBeneficiario.editText?.addTextChangedListener(beneficiarioWatcher)
        }

        viewModel.ordinanti.observe(viewLifecycleOwner) { accounts ->
            rechargeableCarouselHelper?.updateData(
                data = accounts.map {
                    it.toCardUi(
                        colors = resources.getIntArray(R.array.background_colors).toList(),
                        requireContext()
                    )
                }
            )
            // The rechargeable carousel is hidden whenever the list is empty.
            binding.rechargeableAccountCardCarousel.isVisible = accounts.isNotEmpty()
        }

        viewModel.formValidation().observe(viewLifecycleOwner) {
            updateNextButtonState()
        }

        viewModel.amountVisibility.observe(viewLifecycleOwner) { isAmountVisible ->
            binding.rechargeableTopTitle.isVisible = !isAmountVisible
            binding.rechargeableTitleDot.isVisible = !isAmountVisible
            binding.textRecharcheAnotherCard.isVisible = !isAmountVisible
            binding.iconRechargeAnotherCard.isVisible = !isAmountVisible
            binding.rechargeableAccountCardCarousel.isVisible = !isAmountVisible
            binding.nomeBeneficiario.isVisible = isAmountVisible
            binding.ibanSmartCard.isVisible = isAmountVisible
            binding.causale.isVisible = true
            binding.rechargeCardImporto.editText?.imeOptions = if (isAmountVisible) { EditorInfo.IME_ACTION_NEXT } else  { EditorInfo.IME_ACTION_DONE }
            updateCausaleHint(isAmountVisible)
            updateCausaleTooltip(isAmountVisible)

        }

        viewModel.cardStatus.observe(viewLifecycleOwner) { status ->
            status.response?.let {
                // Only a non-null response sets up the date button, using the amortization plan's
                // recharge date.
                AppUiHelpers.setupDatePickerButton(binding.rechargeCardRechargeData, it.amortizationPlan.rechargeDate)
            }
        }


        // The fields are refilled from bonificoData before their watchers are attached below, so
        // restoring them neither sets errors nor writes the same values back into the view model.
        AppUiHelpers.addCurrencyFormatterTextWatcher(binding.textinputImporto, viewModel.getCurrency())
        binding.textinputImporto.setText(AmountFormatter.format(viewModel.bonificoData.amount))

        binding.nomeBeneficiario.editText?.setText(viewModel.bonificoData.name)
        binding.ibanSmartCard.editText?.setText(viewModel.bonificoData.iban)
        binding.causale.editText?.setText(viewModel.bonificoData.reason)

        binding.nomeBeneficiario.editText?.addTextChangedListener(beneficiarioWatcher)
        // The agenda end icon opens the contacts subfragment; its pick comes back through the
        // contact-request result listener registered in onCreate.
        binding.nomeBeneficiario.setEndIconOnClickListener {
            findNavController().navigate(AccountCardRechargeFragmentDirections.actionAccountCardRechargeFragmentSubfragmentRubrica())
        }
        binding.ibanSmartCard.editText?.let { AppUiHelpers.addFourCharTextWatcher(it)}
        binding.ibanSmartCard.editText?.addTextChangedListener(ibanWatcher)

        binding.rechargeCardImporto.editText?.addTextChangedListener(importoWatcher)
        // While focused the amount is not selectable; on losing focus it is reformatted by
        // formatCurrencyAtEndEditText and made selectable again.
        binding.rechargeCardImporto.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.rechargeCardImporto.editText?.setTextIsSelectable(false)
            } else {
                AppUiHelpers.formatCurrencyAtEndEditText(binding.rechargeCardImporto, "")
                binding.rechargeCardImporto.editText?.setTextIsSelectable(true)
            }
        }
        // Returning true consumes the NEXT action after moving focus to causale; other actions,
        // such as DONE in listed-card mode, fall through to the default handling.
        binding.rechargeCardImporto.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.causale.requestFocus()
                true
            } else {
                false
            }
        }
        binding.causale.editText?.addTextChangedListener(causaleWatcher)
        AppUiHelpers.setupEndIconClick(InfoTooltip(requireContext(), viewModel.getTranslation(getString(R.string.recharge_another_card_form_iban_smart_card_tooltip))), binding.ibanSmartCard)
        updateCausaleTooltip(viewModel.isAmountVisible)

        binding.buttonNext.setOnClickListener {
            findNavController().navigate(AccountCardRechargeFragmentDirections.actionAccountCardRechargeFragmentSubfragmentRiepilogo())
        }
        binding.rechargeCardRechargeArchivio.setOnClickListener {
            val dialog =  ArchiveBonificiDialogFragment()
            dialog.show(parentFragmentManager, "ArchiveBonificiDialogFragment")
        }

        // Sets the first enabled state from the refilled fields, since their watchers did not run
        // during the refill.
        updateNextButtonState()

        // Scrolls both carousels to the dealId of the refreshed item; a null item passes a null
        // id.
        viewModel.refresh.observe(viewLifecycleOwner) { dto ->
            accountCarouselHelper?.scrollToCard(dto.item?.dealId, true)
            rechargeableCarouselHelper?.scrollToCard(dto.item?.dealId, true)
        }

        // Both helpers take this fragment as their listener, so the scroll, snap and click
        // callbacks below receive their events.
        accountCarouselHelper = AccountCardViewHolder(binding.accountCardCarousel, this)
        rechargeableCarouselHelper = AccountCardViewHolder(binding.rechargeableAccountCardCarousel, this)

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed and
        // added again on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            proceedIfValid()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, but results are delivered only once the fragment is started, by
        // which time onViewCreated has set binding.
        setFragmentResultListener("contact-request") { _, bundle ->
            val name = bundle.getString("name")
            val name2 = bundle.getString("name2")
            val agenda = bundle.getParcelable<AgendaItem>("agenda")

            // With agenda accounts the name is written with the beneficiary watcher detached;
            // without them the watcher runs, so the name is validated and stored.
            if (!agenda?.accounts.isNullOrEmpty()){
                binding.nomeBeneficiario.editText?.removeTextChangedListener(beneficiarioWatcher)
            }
            binding.nomeBeneficiario.editText?.setText("$name $name2")
            if (!agenda?.accounts.isNullOrEmpty()){
                binding.nomeBeneficiario.editText?.addTextChangedListener(beneficiarioWatcher)
                // The first account's IBAN is written while ibanWatcher is still attached, so it
                // is uppercased, validated and stored; the remove and add that follow leave one
                // ibanWatcher in place.
                binding.ibanSmartCard.editText?.setText(agenda.accounts.first().iban)
                binding.ibanSmartCard.editText?.removeTextChangedListener(ibanWatcher)
                binding.ibanSmartCard.editText?.addTextChangedListener(ibanWatcher)
            }
        }
        setFragmentResultListener("iban") { _, bundle ->
            val iban = bundle.getString("iban")
            val iban1 = bundle.getString("iban1")
            val name = bundle.getString("name")

            // The returned name fills only an empty name field, so a name already entered is kept.
            if (!name.isNullOrEmpty() && binding.nomeBeneficiario.editText?.text.isNullOrEmpty()){
                binding.nomeBeneficiario.editText?.setText(name)
            }
            // The IBAN is written with ibanWatcher detached, so this text is not uppercased,
            // validated or stored by it; iban1 then goes into causale with causaleWatcher
            // attached.
            binding.ibanSmartCard.editText?.removeTextChangedListener(ibanWatcher)
            binding.ibanSmartCard.editText?.setText(iban)
            binding.ibanSmartCard.editText?.addTextChangedListener(ibanWatcher)
            AppUiHelpers.addFourCharTextWatcher(binding.ibanSmartCard.editText!!)
            binding.causale.editText?.setText(iban1)
        }
    }

    /**
     * isAnotherCard is the amountVisibility flag; it picks between the another-card and the
     * listed-card placeholder.
     */
    private fun updateCausaleHint(isAnotherCard: Boolean) {
        binding.causale.hint = if (isAnotherCard) {
            viewModel.getTranslation(getString(R.string.recharge_another_card_form_causale_placeholder))
        } else {
            viewModel.getTranslation(getString(R.string.recharge_card_form_causale_placeholder))
        }
    }

    private fun updateCausaleTooltip(isAnotherCard: Boolean) {
        if (isAnotherCard) {
            AppUiHelpers.setupEndIconClick(InfoTooltip(requireContext(), viewModel.getTranslation(getString(R.string.recharge_another_card_form_causale_tooltip))), binding.causale)
        } else {
            AppUiHelpers.setupEndIconClick(InfoTooltip(requireContext(), viewModel.getTranslation(getString(R.string.recharge_card_form_causale_tooltip))), binding.causale)
        }
    }

    // Name, IBAN and causale are only checked when recharging another card
    private fun updateNextButtonState() {
        // When isAmountVisible is false the first three checks are true and the button depends
        // only on importo having no error and non-blank text. Example: in listed-card mode with an
        // amount under 0.01, showImportoError has set an error, so the button stays disabled.
        val nomeValid = !viewModel.isAmountVisible ||
                (binding.nomeBeneficiario.error.isNullOrBlank() &&
                !binding.nomeBeneficiario.editText?.text.isNullOrBlank())

        val ibanValid = !viewModel.isAmountVisible ||
                (binding.ibanSmartCard.error.isNullOrBlank() &&
                !binding.ibanSmartCard.editText?.text.isNullOrBlank())

        val causaleValid = !viewModel.isAmountVisible ||
                (binding.causale.error.isNullOrBlank() &&
                !binding.causale.editText?.text.isNullOrBlank())

        val importoValid = binding.rechargeCardImporto.error.isNullOrBlank() &&
                !binding.rechargeCardImporto.editText?.text.isNullOrBlank()

        binding.buttonNext.isEnabled = nomeValid && ibanValid && causaleValid && importoValid
    }

    override fun onCardScrolled(
        position: Int,
        dealId: Long?,
        cardType: CardType
    ) {
        // Both scroll and snap record the dealId under a different MainViewModel field depending
        // on whether the card is an ACCOUNT.
        if (cardType == CardType.ACCOUNT) {
            mainViewModel.lastOffersTime = dealId
        } else {
            mainViewModel.lastRefreshTime = dealId
        }
        applyCardSelection(dealId, cardType)
    }

    override fun onCardSnapped(
        position: Int,
        dealId: Long?,
        cardType: CardType
    ) {
        // Records the dealId exactly as onCardScrolled does before applying the selection.
        if (cardType == CardType.ACCOUNT) {
            mainViewModel.lastOffersTime = dealId
        } else {
            mainViewModel.lastRefreshTime = dealId
        }
        applyCardSelection(dealId, cardType)
    }

    override fun onCardClick(
        position: Int,
        dealId: Long?,
        cardType: CardType
    ) {
        // A CARD click reads the selection from the rechargeable carousel, any other type from the
        // account carousel; navigation happens only when that selection is an Account with
        // details.
        val details = if (cardType == CardType.CARD) {
            (rechargeableCarouselHelper?.getSelectedCard() as? Account)?.details
        } else {
            (accountCarouselHelper?.getSelectedCard() as? Account)?.details
        }

        details?.let { accountDetails ->
            findNavController().navigate(
                R.id.action_accountCardRechargeFragment_to_account_card_details_fragment,
                bundleOf(
                    "account_details" to accountDetails,
                    "navDaRispFondi" to false
                )
            )
        }
    }

    private fun applyCardSelection(dealId: Long?, type: CardType) {
        // For a card, the selected card's IBAN (empty if null) and name are set as ordinante
        // before selectOrdinanteIban and selectOrdinanteName run; if the selection is not an
        // Account, only those two select calls run.
        if (type == CardType.CARD) {
            viewModel.selectedDealId = dealId
            (rechargeableCarouselHelper?.getSelectedCard() as? Account)?.let { account ->
                viewModel.setOrdinanteIban(account.iban.orEmpty())
                viewModel.setOrdinanteName(account.name)
            }
            viewModel.selectOrdinanteIban()
            viewModel.selectOrdinanteName()
        } else {
            // For an account, the id is stored and the selected account becomes the beneficiary,
            // with -1 passed when it has no id.
            viewModel.selectedAccountId = dealId
            mainViewModel.lastOffersTime = dealId

            (accountCarouselHelper?.getSelectedCard() as? Account)?.let { account ->
                viewModel.setBeneficiary(account.iban.orEmpty(), account.id ?: -1L)
            }
        }
        // A non-empty amount is checked again after each selection, so its error and the button
        // state are recomputed; an empty field gets no error here.
        binding.rechargeCardImporto.editText?.let { editText ->
            editText.text?.let { editable ->
                if (editable.isNotEmpty()) {
                    val importo = AppUiHelpers.toFormattedDoubleWithReplace(editable.toString())
                    showImportoError(importo)
                    updateNextButtonState()
                }
            }
        }
    }

    private fun showImportoError(value: Double) {
        // 0.01 is the lowest accepted amount: 0.0 or a negative value sets the translated minimum
        // error, while 0.01 clears it.
        binding.rechargeCardImporto.error = if (value < 0.01) {
            viewModel.getTranslation(getString(R.string.recharge_another_card_form_importo_minimo_error))
        } else {
            null
        }
    }

    private fun resetForm() {
        // Each field is cleared with its own watcher detached, so clearing neither raises errors
        // such as the blank-name one nor writes empty values into the view model; the errors are
        // then cleared and only the name field takes focus.
        binding.nomeBeneficiario.editText?.removeTextChangedListener(beneficiarioWatcher)
        binding.nomeBeneficiario.editText?.text?.clear()
        binding.nomeBeneficiario.editText?.addTextChangedListener(beneficiarioWatcher)
        binding.nomeBeneficiario.error = null
        binding.nomeBeneficiario.editText?.requestFocus()

        binding.ibanSmartCard.editText?.removeTextChangedListener(ibanWatcher)
        binding.ibanSmartCard.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.ibanSmartCard.editText?.text?.clear()
        binding.ibanSmartCard.editText?.addTextChangedListener(ibanWatcher)
        binding.ibanSmartCard.editText?.let { AppUiHelpers.addFourCharTextWatcher(it) }
        binding.ibanSmartCard.error = null
        binding.ibanSmartCard.editText?.clearFocus()

        binding.rechargeCardImporto.editText?.removeTextChangedListener(importoWatcher)
        binding.rechargeCardImporto.editText?.text?.clear()
        binding.rechargeCardImporto.editText?.addTextChangedListener(importoWatcher)
        binding.rechargeCardImporto.error = null
        binding.rechargeCardImporto.editText?.clearFocus()

        binding.causale.editText?.removeTextChangedListener(causaleWatcher)
        binding.causale.editText?.text?.clear()
        binding.causale.editText?.addTextChangedListener(causaleWatcher)
        binding.causale.error = null
        binding.causale.editText?.clearFocus()

        // Recomputes the button from the cleared fields, since no watcher ran during the reset.
        updateNextButtonState()
    }
}
