/*
 * Fills the operating-limits screen when the limits arrive. Each of the six amounts goes through
 * AmountFormatter into its own text view, and the subject services are joined one per line. The
 * loading placeholders then give way to the filled blocks. The observer holds the fragment and
 * reads its binding again on every change.
 */
package it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto

import android.view.View
import androidx.lifecycle.Observer
import app.correspondence.dto.OperatingLimits
import app.ui.fragment.util.AmountFormatter
import it.torralin.hb3.evmera.ui.profiloutenterapporti.MassimaliDordedexFragment

/** Shows the operating limits (maximum, used, remaining; daily and monthly) in place of the loading placeholders. */
class DordedexStateObserver(private val fragment: MassimaliDordedexFragment) : Observer<OperatingLimits> {

    override fun onChanged(value: OperatingLimits) {
        with(fragment.binding) {
            massimaleGiornalieroValue.text = AmountFormatter.format(value.maxDaily)
            massimaleGiornalieroValues1.text = AmountFormatter.format(value.usedDaily)
            massimaleGiornalieroValues2.text = AmountFormatter.format(value.remainingDaily)
            massimaleMensileValue.text = AmountFormatter.format(value.maxMonthly)
            massimaleMensileValues1.text = AmountFormatter.format(value.usedMonthly)
            massimaleMensileValues2.text = AmountFormatter.format(value.remainingMonthly)
            // A null subjectServices is treated as empty and gives an empty text; services "A" and
            // "B" show as "A\nB".
            massimaleRapportoServizisoggetti.text = value.subjectServices.orEmpty().joinToString("\n")

            // The placeholders are hidden and the filled blocks shown in the same call, so after a
            // value arrives the screen swaps from one to the other at once.
            loadingMassimaleRapportoGiornaliero.visibility = View.GONE
            loadingMassimaleRapportoMensile.visibility = View.GONE
            loadingTextLayout.visibility = View.GONE
            massimaleRapportoGiornaliero.visibility = View.VISIBLE
            massimaleRapportoMensile.visibility = View.VISIBLE
            textLayout.visibility = View.VISIBLE
        }
    }
}
