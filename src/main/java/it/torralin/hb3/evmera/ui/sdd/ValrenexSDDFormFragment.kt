/*
 * Shows a form where the user enters creditor name and code, mandate number, and debtor name and
 * code, sets a checkbox and a switch, picks an account from a card carousel, and presses a forward
 * button. onViewCreated asks the activity-wide view model for an acceptance message, sets up
 * toolbar and back handling, starts loading, and then waits for initForm. A true result fills in
 * labels, hints and tooltips, restores saved input from the view model's formData and attaches
 * observers and listeners; false pops this screen. Form state lives in a view model shared by the
 * whole navigation graph, so input survives moves between the graph's destinations. Carousel
 * callbacks pass the selected deal id to both view models, and a card click opens that card's
 * details.
 */
package it.torralin.hb3.evmera.ui.sdd

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.account.carousel.AccountCardViewHolder
import app.ui.binding.ValrenexSddBinding
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.list.InfoTooltip
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import valrenex.sdd.fragments.ValrenexSddBaseFragment
import valrenex.sdd.fragments.CodiceCreditoreBindingWatcher
import valrenex.sdd.fragments.CodiceCreditoreWatcher
import valrenex.sdd.fragments.CodiceDebitoreWatcher
import valrenex.sdd.fragments.NominativoCreditoreWatcher
import valrenex.sdd.fragments.NominativoDebitoreWatcher
import valrenex.sdd.fragments.NumeroMandatoBindingWatcher
import valrenex.sdd.fragments.NumeroMandatoWatcher
import valrenex.sdd.fragments.SddObserver
import valrenex.sdd.fragments.SddUserObserver
import valrenex.sdd.fragments.SwitchCheckedListener
import valrenex.sdd.fragments.TraImpreseCheckedListener
import ui.carousel.base.BaseCardCarousel
import unnamed.ValrenexSddClickListener
import unnamed.ButtonEnableObserver

/**
 * Hands itself to AccountCardViewHolder as the carousel's listener, which is why it implements the
 * three card callbacks below.
 */
class ValrenexSDDFormFragment :
    ValrenexSddBaseFragment(R.layout.fragment_valrenex_sdd_form),
    BaseCardCarousel.CardCarouselListener {

    /**
     * Set at the start of onViewCreated; reading it earlier throws, since it is lateinit.
     * Listeners and observers below are given either this binding or the fragment so they can
     * reach the views.
     */
    lateinit var binding: ValrenexSddBinding
    /**
     * Stays null until initForm reports success and the carousel holder is built; onCardClick does
     * nothing while it is null.
     */
    var infoPopup: AccountCardViewHolder? = null

    /**
     * Scoped to the navigation_valrenex_sdd graph, so every destination in that graph shares one
     * instance. It lives as long as the graph is on the back stack, not as long as this fragment.
     */
    private val viewModel
            by navGraphViewModels<ValrenexSDDViewModel>(R.id.navigation_valrenex_sdd) {
                // The fragment's own default factory builds the graph-scoped instance on first
                // request; later destinations in the same graph get the existing one.
                defaultViewModelProviderFactory
            }
    /**
     * Shared with the activity; this screen uses it for the acceptance message and to record the
     * chosen deal id.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ValrenexSddBinding.bind(view)

        // Requested on every view creation, including each return to this screen, with error
        // display turned on; the message code selects which message is loaded.
        mainViewModel.loadAcceptanceMessage(isShowError = true, messageCode = CDMessaggiFunctionType.MANDATISDDDISPO)

        // The title goes through resolveText like every other text on this screen. The action
        // passed here serves both the toolbar and system back, and it returns to the navigation
        // root rather than the previous screen.
        this.setupToolbarAndSystemBackWithAction(viewModel.resolveText(getString(R.string.addebiti_nuovo_info_nav_title))) {
            goBackToNavigationRoot()
        }
        // Errors from the view model's UI state go to handleError, bound to the activity.
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, even
        // though the view model lives on.
        viewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
        // Loading starts here, apart from the initForm observation that follows.
        viewModel.loadData()

        // Set up the form once initialization succeeds, otherwise leave the screen
        viewModel.initForm()
            .observe(
                viewLifecycleOwner,
                object : Observer<Boolean> {
                    // A true value runs the whole setup below, and each further true value runs it
                    // again, adding the observers and listeners once more. False pops this screen
                    // off the back stack.
                    override fun onChanged(isSuccess: Boolean) {
                        if (isSuccess) {
                            // The same ButtonEnableObserver class is used for formEvents two
                            // statements below, with a different first argument and the fragment
                            // in place of the view model.
                            viewModel
                                .formState()
                                .observe(viewLifecycleOwner, ButtonEnableObserver(1, viewModel))

                            // User data from the view model reaches the fragment through
                            // SddUserObserver.
                            viewModel.userData.observe(viewLifecycleOwner, SddUserObserver(this@ValrenexSDDFormFragment))

                            viewModel.formEvents.observe(viewLifecycleOwner, ButtonEnableObserver(0, this@ValrenexSDDFormFragment))


                            // Every visible label, hint and button text is passed through the view
                            // model's resolveText, so each string resource is shown only in the
                            // form that method returns.
                            with(binding) {
                                valrenexSddDatiCreditore.text = viewModel.resolveText(getString(R.string.addebiti_nuovo_info_dati_creditore_label))
                                valrenexSddNominativoCreditoreLabel.run {
                                    hint = getString(R.string.addebiti_nuovo_form_nominativo_creditore_placeholder)
                                        .run(viewModel::resolveText)
                                }
                                valrenexSddCodiceCreditoreLabel.run {
                                    hint = getString(R.string.addebiti_nuovo_form_codice_creditore_placeholder)
                                        .run(viewModel::resolveText)
                                }
                                valrenexSddNumeroMandatoLabel.run {
                                    hint = getString(R.string.addebiti_nuovo_form_numero_mandato_placeholder)
                                        .run(viewModel::resolveText)
                                }
                                valrenexSddValrenexTraImpreseCheckbox.text = viewModel.resolveText(getString(R.string.addebiti_nuovo_form_valrenex_imprese_label_checkbox))
                                valrenexSddValrenexDatiDiversiSwitchText.text = viewModel.resolveText(getString(R.string.addebiti_nuovo_form_dati_diversi_label_switch))

                                valrenexSddDatiDebitore.text = viewModel.resolveText(getString(R.string.addebiti_nuovo_info_dati_debitore_label))
                                valrenexSddNominativoDebitoreLabel.hint = getString(R.string.addebiti_nuovo_form_nominativo_debitore_placeholder).run(viewModel::resolveText)
                                valrenexSddCodiceDebitoreLabel.hint = getString(R.string.addebiti_nuovo_form_codice_debitore_placeholder).run(viewModel::resolveText)
                                valrenexSddAvantiBtn.text = viewModel.resolveText(getString(R.string.addebiti_nuovo_form_avanti_btn))


                                /*
                                * Tooltip customizations
                                * */

                                requireContext().run {
                                    // Each input layout's end icon opens an InfoTooltip with its
                                    // own resolved message; the five calls follow one pattern
                                    // across the creditor and debtor fields.
                                    AppUiHelpers.setupEndIconClick(
                                        InfoTooltip(
                                            context = this,
                                            tooltipMsg = getString(R.string.addebiti_nuovo_form_nominativo_creditore_tooltip).run(viewModel::resolveText)
                                        ),
                                        binding.valrenexSddNominativoCreditoreLabel
                                    )
                                    AppUiHelpers.setupEndIconClick(
                                        InfoTooltip(
                                            context = this,
                                            tooltipMsg = getString(R.string.addebiti_nuovo_form_codice_creditore_tooltip).run(viewModel::resolveText)
                                        ),
                                        binding.valrenexSddCodiceCreditoreLabel
                                    )
                                    AppUiHelpers.setupEndIconClick(
                                        InfoTooltip(
                                            context = this,
                                            tooltipMsg = getString(R.string.addebiti_nuovo_form_numero_mandato_tooltip).run(viewModel::resolveText)
                                        ),
                                        binding.valrenexSddNumeroMandatoLabel
                                    )

                                    AppUiHelpers.setupEndIconClick(
                                        InfoTooltip(
                                            context = this,
                                            tooltipMsg = getString(R.string.addebiti_nuovo_form_nominativo_debitore_tooltip).run(viewModel::resolveText)
                                        ),
                                        binding.valrenexSddNominativoDebitoreLabel
                                    )
                                    AppUiHelpers.setupEndIconClick(
                                        InfoTooltip(
                                            context = this,
                                            tooltipMsg = getString(R.string.addebiti_nuovo_form_codice_debitore_tooltip).run(viewModel::resolveText)
                                        ),
                                        binding.valrenexSddCodiceDebitoreLabel
                                    )

                                    viewModel.apply {
                                        // this@run is the Context from requireContext. The value
                                        // read from it is kept in the graph-scoped view model,
                                        // which outlives this fragment's view.
                                        contextValue = AppUiHelpers.readFromContext(this@run)
                                    }
                                }

                                /*
                                * Account carousel
                                * */
                                infoPopup = AccountCardViewHolder(
                                    accountCardCarousel,
                                    this@ValrenexSDDFormFragment,
                                    getString(R.string.addebiti_nuovo_info_conto_di_valrenex_label)
                                        .run(viewModel::resolveText),
                                    true
                                )

                                /*
                                * Controller listeners
                                * */
                                valrenexSddValrenexDatiDiversiSwitchText.setOnClickListener(
                                    ValrenexSddClickListener(1, binding)
                                )
                                // The switch text and the switch get separate listeners. The
                                // text's click listener works on the binding alone, while the
                                // checked-change listener also gets the fragment.
                                valrenexSddValrenexDatiDiversiSwitch.setOnCheckedChangeListener(
                                    SwitchCheckedListener(binding, this@ValrenexSDDFormFragment)
                                )

                                //restore fields
                                valrenexSddNominativoCreditoreLabel.editText?.setText(viewModel.formData.nominativoCreditore ?: "")
                                // Null stored values become empty text. The text watchers are
                                // added only further down, so these setText calls happen before
                                // any of this fragment's watchers are attached.
                                valrenexSddCodiceCreditoreLabel.editText?.setText(viewModel.formData.codiceCreditore ?: "")
                                valrenexSddNumeroMandatoLabel.editText?.setText(viewModel.formData.numeroMandato ?: "")

                                valrenexSddNominativoDebitoreLabel.editText?.setText(viewModel.formData.nominativoDebitore ?: "")
                                valrenexSddCodiceDebitoreLabel.editText?.setText(viewModel.formData.codiceDebitore ?: "")
                                // Unlike the texts, this assignment comes after the switch's
                                // checked-change listener, so when the stored value differs from
                                // the current state, SwitchCheckedListener runs.
                                valrenexSddValrenexDatiDiversiSwitch.isChecked = viewModel.formData.datiDiversi


                                // The checkbox tooltip is attached to binding.tooltip, a separate
                                // view, rather than to an input layout as above.
                                requireContext().run {
                                    AppUiHelpers.setupEndIconClick(
                                        InfoTooltip(
                                            context = this,
                                            tooltipMsg = getString(R.string.addebiti_nuovo_form_valrenex_imprese_tooltip).run(viewModel::resolveText)
                                        ),
                                        binding.tooltip
                                    )
                                }


                                /*
                                * Add TextWatchers
                                * */
                                valrenexSddValrenexTraImpreseCheckbox.setOnCheckedChangeListener(
                                    TraImpreseCheckedListener(this@ValrenexSDDFormFragment)
                                )

                                // The checkbox and the five editable fields each report to the
                                // fragment. Their listeners are attached after restoration, so
                                // restored values do not pass through them.
                                valrenexSddNominativoDebitoreLabel.editText?.addTextChangedListener(
                                    NominativoDebitoreWatcher(this@ValrenexSDDFormFragment)
                                )
                                valrenexSddCodiceDebitoreLabel.editText?.addTextChangedListener(
                                    CodiceDebitoreWatcher(this@ValrenexSDDFormFragment)
                                )
                                valrenexSddNominativoCreditoreLabel.editText?.addTextChangedListener(
                                    NominativoCreditoreWatcher(this@ValrenexSDDFormFragment)
                                )
                                valrenexSddCodiceCreditoreLabel.editText?.addTextChangedListener(
                                    CodiceCreditoreWatcher(this@ValrenexSDDFormFragment)
                                )
                                valrenexSddNumeroMandatoLabel.editText?.addTextChangedListener(
                                    NumeroMandatoWatcher(this@ValrenexSDDFormFragment)
                                )
                                // The forward button's click listener gets the fragment, from
                                // which getVM gives the view model.
                                valrenexSddAvantiBtn.setOnClickListener(ValrenexSddClickListener(0, this@ValrenexSDDFormFragment))
                                // These two watchers get only the binding and are attached to the
                                // textinput views. They sit alongside the fragment-bound watchers
                                // for the creditor code and mandate number above.
                                textinputValrenexSddCodiceCreditore.addTextChangedListener(CodiceCreditoreBindingWatcher(binding))
                                textinputValrenexSddNumeroMandato.addTextChangedListener(NumeroMandatoBindingWatcher(binding))
                            }
                            // sddResult is observed only in the success branch, bound to the view
                            // lifecycle like the other observers.
                            viewModel.sddResult.observe(viewLifecycleOwner, SddObserver(this@ValrenexSDDFormFragment))
                        } else findNavController().popBackStack()
                    }
                }
            )
    }

    /**
     * Stores the card's deal id, which may be null, in the graph view model and in
     * mainViewModel.lastOffersTime; position and cardType are not used.
     */
    override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
        viewModel.selectDeal(dealId)
        mainViewModel.lastOffersTime = dealId
    }

    /**
     * Same effect as onCardSnapped, so each scroll event also updates the selection.
     */
    override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
        viewModel.selectDeal(dealId)
        mainViewModel.lastOffersTime = dealId
    }

    /**
     * Uses the holder's selected card, not the clicked position. Nothing happens if the holder is
     * null or the card has no details; otherwise the details go under the key account_details to
     * the details destination.
     */
    override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {
        infoPopup?.selectedCard?.details?.let {
            findNavController().navigate(
                R.id.account_card_details_fragment,
                bundleOf("account_details" to it)
            )
        }
    }

    /** The form's view model (its listeners and observers act on it). */
    fun getVM(): ValrenexSDDViewModel = viewModel

    companion object {
        const val INITIAL_POSITION = 0
    }

}
