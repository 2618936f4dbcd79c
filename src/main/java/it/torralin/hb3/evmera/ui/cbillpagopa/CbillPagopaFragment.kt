/*
 * Runs the CBILL/pagoPA form against the view model provided by BaseCbillPagopaFragment and the
 * activity's MainViewModel. Parameters load in onCreate, once per fragment instance. Each new view
 * wires the account carousel, the biller label, the code error and the submit event to the view
 * model's LiveData. The code field is filled first from the "code" argument, then from the stored
 * bill only if it is still empty. onNext validates the code and the amount locally, then stores
 * them, saves the local draft and submits, in that order.
 */
package it.torralin.hb3.evmera.ui.cbillpagopa

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.account.carousel.AccountCardViewHolder
import app.mobile.banking.ui.databinding.CbillPagopaBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import ui.carousel.base.BaseCardCarousel

/**
 * The CBILL/pagoPA form (graph cbillpagopa): the debit account, the biller (chosen in the biller search),
 * the pagoPA notice or CBILL bill code and the amount; "Avanti" has the bank check and price the bill
 * ([BaseCbillPagopaViewModel.submit]) and opens the summary.
 */
class CbillPagopaFragment : BaseCbillPagopaFragment(R.layout.cbill_pagopa), BaseCardCarousel.CardCarouselListener {

    /**
     * Activity-scoped: the id of each card snapped is written into its lastOffersTime.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    lateinit var binding: CbillPagopaBinding

    @JvmField
    var accountCarousel: AccountCardViewHolder? = null

    /** The code's and the amount's errors, shown once the field is left or on "Avanti". */
    @JvmField
    var codeError: String? = null

    @JvmField
    var amountError: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadParameters()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CbillPagopaBinding.bind(view)
        setupToolbarAndSystemBackWithDefaultAction(this, viewModel.translate("cbillpagopa.nav.cbillpagopa"))
        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError())

        accountCarousel = AccountCardViewHolder(binding.accountCardCarousel, this, viewModel.translate("cbillpagopa.form.conto.label"), true)
        viewModel.accountListData.observe(viewLifecycleOwner) { accountCarousel?.setCards(it) }
        viewModel.billerData.observe(viewLifecycleOwner) { refreshView() }
        // A message from the view model becomes the code field's error and is kept in codeError,
        // so it shows the same way as a local validation error. A null message clears it.
        viewModel.messageData.observe(viewLifecycleOwner) {
            codeError = it
            binding.cbillpagopaCodicePagopa.error = it
        }
        // Submit events are handled by CbillPagopaObserver, created with index 0 and this
        // fragment.
        viewModel.submitEventData.observe(viewLifecycleOwner, unnamed.CbillPagopaObserver<Unit>(0, this))

        binding.cbillpagopaCodicePagopa.hint = viewModel.translate("cbillpagopa.form.codiceavvisopagamentopagopa.label")
        binding.cbillpagopaImporto.hint = viewModel.translate("cbillpagopa.form.importo.label")
        binding.cbillpagopaAvanti.text = viewModel.translate("cbillpagopa.form.avanti.btn")
        binding.cbillpagopaEnte.setOnClickListener {
            // Opens the biller search with searchType 0. Any change to billerData refreshes the
            // biller label.
            findNavController().navigate(R.id.action_navigate_cbillpagopa_to_cbillpagopa_ricerca, bundleOf("searchType" to 0))
        }
        binding.cbillpagopaAvanti.setOnClickListener { onNext() }
        // The "code" argument is written before bindView runs, so it takes precedence over the
        // stored bill number.
        arguments?.getString("code")?.let { binding.cbillpagopaCodicePagopaText.setText(it) }
        bindView(binding)
        refreshView()
    }

    /** The bill's fields into the form. */
    fun bindView(binding: CbillPagopaBinding) {
        val fattura = viewModel.fattura
        // Each field is filled only while it is empty, so text that was typed or passed in is not
        // overwritten. An amount of 0 or less leaves the amount field blank.
        if (binding.cbillpagopaCodicePagopaText.text.isNullOrEmpty()) binding.cbillpagopaCodicePagopaText.setText(fattura.numeroFattura)
        if (binding.cbillpagopaImportoText.text.isNullOrEmpty() && fattura.importo > 0)
            binding.cbillpagopaImportoText.setText(AppUiHelpers.formatAmountText(fattura.importo))
    }

    /** The biller chosen, or the invitation to search one. */
    fun refreshView() {
        // A null or empty biller description shows the search invitation instead.
        binding.cbillpagopaEnte.text = viewModel.fattura.descrizioneBiller?.takeIf { it.isNotEmpty() }
            ?: viewModel.translate("cbillpagopa.form.ricercaente.label")
    }

    /** The required fields, then the bank's check. */
    private fun onNext() {
        // The code is trimmed, so a code of spaces only counts as empty.
        val code = binding.cbillpagopaCodicePagopaText.text?.toString()?.trim().orEmpty()
        val importo = AppUiHelpers.toFormattedDoubleWithReplaceOrNull(binding.cbillpagopaImportoText.text?.toString().orEmpty())
        codeError = if (code.isEmpty()) viewModel.localize("cbillpagopa.form.codiceavvisopagamentopagopa.errore.campoobbligatorio").toString() else null
        // An unparsable amount counts as 0.0 and fails the 0.01 minimum. Both fields are checked
        // on every tap, so both errors can show at once; for example, "" and "0,00" give both.
        amountError = if ((importo ?: 0.0) < 0.01) viewModel.localize("cbillpagopa.form.importo.errore.campoobbligatorio").toString() else null
        binding.cbillpagopaCodicePagopa.error = codeError
        binding.cbillpagopaImporto.error = amountError
        if (codeError != null || amountError != null) return
        // The order matters. The values are set before the draft is saved, and the draft is saved
        // before submit, so the saved draft includes the code and amount just set.
        viewModel.setCodeAndAmount(code, importo)
        viewModel.saveLocalDraft()
        viewModel.submit()
    }

    override fun onCardClick(adapterPosition: Int, cardId: Long?, type: CardType) = Unit

    override fun onCardScrolled(position: Int, cardId: Long?, type: CardType) = onCardSnapped(position, cardId, type)

    /**
     * A null cardId is passed to both view models unchanged.
     */
    override fun onCardSnapped(position: Int, cardId: Long?, type: CardType) {
        viewModel.selectAccount(cardId)
        mainViewModel.lastOffersTime = cardId
    }

    companion object {
        const val REQUEST_CODE = 1

        @JvmStatic
        fun getBinding(fragment: CbillPagopaFragment) = fragment.binding
    }
}
