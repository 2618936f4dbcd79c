/*
 * Sets up the F24 start screen: it fills the form's texts, wires the payer, reasons and Avanti
 * buttons to navigation, and observes F24ViewModel. The view model belongs to the f24_navigation
 * graph, so what the payer and reasons screens enter shows up here when the user comes back. An
 * account is chosen in two ways, by the first accounts delivery or by a carousel gesture, and both
 * store its id in mainViewModel.lastOffersTime and call selectRapporto. Accounts are loaded only
 * when the view model has none yet.
 */
package it.torralin.hb3.evmera.ui.f24

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.account.carousel.AccountCardViewHolder
import app.ui.binding.FragmentF24StartBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import ui.carousel.base.BaseCardCarousel
import unnamed.F24AmountObserver

/**
 * The F24's start (graph f24_navigation): the debit account, the payer and the payment reasons (each opens its
 * screen, and shows what was entered), the final balance; "Avanti" opens the summary once the F24 is complete.
 */
class F24StartFragment : BaseFragment(R.layout.fragment_f24_start), BaseCardCarousel.CardCarouselListener {

    /**
     * Scoped to the graph, not the fragment, so its state lasts across the F24 screens for as long
     * as the graph is on the back stack.
     */
    val f24ViewModel: F24ViewModel by navGraphViewModels(R.id.f24_navigation) { defaultViewModelProviderFactory }
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; reading it earlier, including through getBinding, throws.
     */
    lateinit var binding: FragmentF24StartBinding
    /**
     * Null until onViewCreated, so the callbacks reach it with safe calls.
     */
    private var accountCarousel: AccountCardViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The model from the arguments is loaded only on a first creation, so a restored screen
        // does not overwrite what the user has already edited.
        super.onCreate(savedInstanceState)
        // An F24 opened from a list (a draft kept at the bank, through OperationLaunchers) fills the form.
        if (savedInstanceState == null) arguments?.getParcelable<UIModelloF24>(getString(R.string.dispositiveModel))?.let(f24ViewModel::loadModello)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentF24StartBinding.bind(view)
        setupToolbarAndSystemBackWithDefaultAction(translate(R.string.f24_nav_f24))
        accountCarousel = AccountCardViewHolder(binding.accountCardCarousel, this, translate(R.string.f24_form_contoaddebito_label), true)
        binding.payerTitle.text = translate(R.string.f24_info_contribuente_sectiontitle)
        binding.reasonsTitle.text = translate(R.string.f24_info_motivo_sectiontitle)
        binding.totalLabel.text = translate(R.string.f24_info_totale_label)
        binding.payerButton.text = translate(R.string.f24_form_inseriscicontribuente_btn)
        binding.reasonsButton.text = translate(R.string.f24_form_inseriscimotivo_btn)
        binding.nextButton.text = translate(R.string.f24_form_avanti_btn)
        // Avanti starts disabled and nothing in this class enables it; the binding is reached from
        // outside through getBinding.
        binding.totalAmount.text = f24ViewModel.getZeroAmountText()
        binding.nextButton.isEnabled = false

        binding.payerButton.setOnClickListener { findNavController().navigate(R.id.action_navigate_to_f24_payer_fragment) }
        binding.reasonsButton.setOnClickListener { findNavController().navigate(R.id.action_navigate_to_f24_payment_fragment) }
        binding.nextButton.setOnClickListener {
            // The summary gets the mode NEW as a Serializable under the key "mode".
            findNavController().navigate(R.id.action_navigate_to_f24_summary_fragment, Bundle().apply { putSerializable("mode", F24NavType.NEW) })
        }

        f24ViewModel.uiState().observe(viewLifecycleOwner, requireActivity().handleError())
        f24ViewModel.amountVisibilityLiveData.observe(viewLifecycleOwner, F24AmountObserver<Any>(0, f24ViewModel))
        f24ViewModel.isDataValidLiveData.observe(viewLifecycleOwner, F24AmountObserver<Any>(1, this))
        // LiveData sends its last value again when the view is recreated, so the account choice is
        // run again on every return to this screen.
        f24ViewModel.accountsLiveData.observe(viewLifecycleOwner) { accounts ->
            accountCarousel?.setCards(accounts)
            // With ids [10, 20], a stored 20 keeps 20 selected, while a stored 30 falls back to
            // 10; an empty list selects nothing.
            val selected = accounts.firstOrNull { it.id == mainViewModel.lastOffersTime } ?: accounts.firstOrNull()
            // The account shown is the one chosen, for the result too (its IBAN and holder).
            selected?.id?.let { mainViewModel.lastOffersTime = it; f24ViewModel.selectRapporto(it) }
        }
        f24ViewModel.amountTextLiveData.observe(viewLifecycleOwner) { binding.totalAmount.text = it }
        // Blank parts are dropped, so fiscal code "X", surname "" and first name "Y" give "X Y".
        f24ViewModel.contribuenteLiveData.observe(viewLifecycleOwner) { payer ->
            binding.payerButton.text = listOf(payer.fiscalCode, payer.surname, payer.firstName).filter { it.isNotEmpty() }.joinToString(" ")
        }
        // Each reason takes one line; a null codiceEnte turns into "" and trim removes the
        // trailing space, e.g. "ER 1001". An empty list brings back the default label.
        f24ViewModel.motiviPagamentoLiveData.observe(viewLifecycleOwner) { reasons ->
            binding.reasonsButton.text = reasons.joinToString("\n") { "${it.sezione} ${it.codiceTributo} ${it.codiceEnte.orEmpty()}".trim() }
                .ifEmpty { translate(R.string.f24_form_inseriscimotivo_btn) }
        }
        if (f24ViewModel.accountsLiveData.value == null) f24ViewModel.loadAccounts()
    }

    /**
     * A click, a scroll and a snap all select the card in the same way.
     */
    override fun onCardClick(adapterPosition: Int, cardId: Long?, type: CardType) = onCardSnapped(adapterPosition, cardId, type)

    override fun onCardScrolled(adapterPosition: Int, cardId: Long?, type: CardType) = onCardSnapped(adapterPosition, cardId, type)

    /**
     * A card with a null id changes nothing.
     */
    override fun onCardSnapped(adapterPosition: Int, id: Long?, type: CardType) {
        id?.let {
            mainViewModel.lastOffersTime = it
            f24ViewModel.selectRapporto(it)
        }
    }

    companion object {
        const val REQUEST_CODE = 0

        /** The screen's views (F24AmountObserver's Avanti). */
        @JvmStatic
        fun getBinding(fragment: F24StartFragment) = fragment.binding
    }
}
