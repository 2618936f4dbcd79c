/*
 * Runs the home screen. It inflates its binding, builds the account carousel on it, and wires the
 * view model's cards, amount visibility and UI state to the views and to the activity's error
 * handling before it starts the account load. Every card event from the carousel selects that
 * card's account.
 */
package app.core.banking.ui.feature.rapporti

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.account.carousel.AccountCardViewHolder
import app.ui.binding.FragmentRapportiBinding
import app.ui.fragment.util.ActivationBaseFragment
import app.ui.fragment.util.handleError
import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.ui.account.AccountViewModel
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import ui.carousel.base.BaseCardCarousel

/**
 * The home after the login: the carousel of the user's accounts and cards with their balances, the
 * button that hides or shows the amounts.
 */
class RapportiFragment : ActivationBaseFragment(), BaseCardCarousel.CardCarouselListener {

    override val viewModel: AccountViewModel by viewModels { defaultViewModelProviderFactory }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once they
     * are gone.
     */
    var binding: FragmentRapportiBinding? = null
    var carousel: AccountCardViewHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentRapportiBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val carousel = AccountCardViewHolder(binding.accountCardCarousel, this, viewModel.translate("home.carousel.title"), true, true)
        this.carousel = carousel
        binding.amountVisibilityButton.setOnClickListener { viewModel.toggleAmountVisibility() }
        // These observers use the view's lifecycle, so they stop when the view is destroyed and
        // are not added twice when it is recreated.
        viewModel.accountCards.observe(viewLifecycleOwner) { carousel.setCards(it) }
        // When hidden is true the button gets the show label; when it is false it gets the hide
        // label.
        viewModel.refreshAmountVisibility.observe(viewLifecycleOwner) { hidden ->
            binding.amountVisibilityButton.text = viewModel.translate(if (hidden) "home.importi.mostra" else "home.importi.nascondi")
        }
        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError())
        // The load starts only after the observers are in place, and it is given the current
        // dark-theme flag.
        viewModel.loadAccounts(AppUiHelpers.isDarkThemeOn(requireContext()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        carousel = null
    }

    override fun onCardClick(adapterPosition: Int, cardId: Long?, type: CardType) = viewModel.selectAccount(cardId)

    override fun onCardScrolled(adapterPosition: Int, cardId: Long?, type: CardType) = viewModel.selectAccount(cardId)

    /**
     * Click, scroll and snap all select the card's account, and the id may be null.
     */
    override fun onCardSnapped(adapterPosition: Int, id: Long?, type: CardType) = viewModel.selectAccount(id)
}
