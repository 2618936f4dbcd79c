package app.ui.feature.help

import android.view.View
import it.torralin.hb3.evmera.ui.help.HelpPaginaFragment

/** The help page's call to action (useful contacts). */
class ActionClickListener(private val fragment: HelpPaginaFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.viewModel.action.value = Unit
    }
}
