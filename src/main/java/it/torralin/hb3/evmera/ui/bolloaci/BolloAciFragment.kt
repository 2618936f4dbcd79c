/*
 * Drives a form screen where the user picks a vehicle type, enters a plate and chooses a debit
 * account from a card carousel before going on with the Avanti button. onCreate reads an optional
 * UIFattura and an action index from the arguments, then loads data, loads accounts or jumps
 * straight to the summary screen. onViewCreated binds the layout, sets translated labels, wires
 * LiveData observers and helper listener classes that all receive this fragment, then prefills the
 * form. The carousel callbacks store the selected card's dealId in mainViewModel.lastOffersTime,
 * and updateAvantiButton matches accounts against that value.
 */
package it.torralin.hb3.evmera.ui.bolloaci

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.account.carousel.AccountCardViewHolder
import app.ui.binding.FragmentBolloaciBinding
import app.ui.bolloaci.AvantiClickListener
import app.ui.bolloaci.BolloAciBaseFragment
import app.ui.bolloaci.BolloAciHost
import app.ui.bolloaci.BolloAciNavObserver
import app.ui.bolloaci.FilterClickListener
import app.ui.bolloaci.FilterTextWatcher
import app.ui.bolloaci.LoadingStateObserver
import app.ui.bolloaci.TargaFocusListener
import app.ui.bolloaci.TargaTextWatcher
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.ui.list.InfoTooltip
import ca.cards.support.isDarkThemeOn
import ca.cards.support.setupEndIconClick
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.ui.common.UIFattura
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import kotlinx.coroutines.launch
import ui.carousel.base.BaseCardCarousel

internal class BolloAciFragment : BolloAciBaseFragment(R.layout.fragment_bolloaci),
    BaseCardCarousel.CardCarouselListener {

    /**
     * Scoped to the activity, so lastOffersTime written here is shared with other screens of the
     * same activity.
     */
    internal val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the R.id.bolloaci navigation graph, so the same instance, and the fattura set in
     * onCreate, stays alive for the summary screen reached through that graph.
     */
    internal val bolloAciViewModel: BolloAciViewModel by navGraphViewModels(
        R.id.bolloaci
    ) { defaultViewModelProviderFactory }

    //Ui
    internal lateinit var binding: FragmentBolloaciBinding
    /**
     * Stays null until onViewCreated, which is why the carousel callbacks use safe calls.
     */
    internal var accountCarousel: AccountCardViewHolder? = null
    /**
     * While this holds non-blank text, updateAvantiButton keeps the button disabled.
     */
    internal var targa: String? = null

    //Args
    private val args: BolloAciFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel.loadAcceptanceMessage(isFromMenu(), CDMessaggiFunctionType.PAGACI)
        val fattura = arguments?.getParcelable<UIFattura>(getString(R.string.dispositiveModel))
        // A missing bundle falls back to index 0, and a missing key also reads as 0, so the first
        // enum constant is the default; the stored int must be a valid ordinal.
        val dispositiveAction =
            CDContextActionType.values()[arguments?.getInt(getString(R.string.dispositiveAction))
                ?: 0]
        if (fattura != null) {
            bolloAciViewModel.fattura = fattura
            when (dispositiveAction) {
                CDContextActionType.UPDATE -> {
                    // UPDATE reloads the vehicle types and the details so the existing fattura can
                    // be edited.
                    bolloAciViewModel.loadTipiVeicolo()
                    bolloAciViewModel.loadDetails()
                }

                CDContextActionType.DISCARD -> {
                    bolloAciViewModel.viewModelScope.launch {
                        loadAccounts(bolloAciViewModel)
                    }
                }

                // COPY and DETAIL skip the form and open the summary at once, differing only in
                // the navType they pass.
                CDContextActionType.COPY -> findNavController().navigate(
                    R.id.action_silent_navigation_bolloaci_to_bolloaci_riepilogo, bundleOf(
                        "navType" to BolloAciNavType.AUTHORIZE
                    )
                )

                CDContextActionType.DETAIL -> findNavController().navigate(
                    R.id.action_silent_navigation_bolloaci_to_bolloaci_riepilogo, bundleOf(
                        "navType" to BolloAciNavType.DETAIL
                    )
                )

                else -> {}
            }
        }
        // With no fattura there is nothing to prefill from, so only the accounts are fetched.
        if (fattura == null) {
            bolloAciViewModel.viewModelScope.launch {
                loadAccounts(bolloAciViewModel)
            }
        }
    }

    //Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before the observers and listeners below, because those helper classes
        // reach the views through this fragment.
        binding = FragmentBolloaciBinding.bind(view)
        //ACCOUNTS
        accountCarousel = AccountCardViewHolder(
            binding.accountCardCarousel, this,
            bolloAciViewModel.translate("bolloaci.form.contoaddebito.label"),
            true
        )
        //TOOLBAR
        setupToolbarAndSystemBackWithDefaultAction(
            bolloAciViewModel.translate("bolloaci.nav.bolloaci")
        )
        //FORM
        bolloAciViewModel.viewModelScope.launch {
            // Launched in the view model's scope, so the load is not cancelled when the view is
            // destroyed.
            loadFormData(bolloAciViewModel)
        }
        binding.run {
            bolloaciTipoveicoloFilter.setHint(
                bolloAciViewModel.translate("bolloaci.form.tipoveicolo.label")
            )
            bolloaciTarga.setHint(
                bolloAciViewModel.translate("bolloaci.form.targa.label")
            )
            bolloaciDati.text = bolloAciViewModel.translate("bolloaci.form.titolo.label")
            bolloaciAvanti.text = bolloAciViewModel.translate("bolloaci.form.avanti.btn")
        }
        bolloAciViewModel.darkTheme = (requireContext().isDarkThemeOn())
        //OBSERVERS
        bolloAciViewModel.uiState().observe(viewLifecycleOwner, requireActivity().handleError())
        bolloAciViewModel.loadingState.observe(
            viewLifecycleOwner,
            LoadingStateObserver(this)
        )
        // The same observer class serves errors with 0 and success with 1.
        bolloAciViewModel.errorLive.observe(
            viewLifecycleOwner,
            BolloAciObserver(0, this)
        )
        bolloAciViewModel.bollettinoLive.observe(
            viewLifecycleOwner,
            BolloAciHost(this)
        )
        bolloAciViewModel.successLive.observe(
            viewLifecycleOwner,
            BolloAciObserver(1, this)
        )
        bolloAciViewModel.navigationLive().observe(
            viewLifecycleOwner,
            BolloAciNavObserver(this)
        )
        //BINDING
        binding.apply {
            textinputBolloaciTipoveicoloFilter.setOnClickListener(FilterClickListener(this@BolloAciFragment))
            bolloaciAvanti.setOnClickListener(AvantiClickListener(this@BolloAciFragment))
            bolloaciTarga.editText?.addTextChangedListener(TargaTextWatcher(this@BolloAciFragment))
            bolloaciTarga.editText?.onFocusChangeListener = TargaFocusListener(this@BolloAciFragment)
        }
        binding.textinputBolloaciTipoveicoloFilter.addTextChangedListener(
            FilterTextWatcher(
                this@BolloAciFragment
            )
        )
        InfoTooltip(
            requireContext(),
            bolloAciViewModel.translate("bolloaci.form.targa.tooltip")
        ).setupEndIconClick(binding.bolloaciTarga)
        //PREFILL
        updateAvantiButton()
        prefillForm()
    }

    //Dispositive
    internal fun updateAvantiButton() {
        // Example: a vehicle type and plate "AB123CD" are entered and targa is null. The account
        // whose profiloRapporto id equals lastOffersTime has saldoDisponibile 50.0, so the button
        // is enabled. If no account matches, the balance falls back to 0.0 and the button stays
        // disabled.
        binding.bolloaciAvanti.isEnabled = binding.textinputBolloaciTipoveicoloFilter.text.isNullOrBlank()
            .not() && binding.bolloaciTarga.editText?.text.isNullOrBlank().not() && targa.isNullOrBlank()
                && ((bolloAciViewModel.billParametersLive.value?.accounts?.firstOrNull { accountStatement ->
            accountStatement.profiloRapporto?.id == mainViewModel.lastOffersTime
        }?.saldo?.saldoDisponibile ?: 0.0) > 0)
    }

    //PREFILL
    private fun prefillForm() {
        // Inside apply, tipoVeicoloCodice and targaVeicolo are read from the view model's fattura.
        bolloAciViewModel.fattura.apply{
            // Does nothing if the vehicle types are not loaded yet. If several keys contain the
            // code, the same description is written once per match.
            bolloAciViewModel.tipiVeicolo.value?.forEach { (key, value) ->
                if (key.contains(tipoVeicoloCodice)) {
                    binding.bolloaciTipoveicoloFilter.editText?.setText(
                        bolloAciViewModel.descrizioneTipoVeicolo(tipoVeicoloCodice)
                    )
                }
            }
            targaVeicolo?.let {
                binding.bolloaciTarga.editText?.setText(it)
            }
        }
        // Runs after the fattura prefill, so a plate passed as a navigation argument overrides
        // targaVeicolo.
        args.targa?.let { targa ->
            binding.bolloaciTarga.editText?.setText(targa)
        }
    }

    //Carousels
    override fun onCardScrolled(position: Int, dealId: Long?, type: CardType) {
        // On each scroll the account selection follows the visible card, and a card without an id
        // is selected with -1. The details are reloaded and the button state is recomputed against
        // the new lastOffersTime.
        mainViewModel.lastOffersTime = dealId
        accountCarousel?.getSelectedCard()?.let {
            bolloAciViewModel.selectAccount(it.pan, it.id ?: -1, it.tipo)
            bolloAciViewModel.loadDetails()
        }
        updateAvantiButton()
    }

    /**
     * Unlike onCardScrolled, a snap only records the selection; it neither reloads the details nor
     * refreshes the button.
     */
    override fun onCardSnapped(position: Int, dealId: Long?, type: CardType) {
        mainViewModel.lastOffersTime = dealId
        accountCarousel?.getSelectedCard()?.let {
            bolloAciViewModel.selectAccount(it.pan, it.id ?: -1, it.tipo)
        }
    }

    /**
     * Navigates only when the selected card carries details. navDaRispFondi is always false from
     * this screen.
     */
    override fun onCardClick(position: Int, dealId: Long?, type: CardType) {
        accountCarousel?.getSelectedCard()?.details?.also { details ->
            findNavController().navigate(
                R.id.action_navigation_bolloaci_to_account_card_detail,
                bundleOf(
                    "account_details" to details,
                    "navDaRispFondi" to false
                )
            )
        }
    }

    internal companion object {
        //Carousels
        const val ACCOUNT_CARD_ID = 0
    }
}
