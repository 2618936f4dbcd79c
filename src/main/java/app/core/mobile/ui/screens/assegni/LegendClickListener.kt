package app.core.mobile.ui.screens.assegni

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet

/** Opens the legend of the cheques' states, the sheet put down first. */
class LegendClickListener(private val sheet: CDSBottomSheet, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.hide()
        fragment.findNavController().navigate(R.id.action_navigate_assegni_italia_assegni_to_assegni_italia_legenda)
    }
}
