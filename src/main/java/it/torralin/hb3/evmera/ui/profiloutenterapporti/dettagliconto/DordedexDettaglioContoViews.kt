package it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.correspondence.dto.AccountStatement
import it.torralin.evmera.desio.brianza.R
import app.ui.fragment.util.shareText
import ca.cards.support.toAccountCards
import it.torralin.hb3.evmera.views.CDSTitleSubtitleView

/** The title and subtitle of a CDSTitleSubtitleView as properties, as the account screen sets them. */
var CDSTitleSubtitleView.title: CharSequence
    get() = getTitle()
    set(value) = setTitle(value)

var CDSTitleSubtitleView.subtitle: CharSequence
    get() = getSubtitle()
    set(value) = setSubtitle(value)

/** Hides the keyboard that the alias field opened. */
fun View.hideKeyboard() {
    (context as? android.app.Activity)?.let { activity ->
        (activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
    }
}

/** Shows the screen's spinner (progress_loader) while the account is saved; [message] is its accessibility text. */
fun showProgressLoader(fragment: Fragment, message: CharSequence) {
    fragment.view?.findViewById<View>(R.id.progress_loader)?.apply { contentDescription = message; visibility = View.VISIBLE }
}

fun hideProgressLoader(fragment: Fragment) {
    fragment.view?.findViewById<View>(R.id.progress_loader)?.visibility = View.GONE
}

/** Leaving the alias field saves the alias typed, when it changed. */
class DordedexFocusListener(private val fragment: DordedexDettaglioContoFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) fragment.getEditedAlias()?.let { fragment.dordedexViewModel.requestDordedex(null, it) }
    }
}

/** "Done" on the keyboard leaves the alias field (which saves the alias) and closes the keyboard. */
object DordedexEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        v.clearFocus()
        v.hideKeyboard()
        return true
    }
}

/**
 * Share: saves the alias being typed, if any (selectedAlias), then shares the account's holder and
 * IBAN (or code) as text.
 */
fun DordedexDettaglioContoFragment.handleRapportoResponse() {
    val viewModel = dordedexViewModel
    viewModel.selectedAlias?.let { viewModel.requestDordedex(viewModel.selectedColor, it) }
    val rapporto = viewModel.findSelectedRapporto() ?: return
    shareText(listOfNotNull(rapporto.alias ?: rapporto.intestazione, rapporto.intestazione, rapporto.iban ?: rapporto.codiceRapportoFormattatoPerTipo)
        .distinct().joinToString("\n"))
}

/** The accounts of the selected service as cards of the carousel, the selected one in view. */
class DordedexCarouselObserver(private val fragment: DordedexDettaglioContoFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val viewModel = fragment.dordedexViewModel
        val service = viewModel.servizi.value?.firstOrNull { it.codiceServizio == viewModel.selectedGroupId } ?: return
        val cards = service.dordedex.map { AccountStatement(it) }.toAccountCards(
            amountHidden = true,
            darkModeOn = viewModel.isTablet,
            cardColorHandler = viewModel.cardColorHandler,
            availabilityTitle = viewModel.translate("card_conto.title.disponibilita"),
            amountPlaceholder = ""
        )
        // setCards brings the card of selectedId into view and reports it (onCardSnapped), which binds its details.
        fragment.carouselAdapter.selectedId = viewModel.selectedRapportoId
        fragment.carouselAdapter.setCards(cards)
    }
}

/** Loads the colours a card of the theme can take (the view model's messages) and shows the accounts in the carousel. */
suspend fun collectDordedex(viewModel: it.torralin.hb3.evmera.ui.profiloutenterapporti.ProfiloUtenteDordedexViewModel) {
    try {
        viewModel.mutableMessages.value = viewModel.getColoriCardUseCase(viewModel.isTablet)
        viewModel.mutableRefreshed.value = Unit
    } catch (e: Exception) {
        viewModel.handleError(e)
    }
}
