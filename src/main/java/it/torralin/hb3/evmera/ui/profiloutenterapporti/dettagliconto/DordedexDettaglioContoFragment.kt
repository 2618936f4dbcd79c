/*
 * Shows and edits one rapporto held in a ViewModel shared across a nav graph. A card carousel
 * picks the rapporto, and its holder, IBAN or code, favourite state and alias are then bound to
 * the views. A list of colors lets the user pick a card color. Each carousel snap or scroll writes
 * the card id into the ViewModel and rebinds, and the color list is rebuilt from the ViewModel's
 * messages. The color, share and favourite actions all read the edited alias before handing a
 * request to the ViewModel, so binding must already be set by onViewCreated.
 */
package it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.navGraphViewModels
import app.account.carousel.AccountCardViewHolder
import ui.carousel.base.BaseCardCarousel.CardCarouselListener
import app.ui.account.color.AccountCardAdapter
import app.ui.account.color.AccountCardDetailContract
import app.ui.binding.FragmentDordedexDettagliocontoBinding
import app.ui.fragment.util.UiState
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.account.adapter.AccountCardColor
import it.torralin.hb3.evmera.ui.profiloutenterapporti.ProfiloUtenteDordedexViewModel
import it.torralin.hb3.evmera.ui.profiloutenterapporti.list.Servizi
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import kotlinx.coroutines.launch

/**
 * Serves as both the color adapter callback and the carousel listener, passing itself to
 * AccountCardAdapter and AccountCardViewHolder.
 */
abstract class DordedexDettaglioContoFragment : Fragment(R.layout.fragment_dordedex_dettaglioconto), AccountCardDetailContract, CardCarouselListener {
    lateinit var binding: FragmentDordedexDettagliocontoBinding
    lateinit var carouselAdapter: AccountCardViewHolder
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Scoped to the personalizza_dordedex graph, so the selected id, alias and color are shared
     * with the graph's other destinations and survive while that graph stays on the back stack.
     */
    val dordedexViewModel by navGraphViewModels<ProfiloUtenteDordedexViewModel>(R.id.personalizza_dordedex) {
        defaultViewModelProviderFactory
    }

    /**
     * Built at construction with this fragment as its callback, before any view or binding exists.
     */
    private val cardAdapter = AccountCardAdapter(this)
    /**
     * Favourite button labels, loaded in onViewCreated and read by bindAccountDetails; they are
     * empty until then.
     */
    private var favoriteOnText = ""
    private var favoriteOffText = ""

    /**
     * Records the "color updated" message key in selectedCode, then requests the chosen color
     * together with the edited alias, which is null when the alias is blank or unchanged.
     */
    override fun onColorSelected(position: Int, item: AccountCardColor) {
        val alias = getEditedAlias()
        dordedexViewModel.selectedCode = dordedexViewModel.getText("profiloutente.dordedex.info.coloreaggiornato").toString()
        dordedexViewModel.requestDordedex(item.color, alias)
    }

    override fun onCardClick(position: Int, cardId: Long?, cardType: CardType) {}

    /**
     * Snap and scroll both rebind, so the details below follow whichever card is under the
     * carousel while it moves.
     */
    override fun onCardSnapped(position: Int, cardId: Long?, cardType: CardType) {
        bindAccountDetails(cardId)
    }

    override fun onCardScrolled(position: Int, cardId: Long?, cardType: CardType) {
        bindAccountDetails(cardId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDordedexDettagliocontoBinding.bind(view)
        carouselAdapter = AccountCardViewHolder(binding.accountCardCarousel, this)

        // Toolbar title depends on the selected rapporto's servizio. With no rapporto, no servizio
        // or an unmatched value, setupToolbar is not called here.
        dordedexViewModel.findSelectedRapporto()?.servizio?.apply {
            val key = when (this) {
                Servizi.CONTI_E_CARTE_CONTO.value -> "profiloutente.dordedex.nav.dettaglioconticorrenti"
                Servizi.LIBRETTI_DI_RISPARMIO.value -> "profiloutente.dordedex.nav.dettagliolibretti"
                Servizi.CARTE.value -> "profiloutente.dordedex.nav.dettagliocarte"
                Servizi.DOSSIER.value, Servizi.GPM_DI_TERZI.value -> "profiloutente.dordedex.nav.dettagliodossier"
                Servizi.ASSICURAZIONI.value -> "profiloutente.dordedex.nav.dettaglioassicurazioni"
                Servizi.MUTUI.value,
                Servizi.CREDITI_FONDIARI.value,
                Servizi.OPERE_PUBBLICHE.value,
                Servizi.FONDI_DI_TERZI.value,
                Servizi.MUTUI_PASSIVI.value,
                Servizi.CONTRATTO_DI_LEASING.value -> "profiloutente.dordedex.nav.dettagliomutui"
                Servizi.FINANZIAMENTI.value -> "profiloutente.dordedex.nav.dettaglioprestiti"
                else -> null
            }
            key?.run {
                setupToolbar(this@DordedexDettaglioContoFragment, dordedexViewModel.getText(this))
            }
        }
        // refreshCards reads isTablet to choose between coloreCardDark and coloreCardLight, so it
        // must be set before the color list is built.
        dordedexViewModel.isTablet = AppUiHelpers.isDarkThemeOn(requireContext())
        // Launched in viewModelScope, so the collection follows the ViewModel's lifetime rather
        // than this view's.
        with(dordedexViewModel) { viewModelScope.launch { collectDordedex(this@with) } }

        // Set up the carousel
        binding.rvCarte.adapter = cardAdapter
        // Common observers
        dordedexViewModel.uiStateLiveData.observe(viewLifecycleOwner, requireActivity().handleError())
        dordedexViewModel.refreshed.observe(viewLifecycleOwner, DordedexCarouselObserver(this))

        // Error & Message events observation
        dordedexViewModel.event.observe(viewLifecycleOwner) {
            // peekContent reads the event without consuming it; an ACCOUNT_UPDATED event leaves
            // this screen.
            if (it.peekContent() == DordedexEvent.ACCOUNT_UPDATED) {
                mainViewModel.popBackStack()
            }
        }
        // Every new messages value rebuilds the color list.
        dordedexViewModel.messages.observe(viewLifecycleOwner) { refreshCards() }
        dordedexViewModel.uiState.observe(viewLifecycleOwner) {
            if (it is UiState.Loading) {
                showProgressLoader(this, dordedexViewModel.getText("webview.spinner.caricamento.title").toString())
            } else {
                hideProgressLoader(this)
            }
        }

        // field listeners
        binding.dordedexDettagliocontoInput.editText?.onFocusChangeListener = DordedexFocusListener(this)
        binding.dordedexDettagliocontoInput.editText?.setOnEditorActionListener(DordedexEditorActionListener)

        // Stores the edited alias and clears selectedColor so that only the alias is submitted;
        // the keyboard is hidden first.
        binding.shareButton.setOnClickListener {
            it.hideKeyboard()
            with(dordedexViewModel) {
                selectedAlias = getEditedAlias()
                selectedColor = null
            }
            handleRapportoResponse()
        }
        binding.preferito.setOnClickListener {
            // bindAccountDetails disables preferitoLay for a favourite rapporto, which turns this
            // click into a no-op.
            if (!binding.preferitoLay.isEnabled) { // already favourite
                return@setOnClickListener
            }
            // Without a selected rapporto, no favourite request is sent.
            dordedexViewModel.findSelectedRapporto()?.let {
                with(dordedexViewModel) {
                    selectedAlias = getEditedAlias()
                    selectedColor = null
                }
                dordedexViewModel.requestPreferito(it)
            }
        }
        // populate fragment data
        favoriteOnText = dordedexViewModel.getText("profiloutente.dordedex.info.contogiapreferito").toString()
        favoriteOffText = dordedexViewModel.getText("profiloutente.dordedex.info.impostacomepreferito").toString()
        binding.intestatarioTitleSubtitle.title = dordedexViewModel.getText("profiloutente.dordedex.info.intestatario.label")
        binding.ibanTitleSubtitle.title = dordedexViewModel.getText("profiloutente.dordedex.info.iban.label")
        // Unlike the toolbar, an unmatched or null servizio here falls back to the conto label
        // instead of being skipped.
        binding.dordedexDettagliocontoSectionTitle.text = dordedexViewModel.getText(
            when (dordedexViewModel.findSelectedRapporto()?.servizio) {
                Servizi.CONTI_E_CARTE_CONTO.value -> "profiloutente.dordedex.info.personalizzaconto.label"
                Servizi.LIBRETTI_DI_RISPARMIO.value -> "profiloutente.dordedex.info.personalizzalibretto.label"
                Servizi.CARTE.value -> "profiloutente.dordedex.info.personalizzacarta.label"
                Servizi.DOSSIER.value, Servizi.GPM_DI_TERZI.value -> "profiloutente.dordedex.info.personalizzadossier.label"
                Servizi.ASSICURAZIONI.value -> "profiloutente.dordedex.info.personalizzaassicurazione.label"
                Servizi.MUTUI.value,
                Servizi.CREDITI_FONDIARI.value,
                Servizi.OPERE_PUBBLICHE.value,
                Servizi.FONDI_DI_TERZI.value,
                Servizi.MUTUI_PASSIVI.value,
                Servizi.CONTRATTO_DI_LEASING.value -> "profiloutente.dordedex.info.personalizzamutuo.label"
                Servizi.FINANZIAMENTI.value -> "profiloutente.dordedex.info.personalizzaprestito.label"
                else -> "profiloutente.dordedex.info.personalizzaconto.label"
            }
        )
        binding.dordedexDettagliocontoInput.hint = dordedexViewModel.getText("profiloutente.dordedex.form.alias.label")
        binding.customizeColorLabel.text = dordedexViewModel.getText("profiloutente.dordedex.form.associacolore.label")
    }

    /**
     * The alias typed by the user, or null if it is blank or unchanged
     */
    fun getEditedAlias() = binding.dordedexDettagliocontoInput.editText?.text
        ?.toString()
        ?.takeIf { it.trim().isNotEmpty() }
        ?.takeUnless { // alias same as the original one
            // Only the blank check trims. The comparison with the stored alias uses the raw text,
            // so "Casa " against "Casa" counts as edited.
            val card = dordedexViewModel.findSelectedRapporto()
            card?.alias == it
        }

    /**
     * Turns each color in messages into an AccountCardColor whose card type comes from servizio
     * (ACCOUNT when there is none). A color is flagged as selected when it equals the rapporto's
     * dark or light color, chosen by isTablet. A null messages value gives an empty list.
     */
    fun refreshCards() {
        with(dordedexViewModel) {
            val card = findSelectedRapporto()
            val colors = messages.value?.map {
                val type = card?.servizio?.let { servizio -> cardTypeFor(servizio) } ?: CardType.ACCOUNT
                val color = if (isTablet) card?.coloreCardDark else card?.coloreCardLight
                AccountCardColor(it, type, it == color)
            } ?: listOf()

            // notifyDataSetChanged redraws every row after the list is submitted.
            cardAdapter.differ.submitList(colors)
            cardAdapter.notifyDataSetChanged()
        }
    }

    fun bindAccountDetails(cardId: Long?) {
        // Must come first, because findSelectedRapporto and refreshCards both read
        // selectedRapportoId. A null id leaves every field at its blank default.
        dordedexViewModel.selectedRapportoId = cardId
        refreshCards()

        val rapporto = dordedexViewModel.findSelectedRapporto()
        val isFavorite = rapporto?.predefinito ?: false
        val intestazione = rapporto?.intestazione ?: ""
        // current accounts show their IBAN, the others the first part of the formatted code
        val iban = if (rapporto?.servizio == Servizi.CONTI_E_CARTE_CONTO.value) {
            rapporto?.iban ?: ""
        } else {
            // Keeps the part before the first colon: "ABC : 123" splits into two parts and gives
            // "ABC". Text without a colon gives an empty string.
            rapporto?.codiceRapportoFormattatoPerTipo?.split(":")?.run { if (size > 1) first().trim() else "" }
                ?: ""
        }

        binding.apply {
            preferito.text = if (isFavorite) favoriteOnText else favoriteOffText
            preferito.icon = requireContext().getDrawable(if (isFavorite) R.drawable.ic_star_filled else R.drawable.ic_star_outline)
            // Disabling the layout is what the preferito click handler checks to ignore repeat
            // requests.
            preferitoLay.isEnabled = !isFavorite
            intestatarioTitleSubtitle.subtitle = intestazione
            ibanTitleSubtitle.subtitle = iban
            // Resets the input to the stored alias on every snap or scroll, which discards unsaved
            // typing; a null alias clears the field.
            dordedexDettagliocontoInput.editText?.setText(rapporto?.alias)
        }
    }

    companion object {
        const val ACCOUNT_INDEX = 0
    }
}
