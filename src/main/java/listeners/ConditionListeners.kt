/*
 * These listeners serve the documents screen of a securities trade, and each one is bound to a row
 * index. Checking a row records on the fragment's view model that the document was seen, then
 * re-evaluates the confirm button. Clicking a row loads that document, or navigates to the costs
 * screen.
 */
package listeners

import android.view.View
import android.widget.CompoundButton
import androidx.navigation.fragment.findNavController
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.compravenditatitoli.CompravenditaTitoliDocumentiFragment

/** A document's row checked as seen: 0 the security's card, 1 the KIID. */
class ConditionCheckedListener(private val row: Int, private val fragment: CompravenditaTitoliDocumentiFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        // Every row other than 0 sets kiidPresaVisione.
        when (row) {
            0 -> fragment.viewModel.presaVisioneScheda = checked
            else -> fragment.viewModel.kiidPresaVisione = checked
        }
        // The flag is written first, so the button state sees the new value.
        fragment.updateConfirmButtonState()
    }
}

/** A document's row opened: 0 the security's card, 1 the KIID, 2 the MiFID costs. */
class ConditionClickListener(private val row: Int, private val fragment: CompravenditaTitoliDocumentiFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Every row other than 0 and 1 navigates to the costs screen.
        when (row) {
            0 -> fragment.viewModel.loadSchedaTitolo()
            1 -> fragment.viewModel.loadKiidDocument()
            else -> fragment.findNavController()
                .navigate(R.id.action_navigation_compravendita_titoli_documenti_to_navigation_compravendita_titoli_costi)
        }
    }
}
