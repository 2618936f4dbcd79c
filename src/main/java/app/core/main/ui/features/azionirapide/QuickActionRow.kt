package app.core.main.ui.features.azionirapide

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R

/** A row of the quick actions' lists (item_azione_rapida). */
class QuickActionRow(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.azione_rapida_title)!!
    val subtitle: TextView = view.findViewById(R.id.azione_rapida_subtitle)!!
    val delete: Button = view.findViewById(R.id.azione_rapida_delete)!!
}
