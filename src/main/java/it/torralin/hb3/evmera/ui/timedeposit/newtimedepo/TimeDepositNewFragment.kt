/*
 * Builds the screen for entering a new time deposit, where the user picks a debit account in one
 * card carousel, a price list in a second carousel, and an amount typed into a field or set with a
 * slider. onCreate seeds the navigation-graph-scoped view model from the arguments and may
 * silently redirect to the revoke or summary screen. onViewCreated binds the views, starts loading
 * parameters and price lists, and hands the fragment to external observers and listeners that
 * react to view model data. Those collaborators and the carousel callbacks share the fragment's
 * mutable fields (importoError, selectedBalance, minAmount), and validateAmount and
 * updateConfirmButton turn that state into the field error and the Avanti button's enabled flag.
 */
package it.torralin.hb3.evmera.ui.timedeposit.newtimedepo

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import o.a.a.d.d.timedeposit.TimeDepositPriceList
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.main.mobile.ui.databinding.FragmentTimeDepositNewBinding
import app.main.mobile.ui.features.products.timedeposit.AccountsObserver
import app.main.mobile.ui.features.products.timedeposit.AmountFocusListener
import app.main.mobile.ui.features.products.timedeposit.AmountTextWatcher
import app.main.mobile.ui.features.products.timedeposit.AvantiClickListener
import app.main.mobile.ui.features.products.timedeposit.BalanceObserver
import app.main.mobile.ui.features.products.timedeposit.BaseTimeDepositFragment
import ui.timedeposit.coroutines.ListiniObserver
import app.main.mobile.ui.features.products.timedeposit.SelectedAccountObserver
import app.main.mobile.ui.features.products.timedeposit.SelectedListinoObserver
import app.main.mobile.ui.features.products.timedeposit.SliderChangeListener
import app.main.mobile.ui.features.products.timedeposit.SuccessObserver
import app.main.mobile.ui.features.products.timedeposit.TimeDepositCarouselAdapter
import app.main.mobile.ui.features.products.timedeposit.TimeDepositInfoLabels
import app.ui.list.InfoTooltip
import app.account.carousel.AccountCardViewHolder
import ui.carousel.base.BaseCardCarousel
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.ui.common.UITimeDeposit
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import ca.cards.support.AppUiHelpers

/**
 * Acts as its own account carousel listener, so the snap, scroll and click callbacks below drive
 * account selection.
 */
class TimeDepositNewFragment : BaseTimeDepositFragment(R.layout.fragment_time_deposit_new),
    BaseCardCarousel.CardCarouselListener {

    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the timedeposit navigation graph, so later screens in that graph share this
     * instance and the time deposit set here.
     */
    val viewModel: TimeDepositNewViewModel by navGraphViewModels(R.id.timedeposit) { defaultViewModelProviderFactory }
    lateinit var binding: FragmentTimeDepositNewBinding
    /**
     * Created in onViewCreated; the card callbacks use safe calls and do nothing while it is null.
     */
    var accountCarousel: AccountCardViewHolder? = null
    var carouselAdapter: TimeDepositCarouselAdapter? = null

    /**
     * Current amount error text; null or blank means the amount is acceptable, which is what
     * updateConfirmButton checks.
     */
    var importoError: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requests the acceptance message for the time deposit purchase function when the fragment
        // is created.
        mainViewModel.loadAcceptanceMessage(true, CDMessaggiFunctionType.TIMEDEPOSITIACQUISTO)

        // Initialize TimeDeposit model from arguments passed
        val timeDeposit =
            arguments?.getParcelable<UITimeDeposit>(getString(R.string.dispositiveModel))
        // The action travels as an enum ordinal and defaults to 0 when absent, so an ordinal
        // outside the enum's range throws here.
        val action = CDContextActionType.values()[arguments?.getInt(getString(R.string.dispositiveAction))?:0]

        // Without a time deposit argument the view model is not seeded and no redirect happens.
        timeDeposit?.let {
            viewModel.setTimeDeposit(it)
            // Only revoke, view-saved and authorize actions leave this screen; the navType tells
            // the target which mode to show.
            when(action){
                CDContextActionType.NUOVA_DISPOSIZIONE_DI_BONIFICO_BANCARIO_SEPA_ESTERO -> {}
                CDContextActionType.NUOVA_DISPOSIZIONE_DI_BONIFICO_BANCARIO_SEPA_ITALIA -> {}
                CDContextActionType.REVOCA_DELLA_DISPOSIZIONE -> findNavController().navigate(
                    TimeDepositNewFragmentDirections.actionSilentNavigateTimedepositToTimedepositRevoca(navType = TimeDepositNavType.REVOKE))
                CDContextActionType.VISUALIZZA_SALVATO -> findNavController().navigate(
                    TimeDepositNewFragmentDirections.actionSilentNavigateTimedepositToTimedepositRiepilogo(navType = TimeDepositNavType.DETAIL))
                CDContextActionType.VISUALIZZA_SENZA_VALORE_DI_IMPORTO_MODIFICABILE -> {}
                CDContextActionType.AUTORIZZA -> findNavController().navigate(
                    TimeDepositNewFragmentDirections.actionSilentNavigateTimedepositToTimedepositRiepilogo(navType = TimeDepositNavType.AUTHORIZE))
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding is assigned here, so updateConfirmButton, validateAmount and updateSlider must
        // not run before onViewCreated.
        binding = FragmentTimeDepositNewBinding.bind(view)
        accountCarousel = AccountCardViewHolder(
            binding.accountCardCarousel,
            this@TimeDepositNewFragment,
            viewModel.translate("timedeposit.info.selezionacontoaddebito.label"),
            true)

        // Toolbar and system back both return to the navigation root instead of popping one entry.
        setupToolbarAndSystemBackWithAction(viewModel.translate("timedeposit.nav.timedeposit")) {
            goBackToNavigationRoot()
        }

        binding.run {
            // A tap on price list card N selects listini[N]; if the list is not loaded yet, an
            // empty TimeDepositPriceList is selected instead.
            carouselAdapter =
                TimeDepositCarouselAdapter(
                    // infoLabels
                    TimeDepositInfoLabels(
                        durationLabel = viewModel.translate("timedeposit.info.vincolo.label"),
                        durationValueLabel = viewModel.translate("timedeposit.info.durata.label"),
                        rateValue = viewModel.translate("timedeposit.info.commissioni.label"),
                        termValue = viewModel.translate("timedeposit.info.tassoestinzioneanticipata.label")
                    ),

                    // currencyCode
                    viewModel.currencyCode(),
                    // carousel
                    timeDepositCardCarousel,
                    // onCardSelected
                    { position: Int ->
                        viewModel.selectListino(viewModel.listini.value?.get(position)
                            ?: TimeDepositPriceList())
                    }
                )
            with(viewModel) {

                // Both loads are asynchronous; their results arrive through the observers
                // registered further down.
                loadParameters()
                loadListini()

                initialized =
                    AppUiHelpers.isDarkThemeOn(requireContext())

                nuovoVincoloLabel.text =
                    translate("timedeposit.info.nuovovincolo.label")

                importoLabel.text =
                    translate("timedeposit.form.importodavincolare.label")

                importoVincolo.hint =
                    translate("timedeposit.form.importodavincolare.label")

                multiplitextLabel.text =
                    translate("timedeposit.form.multipli.label")

                selezionaVincoloLabel.text =
                    translate("timedeposit.form.selezionavincolo.label")

                timedepositAvanti.text =
                    translate("timedeposit.form.avanti.btn")

                // Prefills the field with the stored amount before the formatter watcher is
                // attached, so the raw value is set first.
                importoVincolo.editText?.apply {
                    setText(
                        AmountFormatter.formatRaw(
                            viewModel.timeDeposit.amount
                        )
                    )

                    AppUiHelpers.addCurrencyFormatterTextWatcher(
                        this,
                        viewModel.currencyCode()
                    )
                }
                // Runs right after prefilling, so a prefilled non-blank amount enables the button
                // at once while importoError is still null.
                updateConfirmButton()

                // The amount watcher and focus listener get the fragment and binding so they can
                // update importoError and the field error.
                importoVincolo.editText?.apply {
                    addTextChangedListener(AmountTextWatcher(this@TimeDepositNewFragment))
                    setOnFocusChangeListener(AmountFocusListener(this@TimeDepositNewFragment, this@run))
                }

                AppUiHelpers.setupEndIconClick(
                    InfoTooltip(
                        requireContext(),
                        viewModel.translate("timedeposit.form.importodavincolare.label")
                    ),
                    importoVincolo
                )
                // Recomputed once listeners are attached; with no error and non-blank text the
                // button stays enabled.
                updateConfirmButton()

                // Registering with viewLifecycleOwner stops each observer when the view is
                // destroyed, so none outlives the binding it touches.
                uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
                accounts.observe(viewLifecycleOwner, AccountsObserver(this@TimeDepositNewFragment))
                selectedAccount.observe(viewLifecycleOwner, SelectedAccountObserver(this@TimeDepositNewFragment))
                listini.observe(viewLifecycleOwner, ListiniObserver(this@TimeDepositNewFragment))
                selectedListino.observe(viewLifecycleOwner, SelectedListinoObserver(this@TimeDepositNewFragment))
                success.observe(viewLifecycleOwner, SuccessObserver(this@TimeDepositNewFragment))
                balanceUpdates().observe(viewLifecycleOwner, BalanceObserver(this@TimeDepositNewFragment))

                // The slider listener works against the same binding and fragment, keeping slider
                // and text field in step.
                importoSlider.addOnChangeListener(SliderChangeListener(this@run, this@TimeDepositNewFragment))
                timedepositAvanti.setOnClickListener(AvantiClickListener(this@TimeDepositNewFragment))
            }
        }
    }

    /**
     * On snap the selected account feeds the view model and the time deposit's statement fields,
     * with -1 as id when the card has none.
     */
    override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
        // The dealId is stored as lastOffersTime, which validateAmount later uses as the profile
        // id to look up the available balance.
        mainViewModel.lastOffersTime = dealId
        accountCarousel?.selectedCard?.let { card ->
            card as Account
            viewModel.selectAccount(card)
            viewModel.updateTimeDeposit(
                chapterStatement = card.reference,
                chapterStatementId = card.id ?: -1L
            )
            // An account without details counts as a zero balance.
            selectedBalance = card.details?.availableBalance ?: 0.0
            updateConfirmButton()
        }
    }

    /**
     * Repeats the snap bookkeeping and also re-validates any typed amount against the newly
     * selected account.
     */
    override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
        mainViewModel.lastOffersTime = dealId
        accountCarousel?.selectedCard?.let { card ->
            card as Account
            viewModel.selectAccount(card)
            viewModel.updateTimeDeposit(
                chapterStatement = card.reference,
                chapterStatementId = card.id ?: -1L
            )
            selectedBalance = card.details?.availableBalance ?: 0.0
        }

        // An empty field is skipped, so no error is raised just for scrolling before typing.
        binding.importoVincolo.editText?.text?.toString()?.apply {

            if (!isNullOrEmpty()){

                // The formatted text is parsed back to a Double; a null result makes
                // validateAmount report insufficient availability.
                val amount = AppUiHelpers.toFormattedDoubleWithReplace(this@apply)
                validateAmount(amount)
                updateConfirmButton()
            }
        }
    }

    /**
     * Opens the account details screen only when the card carries details; otherwise the click
     * does nothing.
     */
    override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {
        accountCarousel?.selectedCard?.let { card ->
            card as Account

            card.details?.let {
                NavHostFragment.findNavController(this).navigate(
                    R.id.account_card_details_fragment,
                    bundleOf(Pair("account_details", it))
                )
            }
        }
    }

    var balance: Double = 0.0
    /**
     * Written by the card callbacks from the selected account's available balance, 0.0 when
     * details are missing.
     */
    var selectedBalance: Double? = 0.0
    /**
     * Lower slider bound, set by updateSlider and used by validateAmount as the minimum amount.
     */
    var minAmount: Double = 0.0

    /**
     * Enabled only with no error and non-blank text; e.g. importoError null and text "1.000"
     * enables it, while a non-null error disables it whatever the text.
     */
    fun updateConfirmButton(){
        binding.timedepositAvanti.isEnabled = importoError.isNullOrBlank() && binding.importoVincolo.editText?.text?.isNotBlank() == true
    }

    /**
     * Recomputes importoError from scratch on every call, so an earlier error is cleared when the
     * amount becomes valid.
     */
    fun validateAmount(amount: Double?) {
        val amountVerified = mainViewModel.lastOffersTime


        // The balance is the available saldo of the relationship whose profile id equals
        // lastOffersTime; with no detail or no match it is 0.0.
        var balance = viewModel.detail.value?.let {
            it.infoRelationships?.find { it.profiloRapporto?.id == amountVerified }?.saldo?.saldoDisponibile
        } ?: 0.0

        importoError = null

        if (amount == null) {
            importoError =
                viewModel.translate("timedeposit.form.importo.errore.disponibilitanonsufficiente").toString()
        } else {
            // With null or empty relationships the amount is not range-checked and importoError
            // stays null.
            viewModel.detail.value?.infoRelationships.let {
                if (it?.isNotEmpty() == true) {
                    importoError =
                        when {
                            // Checked in order, e.g. minAmount 1000: 500 gives the minimum error;
                            // 5000 against balance 3000 gives the availability error only if
                            // lastOffersTime is non-null.
                            amount < minAmount -> viewModel.translate("timedeposit.form.importo.errore.importominimo").toString()
                            amount > balance && amountVerified != null -> viewModel.translate("timedeposit.form.importo.errore.disponibilitanonsufficiente").toString()
                            else -> null
                        }
                }
            }
        }

        // The error is shown only while the field is unfocused, so typing is not interrupted;
        // importoError itself is still updated.
        if (binding.importoVincolo.editText?.isFocused == false) {
            binding.importoVincolo.error = importoError
        }
    }

    companion object {
        const val defaultIndex = 0

        /**
         * Configures the amount slider and its labels from a price list; a null list leaves
         * everything unchanged.
         */
        fun TimeDepositNewFragment.updateSlider(priceList: TimeDepositPriceList?) {
            priceList?.let {
                // Here minAmount holds recalculatedMaxAmount and maxAmount holds the price list's
                // minAmount; the code below uses them in those roles.
                val minAmount = priceList.recalculatedMaxAmount?.toFloat() ?: 0f
                val maxAmount = priceList.minAmount?.toFloat() ?: 0f
                val stepSize = priceList.multipleAmount?.toFloat() ?: 0f


                // The upper bound is recalculatedMaxAmount rounded down so the range from the
                // lower bound is a whole number of steps. For example, from 0, 10250 with a step
                // of 500 gives 10000, so the slider's top value is always reachable in steps.
                var to = minAmount - (minAmount - maxAmount) % stepSize
                // Without a usable upper bound the slider spans a single step and is disabled
                var isBadData = to <= maxAmount || minAmount == 0f
                // E.g. recalculatedMaxAmount 0 sets isBadData, so the slider runs from the lower
                // bound to one step above it and shows the invalid-amount text.
                if (isBadData) {
                    to = maxAmount + stepSize
                    binding.massimoLabel?.text =
                        viewModel.translate("timedeposit.form.importo.errore.importononvalido")
                } else {
                    binding.massimoLabel?.text = AmountFormatter.format(
                        to,
                        withCurrencySymbol = false,
                        withOutputSet = false,
                        currencyCode = viewModel.currencyCode()
                    )
                }

                // The minimum and multiples labels show the lower bound and step size without the
                // currency symbol.
                binding.minimoLabel?.text = AmountFormatter.format(
                    maxAmount,
                    withCurrencySymbol = false,
                    withOutputSet = false,
                    currencyCode = viewModel.currencyCode()
                )

                binding.multipliLabel?.text = AmountFormatter.format(
                    stepSize,
                    withCurrencySymbol = false,
                    withOutputSet = false,
                    currencyCode = viewModel.currencyCode()
                )

                // E.g. recalculatedMaxAmount 10250, price-list minAmount 1000, step 500: 9250 %
                // 500 is 250, so the slider runs 1000 to 10000 and starts at 1000.
                binding.importoSlider.apply {
                    isEnabled = !isBadData
                    valueFrom = maxAmount
                    this.stepSize = stepSize
                    valueTo = to
                    value = maxAmount
                    // Copies the slider's lower bound into the fragment field, which is the
                    // minimum validateAmount enforces.
                    this@updateSlider.minAmount = maxAmount.toDouble()
                }
            }
        }
    }
}
