/*
 * Shows a legend screen that explains the recurring-transfer states. When the view is created it
 * binds the layout, sets the toolbar title and fills one title text and four state texts: active,
 * suspended, revoked, and closed/cancelled/erroneous. Every label comes from the view model's
 * translate with a fixed key.
 */
package it.torralin.hb3.evmera.ui.elencobonificiripetitivi

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.ui.binding.LegendaBinding
import app.core.ui.base.screens.fragments.LayoutFragment
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R

class ElencoBonificiLegendaFragment : LayoutFragment(R.layout.fragment_elencobonificiripetitivi_legenda) {

    /**
     * Scoped to the elencobonificiripetitivi navigation graph, so each destination in that graph
     * that asks for it with this id gets the same instance while the graph stays on the back
     * stack.
     */
    val elencoBonificiViewModel by navGraphViewModels<ElencoBonificiViewModel>(R.id.elencobonificiripetitivi) { defaultViewModelProviderFactory }

    /**
     * Set in onViewCreated; reading it before then throws, because it is lateinit.
     */
    lateinit var binding: LegendaBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LegendaBinding.bind(view)

        // The toolbar is set up before the texts are filled, with the translated legend title.
        setupToolbarAndSystemBackWithDefaultAction(elencoBonificiViewModel.translate("elencobonificiripetitivi.nav.legenda"))

        with(binding) {
            elencobonificiripetitiviLegendaMessage.text =
                elencoBonificiViewModel.translate("elencobonificiripetitivi.info.infostati.titolo.label")
            elencobonificiripetitiviLegendaAttivo.text =
                elencoBonificiViewModel.translate("elencobonificiripetitivi.info.infostati.attivo.label")
            elencobonificiripetitiviLegendaSospeso.text =
                elencoBonificiViewModel.translate("elencobonificiripetitivi.info.infostati.sospeso.label")
            elencobonificiripetitiviLegendaRevoca.text =
                elencoBonificiViewModel.translate("elencobonificiripetitivi.info.infostati.revocato.label")
            elencobonificiripetitiviLegendaChiuso.text =
                elencoBonificiViewModel.translate("elencobonificiripetitivi.info.infostati.chiusoannullatoerrato.label")
        }
    }
}
