/*
 * Runs the card recharge form: the user picks a debit account in one carousel and either a
 * rechargeable card in a second carousel or types a card number, enters an amount, and moves on
 * with Next. State lives in a nav-graph-scoped SelsazaCardsViewModel (rechargeCard, selected ids,
 * the "another card" flag), and the last carousel ids also go to the activity-wide MainViewModel.
 * onCreate reads the arguments and may rewrite rechargeCard or navigate away at once;
 * onViewCreated then runs def, which binds the views and wires the observers, toggles and
 * watchers. The text watchers keep rechargeCard and the field errors in step and call
 * updateNextButton, which enables Next only when the required fields are filled and have no error.
 */
package selsaza.recharge.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import app.ui.fragment.ViewBindingFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.navOptions
import app.account.carousel.AccountCardViewHolder
import ui.carousel.base.CardCarouselListener
import app.ui.binding.FragmentSelsazaCardsRechargeBinding
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarBackWithAction
import app.ui.list.InfoTooltip
import ca.cards.support.addCurrencyFormatterTextWatcher
import app.ui.support.addFourCharTextWatcher
import ca.cards.support.isDarkThemeOn
import ca.cards.support.setupEndIconClick
import ca.cards.support.toFormattedDoubleWithReplace
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaCardsViewModel
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaNavType
import it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models.UIRicaricaCarte
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import java.util.Locale

/**
 * Both carousels report back here, because def passes this fragment as their CardCarouselListener.
 */
abstract class SelsazaCardsRechargeFragment :
   ViewBindingFragment(R.layout.fragment_selsaza_cards_recharge),
   CardCarouselListener {

   companion object {
      const val DEFAULT_POSITION = 0
   }

   /**
    * Scoped to the selsaza_navigation graph, so rechargeCard and the selections outlive this
    * screen and stay shared with the later steps of the flow.
    */
   private val viewModel: SelsazaCardsViewModel by navGraphViewModels(R.id.selsaza_navigation) {
      defaultViewModelProviderFactory
   }

   /**
    * Assigned in def on every view creation; reading it before onViewCreated throws
    * UninitializedPropertyAccessException.
    */
   lateinit var binding: FragmentSelsazaCardsRechargeBinding

   /**
    * Built in def; they stay null until then, so the ?. calls in the carousel callbacks do nothing
    * before the view exists.
    */
   private var accountCarousel: AccountCardViewHolder? = null
   private var rechargeableCarousel: AccountCardViewHolder? = null

   /**
    * Reset to false in def because each new view has a fresh EditText, and set in
    * resetRechargeForm so IbanInputFormatter goes on the card-number field at most once per view.
    */
   private var ibanFormattersAttached = false

   private val mainViewModel: MainViewModel by activityViewModels()

   /**
    * Reads the details from the carousel's currently selected card, not from position:
    * CARTA_E_SI_CARD uses the rechargeable carousel and every other type uses the debit carousel.
    */
   override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {
      val details =
         if (cardType == CardType.CARTA_E_SI_CARD) {
            (rechargeableCarousel?.selectedCard as Account?)?.details
         } else {
            (accountCarousel?.selectedCard as Account?)?.details
         }
      // Without details nothing happens, for example when the carousel has no selection yet.
      if (details != null) {
         findNavController().navigate(
            R.id.account_card_details_fragment,
            bundleOf("account_details" to details)
         )
      }
   }

   /**
    * ACCOUNT ids go to lastOffersTime and any other type to lastRefreshTime. applyDealSelection
    * tests CARTA_E_SI_CARD instead, so a type that is neither still takes the debit-account branch
    * there.
    */
   override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
      if (cardType.getValue() == CardType.ACCOUNT.getValue()) {
         mainViewModel.lastOffersTime = dealId
      } else {
         mainViewModel.lastRefreshTime = dealId
      }
      applyDealSelection(dealId, cardType)
   }

   /**
    * Same handling as onCardSnapped, so the selection and view model ids follow the card while
    * scrolling too, not only when it settles.
    */
   override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
      if (cardType.getValue() == CardType.ACCOUNT.getValue()) {
         mainViewModel.lastOffersTime = dealId
      } else {
         mainViewModel.lastRefreshTime = dealId
      }
      applyDealSelection(dealId, cardType)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      // Both argument keys come from string resources, so the caller must use the same resource
      // strings.
      val rechargeCard = arguments?.getParcelable<UIRicaricaCarte>(getString(R.string.dispositiveModel))
      // getInt gives 0 when the key is missing, and null arguments also give 0, so a plain open
      // maps to the first constant; an index past the enum's size throws
      // ArrayIndexOutOfBoundsException.
      val action = CDContextActionType.values()[arguments?.getInt(getString(R.string.dispositiveAction)) ?: 0]

      // With no card argument the view model keeps whatever rechargeCard it already holds from
      // earlier in the flow.
      if (rechargeCard != null) {
         viewModel.rechargeCard = rechargeCard
         // branches follow the declaration order of CDContextActionType
         when (action.ordinal) {
            0 -> Unit

            // Every property named below is carried over from the incoming card; any property not
            // named, such as beneficiaryType, takes the default card's value.
            1 -> {
               // rebuild from the default card, keeping the incoming data
               viewModel.rechargeCard = viewModel.buildDefaultCard().copy(
                  amount = viewModel.rechargeCard.amount,
                  debitAccount = viewModel.rechargeCard.debitAccount,
                  debitAccountIban = viewModel.rechargeCard.debitAccountIban,
                  orderer = viewModel.rechargeCard.orderer,
                  pan = viewModel.rechargeCard.pan,
                  cardType = viewModel.rechargeCard.cardType,
                  currency = viewModel.rechargeCard.currency,
                  sharing = viewModel.rechargeCard.sharing,
                  orderStatus = viewModel.rechargeCard.orderStatus,
                  compilationDate = viewModel.rechargeCard.compilationDate,
                  responseDate = viewModel.rechargeCard.responseDate,
                  rrn = viewModel.rechargeCard.rrn,
                  rrnYear = viewModel.rechargeCard.rrnYear,
                  operationFee = viewModel.rechargeCard.operationFee,
                  serviceFee = viewModel.rechargeCard.serviceFee,
                  totalDebit = viewModel.rechargeCard.totalDebit,
                  remainingAmount = viewModel.rechargeCard.remainingAmount,
                  remainingCurrency = viewModel.rechargeCard.remainingCurrency,
                  cardStatus = viewModel.rechargeCard.cardStatus,
                  rrnCheck = viewModel.rechargeCard.rrnCheck,
                  requestId = viewModel.rechargeCard.requestId,
                  authorizationDate = viewModel.rechargeCard.authorizationDate,
                  status = viewModel.rechargeCard.status,
                  outcome = viewModel.rechargeCard.outcome,
                  holderName = viewModel.rechargeCard.holderName,
                  draft = viewModel.rechargeCard.draft,
                  sent = viewModel.rechargeCard.sent,
                  linkedDraftId = viewModel.rechargeCard.linkedDraftId,
                  linkedOneClickId = viewModel.rechargeCard.linkedOneClickId,
                  addToAddressBook = viewModel.rechargeCard.addToAddressBook,
                  addOneClick = viewModel.rechargeCard.addOneClick

               )
            }

            // Navigates straight to the summary during onCreate with mostraConferma false and
            // navType DETAIL, so the form is left before its view is shown.
            2 ->
               findNavController().navigate(R.id.action_silent_navigate_selsazaCardRechargeFragment_to_accountCardRechargeFragment_riepilogo,
                  bundleOf("mostraConferma" to false,
                     "navType" to SelsazaNavType.DETAIL
                  ))
            // These actions keep the incoming card exactly as stored above; the else branch is
            // reached only if the enum has more than six constants.
            3, 4, 5 -> Unit
            else -> throw NoWhenBranchMatchedException()
         }
      }

      mainViewModel.loadAcceptanceMessage(true, CDMessaggiFunctionType.CARTARICARICABILEDISPO)

      // The id falls back to an empty string when the result has no "id" entry, and loadContact is
      // still called.
      setFragmentResultListener("contact-request") { _, bundle ->
         val id = bundle.getString("id") ?: ""
         viewModel.loadContact(id)
      }

      // setText fires ibanWatcher, so a returned number is uppercased, checked and stored as the
      // pan like typed input.
      setFragmentResultListener("iban") { _, bundle ->
         val iban = bundle.getString("iban", "")
         binding.ibanSmartCard.editText?.setText(iban)
      }

   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // Runs on each view creation, so after returning from another screen all listeners and
      // observers are rebuilt on the new views.
      def()
   }

   private fun def() {

      // view is non-null here because def is only called from onViewCreated.
      binding = FragmentSelsazaCardsRechargeBinding.bind(this.view!!)
      ibanFormattersAttached = false

      accountCarousel = AccountCardViewHolder(binding.accountCardCarousel, this)
      rechargeableCarousel = AccountCardViewHolder(binding.rechargeableAccountCardCarousel, this)

      val ctx = requireContext()
      // showBalance is set to whether the dark theme is on.
      viewModel.showBalance = isDarkThemeOn(ctx)

      setupToolbarBackWithAction(this,
         viewModel.translate(getString(R.string.cartaesi_nav_ricaricacarta))
      ) {
         goBackToNavigationRoot(this)
      }

      // The accounts arrive later through accountsStateLive, observed below, which fills the debit
      // carousel.
      viewModel.loadAccounts()

      binding.topTitle.text = viewModel.translate(
         getString(R.string.cartaesi_info_selezionacontoaddebito_label)
      )

      binding.rechargeableTopTitle.text = viewModel.translate(
         getString(R.string.cartaesi_info_selezionasmartcard_label)
      )

      binding.textRecharcheAnotherCard.text = viewModel.translate(
         getString(R.string.cartaesi_info_oppurericaricaaltracarta_btn)
      )
      // Flips the mode: in "another card" mode the own-card title and carousel hide and the
      // card-number field shows; leaving the mode restores the carousel and reselects the current
      // account.
      binding.textRecharcheAnotherCard.setOnClickListener {
         val anotherCard = !viewModel.isAnotherCard()
         binding.rechargeableTitleLay.apply {
            visibility = if (!anotherCard) View.VISIBLE else View.GONE
         }
         binding.textRecharcheAnotherCard.apply {
            visibility = View.VISIBLE
         }
         binding.iconRechargeAnotherCard.apply {
            visibility = View.VISIBLE
         }
         binding.rechargeableAccountCardCarousel.apply {
            visibility = if (!anotherCard) View.VISIBLE else View.GONE
         }
         binding.ibanSmartCard.apply {
            // The field's visibility changes only when it has an EditText; the visibility set here
            // is that of the layout, not the EditText.
            editText?.let {
               visibility = if (anotherCard) View.VISIBLE else View.GONE
            }
         }
         viewModel.setAnotherCard(anotherCard)
         if (anotherCard) {
            // The model's card is cleared first, then the fields are emptied with their watchers
            // detached.
            viewModel.clearCard()
            resetRechargeForm()
         } else {
            viewModel.selectCurrentAccount()
         }
      }
      // Does the same as the text toggle, so tapping the icon or the label behaves alike.
      binding.iconRechargeAnotherCard.setOnClickListener {
         val anotherCard = !viewModel.isAnotherCard()
         binding.rechargeableTitleLay.apply {
            visibility = if (!anotherCard) View.VISIBLE else View.GONE
         }
         binding.textRecharcheAnotherCard.apply {
            visibility = View.VISIBLE
         }
         binding.iconRechargeAnotherCard.apply {
            visibility = View.VISIBLE
         }
         binding.rechargeableAccountCardCarousel.apply {
            visibility = if (!anotherCard) View.VISIBLE else View.GONE
         }
         binding.ibanSmartCard.apply {
            editText?.let {
               visibility = if (anotherCard) View.VISIBLE else View.GONE
            }
         }
         viewModel.setAnotherCard(anotherCard)
         if (anotherCard) {
            viewModel.clearCard()
            resetRechargeForm()
         } else {
            viewModel.selectCurrentAccount()
         }
      }

      // Initial state: the own-card controls show when not in "another card" mode, and the number
      // field shows only in that mode. The toggles always show, so the mode can be switched back.
      val anotherCard = viewModel.isAnotherCard()
      binding.rechargeableTitleLay.apply {
         visibility = if (!anotherCard) View.VISIBLE else View.GONE
      }
      binding.textRecharcheAnotherCard.apply {
         visibility = View.VISIBLE
      }
      binding.iconRechargeAnotherCard.apply {
         visibility = View.VISIBLE
      }

      binding.rechargeableAccountCardCarousel.apply {
         visibility = if (!anotherCard) View.VISIBLE else View.GONE
      }
      binding.ibanSmartCard.apply {
         // Unlike the toggles, the initial state sets the field's visibility without checking for
         // an EditText.
         visibility = if (anotherCard) View.VISIBLE else View.GONE
      }

      val errorHandler = handleError<app.ui.fragment.util.UiState>(
         requireActivity()
      )
      viewModel.uiState().observe(viewLifecycleOwner, errorHandler)
      // The debit accounts feed the first carousel and the selectable cards feed the second.
      viewModel.accountsStateLive.observe(viewLifecycleOwner) { s -> accountCarousel?.update(s) }
      viewModel.selectedAccountsLive.observe(viewLifecycleOwner) { s -> rechargeableCarousel?.update(s) }
      viewModel.pendingFunctionTypeLive().observe(viewLifecycleOwner) { f -> applyPendingRequest(f) }
      viewModel.amountVisibilityLive.observe(viewLifecycleOwner) {
         // True sets beneficiaryType "TERZI", false sets "PERSONALE"; each emission rewrites it on
         // rechargeCard.
         viewModel.rechargeCard = viewModel.rechargeCard.copy(beneficiaryType = if (it) "TERZI" else "PERSONALE")
      }
      viewModel.accountDetailsLive.observe(viewLifecycleOwner) { d -> paymentState(d) }
      viewModel.closeEventLive.observe(viewLifecycleOwner) { errorState() }

      // Formats typed amounts in the view model's currency.
      addCurrencyFormatterTextWatcher(binding.textinputImporto, viewModel.currencyCode())

      binding.textinputImporto.apply {
         setText(
            AmountFormatter.format(viewModel.rechargeCard.amount)
         )
      }
      // The stored pan is written before the watchers below are attached, so prefilling does not
      // run ibanWatcher.
      binding.ibanSmartCard.editText?.apply {
         setText(viewModel.rechargeCard.pan)
      }
      binding.ibanSmartCard.editText?.let {
         addFourCharTextWatcher(it)
      }
      binding.ibanSmartCard.editText?.addTextChangedListener(ibanWatcher)
      binding.rechargeCardImporto.editText?.addTextChangedListener(importoWatcher)
      // Hides the hint while the field has focus and puts the translated label back when focus
      // leaves.
      binding.rechargeCardImporto.editText?.onFocusChangeListener = object : View.OnFocusChangeListener {
         override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
               binding.rechargeCardImporto.hint = ""
            } else {
               binding.rechargeCardImporto.hint = viewModel.translate(getString(R.string.cartaesi_form_importo_label))
            }
         }
      }
      // On Done the focus leaves both the EditText and its layout.
      binding.rechargeCardImporto.editText?.setOnEditorActionListener { v, actionId, event ->
         when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
               v.clearFocus()
               binding.rechargeCardImporto.clearFocus()
               true
            }
         }
         false
      }

      val infoTooltip = InfoTooltip(
         requireContext(),
         viewModel.translate(getString(R.string.cartaesi_form_numerocarta_tooltip))
      )

      infoTooltip.setupEndIconClick(binding.ibanSmartCard)

      binding.rechargeCardRechargeData.text = viewModel.translate(
         getString(R.string.cartaesi_form_datiricarica_label)
      )

      binding.ibanSmartCard.hint = viewModel.translate(
         getString(R.string.cartaesi_form_numerocarta_label)
      )

      binding.rechargeCardImporto.hint = viewModel.translate(
         getString(R.string.cartaesi_form_importo_label)
      )

      binding.rechargeCardArchivio.text = viewModel.translate(
         getString(R.string.cartaesi_form_archivio_btn)
      )

      binding.rechargeCardArchivio.setOnClickListener {
         // popUpTo removes the back-stack entries above dashboard_fragment before the archive
         // opens.
         findNavController().navigate(R.id.action_selsaza_cards_fragment_to_resource_archivio, null, navOptions {
            popUpTo(R.id.dashboard_fragment)
         })
      }

      binding.buttonNext.text = viewModel.translate(
         getString(R.string.cartaesi_form_avanti_btn)
      )

      binding.buttonNext.setOnClickListener {
         val importo =
            binding.rechargeCardImporto.editText?.text.toString().replace(".", "").replace(",", ".")
         // Spaces from the four-character grouping are dropped, so "1234 5678" is stored as
         // "12345678".
         val pan =
            binding.ibanSmartCard.editText?.text.toString().replace(" ", "")

         viewModel.rechargeCard = viewModel.rechargeCard.copy(amount = importo.toDouble())
         viewModel.rechargeCard = viewModel.rechargeCard.copy(pan = pan)

         // The next step reads its data from viewModel.rechargeCard, which was just updated.
         findNavController().navigate(R.id.selsaza_dispositive_navigation)

      }

      // Sets the button from the prefilled values before the user types anything.
      updateNextButton()
   }

   private val ibanWatcher = object : TextWatcher {
      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

      // Replacing the text re-enters this watcher once; the second pass finds it already uppercase
      // and does not replace again, so there is no loop.
      override fun afterTextChanged(p0: Editable?) {

         val uppercased = p0.toString().uppercase(Locale.ROOT)
         if (p0.toString() != uppercased) {
            p0?.replace(0, p0.length, uppercased)
         }

         val ibanValue = uppercased.replace(" ", "")
         // The only check is emptiness: any non-empty value clears the error, whatever its format.
         // Example: "ab12 cd" becomes "AB12 CD" and is stored as "AB12CD".
         val error = if (ibanValue.isEmpty()) {
            viewModel.translate(getString(R.string.cartaesi_form_numerocarta_formatononvalido_error))
         } else {
            null // Clear error if the IBAN is valid
         }

         binding.ibanSmartCard.error = error

         viewModel.setPan(ibanValue)
         updateNextButton()
      }
   }

   private val importoWatcher = object : TextWatcher {
      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

      // Each edit parses the amount, sets or clears the minimum error, stores the amount on
      // rechargeCard and re-evaluates the button.
      override fun afterTextChanged(p0: Editable?) {
         val amount = p0.toString().toFormattedDoubleWithReplace()
         validateAmount(amount)
         viewModel.rechargeCard = viewModel.rechargeCard.copy(amount = amount)
         updateNextButton()
      }
   }

   /**
    * For CARTA_E_SI_CARD the selected card's pan becomes the target; for any other type the
    * selected account becomes the debit account.
    */
   private fun applyDealSelection(dealId: Long?, cardType: CardType) {
      if (cardType == CardType.CARTA_E_SI_CARD) {
         viewModel.selectedAccountId = dealId
         rechargeableCarousel?.selectedCard?.let {
            // The selected item is cast to Account, so any other type throws ClassCastException.
            val card = it as Account
            viewModel.setPan(card.pan)
         }
         viewModel.selectCurrentAccount()
      } else {
         viewModel.defaultAccountId = dealId
         mainViewModel.lastOffersTime = dealId
         accountCarousel?.selectedCard?.let {
            val card = it as Account
            // Missing values are passed as an empty IBAN or holder name and as id -1.
            viewModel.setAccount(
               card.iban.orEmpty(),
               card.id ?: -1,
               card.holderName.orEmpty()
            )
         }

         // A changed debit account revalidates the amount already typed, but only when the field
         // is not empty.
         binding.rechargeCardImporto.editText?.text?.let {
            if (it.isNotEmpty()) {
               validateAmount(it.toString().toFormattedDoubleWithReplace())
               updateNextButton()
            }
         }
      }
   }

   /**
    * Watchers are detached while the fields are cleared so that clearing neither marks the empty
    * card number as invalid nor writes an amount back into rechargeCard.
    */
   private fun resetRechargeForm() {
      // Reset IBAN TextInputLayout and watcher
      binding.ibanSmartCard.editText?.apply {
         removeTextChangedListener(ibanWatcher)
         if (!ibanFormattersAttached) addTextChangedListener(IbanInputFormatter())
         text?.clear() // Svuota il campo
         addTextChangedListener(ibanWatcher)
         ibanFormattersAttached = true
      }
      binding.ibanSmartCard.error = null // Rimuovi eventuali errori
      binding.ibanSmartCard.editText?.clearFocus() // Rimuovi il focus

      // Reset Importo TextInputLayout and watcher
      binding.rechargeCardImporto.editText?.apply {
         removeTextChangedListener(importoWatcher)
         text?.clear() // Svuota il campo
         addTextChangedListener(importoWatcher)
      }
      binding.rechargeCardImporto.error = null // Rimuovi eventuali errori
      binding.rechargeCardImporto.editText?.clearFocus() // Rimuovi il focus

      // Aggiorna lo stato del bottone
      updateNextButton()
   }

   /**
    * Outside "another card" mode the card-number field is ignored because the card comes from the
    * carousel.
    */
   fun updateNextButton() {
      val isRechargeToAnotherCard = viewModel.isAnotherCard()

      // Verifica condizioni per IBAN
      val isIbanValid = if (isRechargeToAnotherCard) {
         binding.ibanSmartCard.error.isNullOrBlank() && binding.ibanSmartCard.editText?.text?.isNotBlank() == true
      } else {
         true
      }

      // The amount counts only when it is non-blank and validateAmount left no error on it.
      val isAmountValid = binding.rechargeCardImporto.error.isNullOrBlank() &&
         binding.rechargeCardImporto.editText?.text?.isNotBlank() == true

      // Abilita/disabilita il bottone
      binding.buttonNext.isEnabled = isIbanValid && isAmountValid
   }

   /**
    * Amounts below 25 get the minimum-amount error: 24.99 is rejected and 25 passes. It does not
    * refresh the button itself; each caller runs updateNextButton afterwards.
    */
   fun validateAmount(amount: Double) {
      binding.rechargeCardImporto.error = if (amount < 25) {
         viewModel.translate(getString(R.string.cartaesi_form_importo_importominimo_error))
      } else {
         null
      }

   }

}
