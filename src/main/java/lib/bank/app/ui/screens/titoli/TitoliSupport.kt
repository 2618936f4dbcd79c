package lib.bank.app.ui.screens.titoli

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentTitoliInScadenzaBinding
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.titoliinscadenza.TitoliInScadenzaFragment
import it.torralin.hb3.evmera.ui.titoliinscadenza.TitoliInScadenzaViewModel
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet
import lib.bank.app.domain.models.titoli.TitoloItem
import lib.bank.app.ui.screens.titoli.list.TitoliAdapter

/** The user's dossiers and then the rows of the first one. */
class TitoliLoader(private val viewModel: TitoliInScadenzaViewModel) {
    suspend fun run() = viewModel.loadDossiers()
}

/** The rows of the dossier the carousel settled on. */
class TitoliForAccountLoader(private val viewModel: TitoliInScadenzaViewModel, private val accountId: String?) {
    suspend fun run() = viewModel.loadTitoli(accountId)
}

/** The dossiers' cards into the carousel. */
class AccountsObserver(private val fragment: TitoliInScadenzaFragment) : Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        fragment.carousel?.setCards(value)
    }
}

/** The rows into the list; the loading placeholder gives way to the list (or to the empty placeholder). */
class OffersObserver(private val fragment: TitoliInScadenzaFragment) : Observer<List<TitoloItem>> {
    override fun onChanged(value: List<TitoloItem>) {
        with(TitoliInScadenzaFragment.getBottomSheetBinding(fragment)) {
            (titoliInScadenzaList.adapter as TitoliAdapter).submitList(value)
            loadingPlaceholder.isVisible = false
            titoliInScadenzaList.isInvisible = false
            filterButton.isInvisible = false
        }
        fragment.updatePlaceholderVisibility()
    }
}

/** The filter of the period the rows fall due in. */
class FilterClickListener(
    private val sheet: CDSBottomSheet,
    private val binding: FragmentTitoliInScadenzaBinding,
    private val fragment: TitoliInScadenzaFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(R.id.action_navigate_titoliinscadenza_to_filtra_titoli)
    }
}

/** The sheet with the rows comes up below the dossiers' carousel. */
class ShowSheetRunnable(
    private val sheet: CDSBottomSheet,
    private val binding: FragmentTitoliInScadenzaBinding,
    private val fragment: TitoliInScadenzaFragment,
) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        val free = binding.root.height - binding.accountCardCarousel.bottom
        if (free > 0) AppUiHelpers.setPeekHeight(sheet, free / fragment.resources.displayMetrics.density, true)
    }
}

/** Brings the list back to its first row when new rows arrive. */
class RecyclerViewHelper(private val recyclerView: RecyclerView) {
    fun scrollToTop() = recyclerView.scrollToPosition(0)
}
