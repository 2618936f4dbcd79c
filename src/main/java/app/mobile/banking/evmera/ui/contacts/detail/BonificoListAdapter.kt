/*
 * Shows a contact's IBANs in a RecyclerView, one row each, with share and new-transfer buttons.
 * The screen calls submit with the list, and each bind sends clicks to the listener with the row's
 * IBAN. Whether the transfer button shows depends on whether calling the enabled-functions lambda
 * throws.
 */
package app.mobile.banking.evmera.ui.contacts.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.contacts.UiContact

/**
 * The IBANs of a contact, each with "share" and "new transfer"; the transfer is offered once the
 * user's enabled functions ([enabledFunctions]) are loaded.
 */
class BonificoListAdapter(
    private val listener: Listener,
    private val enabledFunctions: () -> Set<String>,
) : RecyclerView.Adapter<BonificoListAdapter.IbanHolder>() {

    interface Listener {
        fun onShareIban(iban: String)

        fun onNewBonifico(beneficiario: String, iban: String)
    }

    class IbanHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iban: TextView = view.requireViewById(R.id.iban_value)
        val share: View = view.requireViewById(R.id.iban_share)
        val newBonifico: View = view.requireViewById(R.id.iban_new_bonifico)
    }

    /**
     * Empty until the first submit, so the list shows no rows.
     */
    private var items: List<UiContact.UiContactIban> = emptyList()

    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    fun submit(ibans: List<UiContact.UiContactIban>) {
        items = ibans
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IbanHolder =
        IbanHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact_iban, parent, false))

    override fun onBindViewHolder(holder: IbanHolder, position: Int) {
        val item = items[position]
        // A null IBAN is shown as empty text and passed to both click handlers as "".
        val iban = item.iban.orEmpty()
        holder.iban.text = iban
        holder.share.setOnClickListener { listener.onShareIban(iban) }
        // Only whether the call throws decides visibility; the returned set's contents are not
        // read here. Rows are redrawn by a later notifyDataSetChanged, not when the set changes.
        holder.newBonifico.visibility = if (runCatching(enabledFunctions).isSuccess) View.VISIBLE else View.GONE
        // The contact's description goes as the beneficiary, or "" when it is null.
        holder.newBonifico.setOnClickListener { listener.onNewBonifico(item.descrizione.orEmpty(), iban) }
    }
}
