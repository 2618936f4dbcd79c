package app.core.mobile.ui.screens.assegni

import androidx.lifecycle.Observer
import app.core.mobile.ui.screens.assegni.list.AssegniAdapter
import it.torralin.hb3.achilleapi.models.Assegno
import it.torralin.hb3.evmera.ui.assegni.AssegniItaliaAssegniFragment

/** Shows each list of cheques of the view model in the screen's list. */
class AssegniObserver(private val fragment: AssegniItaliaAssegniFragment) : Observer<List<Assegno>> {
    override fun onChanged(value: List<Assegno>) {
        (fragment.bottomSheetBinding.assegniList.adapter as AssegniAdapter).submit(value)
    }
}
