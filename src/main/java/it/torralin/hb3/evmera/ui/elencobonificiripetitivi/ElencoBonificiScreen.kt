package it.torralin.hb3.evmera.ui.elencobonificiripetitivi

import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentElencobonificiripetitiviBinding
import app.ui.fragment.util.SnackbarMessage
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.bonifici.CDDisposizione
import it.torralin.hb3.domain.models.bonifici.CDRipetitivo
import it.torralin.hb3.evmera.ui.common.UIBelveRa
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet
import ui.elencobonificiripetitivi.adapter.RecurringTransferAdapter

/*
 * The list of recurring transfers: its base and the listeners and observers that ElencoBonificiFragment names.
 */

/** The base of the list's screens: the common fragment. */
abstract class BaseFragment(layout: Int) : app.ui.fragment.BaseFragment(layout)

/** Shows the carousel and the sheet with the list once the screen is laid out. */
class SheetOpenRunnable(
    private val bottomSheet: CDSBottomSheet,
    private val binding: FragmentElencobonificiripetitiviBinding,
    private val fragment: ElencoBonificiFragment
) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        binding.accountCardCarousel.visibility = View.VISIBLE
        bottomSheet.show()
    }
}

/** The legend of the states. */
class LegendClickListener(
    private val bottomSheet: CDSBottomSheet,
    private val binding: FragmentElencobonificiripetitiviBinding,
    private val fragment: ElencoBonificiFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(R.id.action_navigate_elenco_bonifici_to_elenco_bonifici_legenda)
    }
}

/** "Mostra tutti": the closed orders too, or the active and suspended ones only. */
class MostraTuttiCheckedListener(
    private val bottomSheet: CDSBottomSheet,
    private val binding: FragmentElencobonificiripetitiviBinding,
    private val fragment: ElencoBonificiFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.elencoBonificiViewModel.showAll = isChecked
        fragment.elencoBonificiViewModel.bonificiLive.value?.let { BonificiObserver(fragment).onChanged(it) }
    }
}

/** The list's swipe; the rows have no swipe action. */
class RecyclerSwipeCallback(val recyclerView: RecyclerView)

/** The bank's accounts loaded: the carousel shows them. */
class RefreshObserver(private val fragment: ElencoBonificiFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.elencoBonificiViewModel.accounts.value?.let { fragment.accountCarousel?.setCards(it) }
    }
}

/** The account's orders: the active and suspended ones, all with "Mostra tutti". */
class BonificiObserver(private val fragment: ElencoBonificiFragment) : Observer<List<UIBelveRa>> {
    override fun onChanged(value: List<UIBelveRa>) {
        val shown = if (fragment.elencoBonificiViewModel.showAll) value else value.filter {
            it.disposizione.statoDisposizione.let { s -> s == null || s == CDDisposizione.StatoDisposizione.attiva || s == CDDisposizione.StatoDisposizione.sospesa }
        }
        fragment.bottomSheetBinding.apply {
            loadingPlaceholder.visibility = View.GONE
            bonificiList.isVisible = true
            mostraTuttiLabel.isVisible = true
            mostraTuttiSwitch.isVisible = true
            (bonificiList.adapter as RecurringTransferAdapter).submitList(shown)
        }
        fragment.onListUpdated()
    }
}

/** Another account chosen: its list is loading. */
class ListResetObserver(private val fragment: ElencoBonificiFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) = fragment.showLoadingState()
}

/** A message of the list, in the home's snackbar. */
class MessageObserver(private val fragment: ElencoBonificiFragment) : Observer<CharSequence> {
    override fun onChanged(value: CharSequence) =
        fragment.mainViewModel.showMessage(SnackbarMessage(messageText = value))
}

/** An order changed at the bank: the home's balances are read again. */
class HomeRefreshObserver(private val fragment: ElencoBonificiFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.mainViewModel.lastRefreshTime = null
    }
}

/** The order the state change's result shows, read back from the bank; its actions act on it. */
class ElencoBonificiDialogHandler {
    private val shown = MutableLiveData<CDRipetitivo>()
    val ripetitivo: LiveData<CDRipetitivo> = shown

    fun showDefault(ripetitivo: CDRipetitivo) {
        shown.value = ripetitivo
    }
}
