/*
 * Fills the personalisation's rows from items. Each row shows the holder text, the account code
 * and three channel checkboxes. The account and the checkboxes are visible only on ITEM rows, and
 * parameters enables or hides the checkboxes. A tick builds a copy of the row's Correspondence
 * with the new check state and passes it to the listener with the row's current position. Setting
 * items redraws the whole list. parameters is read only at bind time, so it must be set before
 * items for the rows to follow it.
 */
package app.banking.mobile.ui.features.profile.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.correspondence.dto.Correspondence
import app.correspondence.dto.CorrespondenceParameters
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.dordedex.ComunicazioneType

/**
 * The rows of the communications' personalisation: a header per service, then each account's communications
 * with their paper, online and e-mail channels; a channel changed goes to the [listener].
 */
class PersonalizzaComunicazioniAdapter(private val listener: Listener) : RecyclerView.Adapter<PersonalizzaComunicazioniAdapter.Holder>() {

    /** Takes a communication whose channels changed, at its position in the list. */
    interface Listener {
        fun updateCorrispondenza(corrispondenza: Correspondence, position: Int)
    }

    var items: List<Correspondence> = emptyList()
        set(value) {
            field = value
            // Every row is rebound, since no diff is computed between the old and new lists.
            notifyDataSetChanged()
        }

    /** The bank's parameters: the channels it blocks or hides. */
    var parameters: CorrespondenceParameters? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.comunicazione_intestazione)!!
        val account: TextView = view.findViewById(R.id.comunicazione_rapporto)!!
        val paper: CheckBox = view.findViewById(R.id.comunicazione_cartacea)!!
        val online: CheckBox = view.findViewById(R.id.comunicazione_online)!!
        val email: CheckBox = view.findViewById(R.id.comunicazione_email)!!
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_personalizza_comunicazione, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val row = item.viewType == ComunicazioneType.ITEM
        holder.title.text = item.holder
        holder.account.text = item.formattedAccountCode
        holder.account.isVisible = row
        val channels = listOf(holder.paper to item.paper, holder.online to item.online, holder.email to item.email)
        channels.forEach { (box, on) ->
            box.setOnCheckedChangeListener(null)
            box.isVisible = row
            box.isChecked = on == true
        }
        // Header rows stop here: their boxes stay hidden and get no listener.
        if (!row) return
        val p = parameters
        // With parameters null each test is null != true or null != false, so every channel stays
        // enabled and visible. For example, fixedWeb true disables online even when blockWebColumn
        // is false.
        holder.paper.isEnabled = p?.blockPaperColumn != true
        holder.online.isEnabled = p?.blockWebColumn != true && p?.fixedWeb != true
        holder.online.isVisible = p?.showWebColumn != false
        holder.email.isEnabled = p?.blockEmailColumn != true
        holder.email.isVisible = p?.showEmailColumn != false
        holder.paper.setOnCheckedChangeListener { _, on -> changed(holder, Correspondence.copy(item, null, null, null, null, on, null, null, null, null, 0x1EF)) }
        holder.online.setOnCheckedChangeListener { _, on -> changed(holder, Correspondence.copy(item, null, null, null, null, null, on, null, null, null, 0x1DF)) }
        holder.email.setOnCheckedChangeListener { _, on -> changed(holder, Correspondence.copy(item, null, null, null, null, null, null, on, null, null, 0x1BF)) }
    }

    private fun changed(holder: Holder, item: Correspondence) {
        // A row that was removed or is not yet laid out has NO_POSITION, and the change is then
        // dropped rather than sent with an invalid index.
        val position = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
        listener.updateCorrispondenza(item, position)
    }
}
