/*
 * Connects the freccia form's views to a view model shared across its navigation graph. Each
 * field's text watcher folds the new value into the view model's slip through updateFreccia,
 * building a copy of the current slip. Changes to the IBAN, the payment code and the chosen card
 * also save the local draft right away. The private with helper rebuilds the slip's data even when
 * it is still null, changing only the fields it is given. Emissions of the details signal take the
 * user to the detail screen in confirm mode.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.account.carousel.AccountCardViewHolder
import app.ui.binding.BollettinoFrecciaFormBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import ui.carousel.base.BaseCardCarousel
import unnamed.BollettinoFrecciaObserver

/**
 * The freccia slip's form (graph bollettino_freccia): the debit account, the payment code
 * (SIA-CREDITORREF), the creditor's IBAN, the amount, the due date and the slip's CINs; "Avanti" has
 * the bank check and price it ([SubmitBollettinoCoroutine]) and opens the summary. What is typed is
 * kept on the device as the form's draft.
 */
class BollettinoFrecciaFormFragment : BaseFragment(R.layout.fragment_bollettino_freccia_form), BaseCardCarousel.CardCarouselListener {

    /**
     * navGraphViewModels scopes the view model to the bollettino_freccia graph, so every
     * destination of that graph asking for it gets this same instance and the same slip.
     */
    override val viewModel: BollettinoFrecciaViewModel by navGraphViewModels(R.id.bollettino_freccia) { defaultViewModelProviderFactory }

    /**
     * Scoped to the activity: the value set on each card snap outlives this fragment.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    lateinit var binding: BollettinoFrecciaFormBinding

    /**
     * Nullable so the account list observer does nothing until onViewCreated has built the
     * carousel.
     */
    private var carousel: AccountCardViewHolder? = null

    /** The creditor's IBAN's error, shown once the field is left. */
    var ibanError: String? = null

    val parentView: FragmentActivity get() = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so coming back to this fragment from the
        // back stack, which rebuilds only its view, does not load the parameters again.
        viewModel.loadParameters()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before the hints and listeners below are set up.
        binding = BollettinoFrecciaFormBinding.bind(view)
        setupToolbarAndSystemBackWithDefaultAction(this, viewModel.translate(getString(R.string.bollettino_freccia_nav_titolo)))
        viewModel.errorLiveData().observe(viewLifecycleOwner, requireActivity().handleError())

        carousel = AccountCardViewHolder(binding.accountCardCarousel, this,
            viewModel.translate(getString(R.string.bollettino_freccia_form_conto_label)), true)
        // Each new account list replaces every card in the carousel.
        viewModel.accountsListLive.observe(viewLifecycleOwner) { carousel?.setCards(it) }
        viewModel.resultLive.observe(viewLifecycleOwner, BollettinoFrecciaObserver<Boolean>(1, this))
        // Every emission navigates once to the detail screen, passing CONFIRM as its navType.
        viewModel.detailsSignalLive.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.action_navigation_bollettino_freccia_form_to_navigation_bollettino_freccia_detail,
                bundleOf("navType" to BollettinoFrecciaViewModel.BollettinoFrecciaNavType.CONFIRM))
        }

        binding.apply {
            codicePagamento.hint = viewModel.translate(getString(R.string.bollettino_freccia_form_codice_pagamento_label))
            ibanCreditore.hint = viewModel.translate(getString(R.string.bollettino_freccia_info_iban_label))
            importo.hint = viewModel.translate(getString(R.string.bollettino_freccia_info_importo_label))
            dataScadenzaLayout.hint = viewModel.translate(getString(R.string.bollettino_freccia_info_data_di_scadenza_label))
            buttonNext.text = viewModel.translate(getString(R.string.bollettino_freccia_form_avanti_btn))

            // A view holds only one focus listener, so the formatter and the field listener both
            // run from this lambda: formatting first, then FieldFocusListener with 0. The IBAN
            // gets 1 and the amount gets 2.
            textinputCodicePagamento.setOnFocusChangeListener { v, hasFocus ->
                PaymentCodeFormatListener(binding).onFocusChange(v, hasFocus)
                FieldFocusListener(0, binding, this@BollettinoFrecciaFormFragment).onFocusChange(v, hasFocus)
            }
            // Every keystroke splits the whole code again into its two parts.
            textinputCodicePagamento.doAfterTextChanged { updateCodes() }
            // The error is worked out again on every change: null when the IBAN is valid, the
            // formatted message otherwise.
            textinputIbanCreditore.doAfterTextChanged { text ->
                ibanError = if (viewModel.isIbanValid(text?.toString())) null
                    else viewModel.formatError(getString(R.string.bollettino_freccia_form_iban_error)).toString()
                // The value is stored whether or not it is valid, with spaces removed and in upper
                // case, so "ab12 cd" is stored as "AB12CD".
                viewModel.updateFreccia { it.copy(datiBollettino = it.datiBollettino.with(iban = text?.toString()?.replace(" ", "")?.uppercase())) }
                viewModel.saveDraftLocally()
            }
            textinputIbanCreditore.onFocusChangeListener = FieldFocusListener(1, binding, this@BollettinoFrecciaFormFragment)
            // Empty or null text is passed to the parser as "".
            textinputImporto.doAfterTextChanged { text ->
                viewModel.updateFreccia { it.copy(importo = AppUiHelpers.toFormattedDoubleWithReplaceOrNull(text?.toString().orEmpty())) }
            }
            textinputImporto.onFocusChangeListener = FieldFocusListener(2, binding, this@BollettinoFrecciaFormFragment)
            // The due date is chosen with a picker rather than typed.
            dataScadenza.setOnClickListener(DatePickerClickListener(binding, this@BollettinoFrecciaFormFragment))
            // The CINs and the exemption are stored as typed; null text stores null.
            textinputCinImporto.doAfterTextChanged { text -> viewModel.updateFreccia { it.copy(datiBollettino = it.datiBollettino.with(cinImporto = text?.toString())) } }
            textinputCinIntermedio.doAfterTextChanged { text -> viewModel.updateFreccia { it.copy(datiBollettino = it.datiBollettino.with(cinIntermedio = text?.toString())) } }
            textinputCinComplessivo.doAfterTextChanged { text -> viewModel.updateFreccia { it.copy(datiBollettino = it.datiBollettino.with(cinComplessivo = text?.toString())) } }
            textinputEsenzione.doAfterTextChanged { text -> viewModel.updateFreccia { it.copy(datiBollettino = it.datiBollettino.with(esenzione = text?.toString())) } }
            // Checking, pricing and moving to the summary all go through ActionClickListener with
            // 1.
            buttonNext.setOnClickListener(ActionClickListener(1, this@BollettinoFrecciaFormFragment))
        }
    }

    /** The payment code as typed ("SIA-CREDITORREF") into the slip's identification. */
    private fun updateCodes() {
        // For "abc-123" the parts are "ABC" and "123". With no dash the second part is null. For
        // "A-B-C" only A and B are kept, and C is dropped. Empty text gives an empty first part
        // and a null second part.
        val parts = binding.textinputCodicePagamento.text?.toString().orEmpty().uppercase().split("-")
        viewModel.updateFreccia {
            it.copy(datiBollettino = it.datiBollettino.with(
                codiceIdentificativo = UICodiceIdentificativo(parts.getOrNull(0), parts.getOrNull(1))
            ))
        }
        viewModel.saveDraftLocally()
    }

    /**
     * Each default reads the current value, so a call such as with(iban = x) changes only the
     * IBAN. A null receiver starts every field from null, and divisa falls back to "EUR" only when
     * it is missing.
     */
    private fun UIDatiBollettino?.with(
        cinImporto: String? = this?.cinImporto,
        cinIntermedio: String? = this?.cinIntermedio,
        iban: String? = this?.iban,
        esenzione: String? = this?.esenzione,
        cinComplessivo: String? = this?.cinComplessivo,
        codiceIdentificativo: UICodiceIdentificativo? = this?.codiceIdentificativo,
    ) = UIDatiBollettino(cinImporto, cinIntermedio, iban, esenzione, this?.divisa ?: "EUR", cinComplessivo, codiceIdentificativo)

    /**
     * Tapping a card does nothing; only scrolling and snapping select the account.
     */
    override fun onCardClick(adapterPosition: Int, cardId: Long?, type: CardType) = Unit

    /**
     * Scrolling is handled exactly like snapping, so every card scrolled onto sets the account and
     * saves the draft.
     */
    override fun onCardScrolled(position: Int, cardId: Long?, type: CardType) = onCardSnapped(position, cardId, type)

    override fun onCardSnapped(position: Int, cardId: Long?, type: CardType) {
        // cardId may be null and is passed on as it is.
        viewModel.setDealId(cardId)
        // The same card id is also stored as mainViewModel.lastOffersTime.
        mainViewModel.lastOffersTime = cardId
        viewModel.saveDraftLocally()
    }

    companion object {
        const val STATE_NONE = 0
        const val REQUEST_CODE = 1
    }
}
