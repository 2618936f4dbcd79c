package app.core.base.ui.feature.titoli

import androidx.lifecycle.Observer
import it.torralin.hb3.evmera.ui.titoliinscadenza.TitoloInScadenzaDettaglioFragment
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions

/** The rows of the coupon or redemption picked in the list into the detail panel. */
class TitoloInScadenzaObserver(private val fragment: TitoloInScadenzaDettaglioFragment) :
    Observer<List<CDSMultipleDetailActions.DetailAction>> {
    override fun onChanged(value: List<CDSMultipleDetailActions.DetailAction>) {
        fragment.binding.titoloDettaglio.setActions(value)
    }
}
