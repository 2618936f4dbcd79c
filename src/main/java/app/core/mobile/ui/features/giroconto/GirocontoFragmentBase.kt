/*
 * In onViewCreated the fragment binds the views, builds the two account carousels and labels its
 * fields through the view model's translate. It then observes the account lists, the enabled
 * state, navigation, errors and the saved draft, and only after that asks for the draft and the
 * parameters to load. Carousel moves and text edits are pushed into the GirocontoViewModel, and
 * each text change re-runs updateAvanti, which reads the view model's bonifico. Subclasses add
 * their own part through updateContent, which runs last.
 */
package app.core.mobile.ui.features.giroconto

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.account.carousel.AccountCardViewHolder
import app.ui.binding.GirocontoBinding
import unnamed.GirocontoFocusListener
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.toCurrencyString
import ca.cards.support.addCurrencyFormatterTextWatcher
import ca.cards.support.isDarkThemeOn
import ca.cards.support.toFormattedDoubleWithReplace
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.giroconto.GirocontoViewModel
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import ui.carousel.base.BaseCardCarousel

/**
 * The form of the transfer between the user's own accounts: the account to debit and the one to credit
 * (two carousels of the bank's parameters, which must differ), the amount and the reason; Avanti has the
 * bank check it and opens the summary.
 */
abstract class GirocontoFragmentBase : BaseFragment(R.layout.fragment_giroconto) {

    /**
     * Set first in onViewCreated; updateAvanti and the focus listeners read it, so none of them
     * may run before that.
     */
    lateinit var binding: GirocontoBinding

    /**
     * Scoped to the R.id.giroconto navigation graph, so every destination of that graph gets the
     * same instance while the graph is on the back stack.
     */
    val girocontoViewModel: GirocontoViewModel by navGraphViewModels(R.id.giroconto) { defaultViewModelProviderFactory }

    var ordinanteCarousel: AccountCardViewHolder? = null
    var beneficiarioCarousel: AccountCardViewHolder? = null

    /** The screen's own content, after the form's. */
    abstract fun updateContent()

    /** The debit side: the account the carousel shows. */
    private val ordinanteListener = object : BaseCardCarousel.CardCarouselListener {
        override fun onCardClick(adapterPosition: Int, cardId: Long?, type: CardType) {}
        // Scrolling and snapping both make the shown account the debit one, while a tap changes
        // nothing. A card with no iban gives an empty one, and a card with no id gives -1.
        override fun onCardScrolled(adapterPosition: Int, cardId: Long?, type: CardType) = select()
        override fun onCardSnapped(adapterPosition: Int, id: Long?, type: CardType) = select()
        // The selected card must be an Account or null, because the cast is not a safe one.
        private fun select() {
            (ordinanteCarousel?.selectedCard as Account?)?.let { girocontoViewModel.setAccountById(it.iban.orEmpty(), it.id ?: -1) }
        }
    }

    /** The credit side: the own account the carousel shows. */
    private val beneficiarioListener = object : BaseCardCarousel.CardCarouselListener {
        override fun onCardClick(adapterPosition: Int, cardId: Long?, type: CardType) {}
        override fun onCardScrolled(adapterPosition: Int, cardId: Long?, type: CardType) = select()
        override fun onCardSnapped(adapterPosition: Int, id: Long?, type: CardType) = select()
        private fun select() {
            (beneficiarioCarousel?.selectedCard as Account?)?.let {
                girocontoViewModel.setBeneficiaryByIban(it.iban.orEmpty(), it.holderName ?: it.name)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GirocontoBinding.bind(view)
        val viewModel = girocontoViewModel
        setupToolbarAndSystemBackWithAction(this, viewModel.translate("giroconto.nav.giroconto")) { goBackToNavigationRoot(this) }
        ordinanteCarousel = AccountCardViewHolder(binding.girocontoOrdinanteCarousel, ordinanteListener,
            viewModel.translate("giroconto.form.contoaddebito.label"), true)
        beneficiarioCarousel = AccountCardViewHolder(binding.girocontoBeneficiarioCarousel, beneficiarioListener,
            viewModel.translate("giroconto.form.contoaccredito.label"), true)
        binding.girocontoImporto.hint = viewModel.translate("giroconto.form.importo.label")
        binding.girocontoCausale.hint = viewModel.translate("giroconto.form.causale.label")
        binding.girocontoAvanti.text = viewModel.translate("giroconto.form.avanti.btn")

        // Each new debit list is shown and its first account becomes the debit one; an empty list
        // selects nothing.
        viewModel.ordinanteAccounts.observe(viewLifecycleOwner) { accounts ->
            ordinanteCarousel?.setCards(accounts)
            accounts.firstOrNull()?.let { viewModel.setAccountById(it.iban.orEmpty(), it.id ?: -1) }
        }
        viewModel.beneficiaryAccounts.observe(viewLifecycleOwner) { accounts ->
            // The first own account other than the one debited.
            val other = accounts.indexOfFirst { it.iban != viewModel.bonifico.debitIban }.coerceAtLeast(0)
            beneficiarioCarousel?.selectedId = accounts.getOrNull(other)?.id
            beneficiarioCarousel?.setCards(accounts)
            accounts.getOrNull(other)?.let { viewModel.setBeneficiaryByIban(it.iban.orEmpty(), it.holderName ?: it.name) }
        }
        viewModel.enabled.observe(viewLifecycleOwner) { updateAvanti() }
        // Avanti only calls transfer; moving to the summary waits for an emission here.
        viewModel.navigation.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.action_navigate_giroconto_to_giroconto_riepilogo)
        }
        viewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
        // The kept draft of a transfer left unsent: the form starts from it.
        viewModel.bozzaLoaded.observe(viewLifecycleOwner) {
            // A load with no draft leaves the form as it is. Setting the fields' text fires their
            // AfterChange watchers, so the draft's amount and reason go through setAmount and
            // setReason again. An amount of zero or less leaves the amount field empty.
            val draft = viewModel.draftBonifico ?: return@observe
            viewModel.bonifico = draft
            binding.girocontoImporto.editText?.setText(draft.amount.takeIf { it > 0 }?.toCurrencyString())
            binding.girocontoCausale.editText?.setText(draft.reason)
        }

        binding.girocontoImporto.editText?.let { field ->
            addCurrencyFormatterTextWatcher(field)
            field.addTextChangedListener(AfterChange {
                viewModel.setAmount(it.toFormattedDoubleWithReplace())
                // The amount is read back from bonifico after setAmount. A parsed 0.0 stores the
                // minimum-amount message, while 0.01 clears it.
                importo = if (viewModel.bonifico.amount < 0.01) viewModel.translate("giroconto.form.importo.errore.importominimo").toString() else null
            })
            field.onFocusChangeListener = GirocontoFocusListener(0, this, binding)
        }
        binding.girocontoCausale.editText?.let { field ->
            field.addTextChangedListener(AfterChange {
                viewModel.setReason(it)
                causale = if (it.isBlank()) viewModel.translate("giroconto.form.causale.errore").toString() else null
            })
            field.onFocusChangeListener = GirocontoFocusListener(1, this, binding)
        }
        binding.girocontoAvanti.setOnClickListener { viewModel.transfer() }

        // These loads start only after every observer above is registered.
        viewModel.loadBozzaLocale()
        viewModel.loadParametri(requireContext().isDarkThemeOn())
        updateContent()
    }

    /** The amount's and the reason's errors, shown once their field loses the focus (GirocontoFocusListener). */
    @JvmField
    var importo: String? = null

    @JvmField
    var causale: String? = null

    /** Avanti once both accounts differ and amount and reason are given. */
    fun updateAvanti() {
        // For example, debit A, credit B, a reason and an amount of 0.005 leave the button
        // disabled because the amount is under 0.01; an amount of 10.00 enables it.
        val bonifico = girocontoViewModel.bonifico
        binding.girocontoAvanti.isEnabled = bonifico.debitIban.isNotEmpty() && bonifico.beneficiaryIban.isNotEmpty() &&
            bonifico.debitIban != bonifico.beneficiaryIban && bonifico.amount >= 0.01 && bonifico.reason.isNotBlank()
    }

    /** A field's text once changed, then the Avanti button again. */
    private inner class AfterChange(private val onText: (String) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * A null Editable is passed on as empty text. onText runs before updateAvanti, so the
         * button sees the value just stored.
         */
        override fun afterTextChanged(s: Editable?) {
            onText(s?.toString().orEmpty())
            updateAvanti()
        }
    }
}
