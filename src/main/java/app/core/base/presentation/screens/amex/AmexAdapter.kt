/*
 * Lists the accounts on which a card can be requested. submitList replaces the whole list and
 * redraws every row. Each row shows the alias, the IBAN, the formatted balance and a radio button
 * for the selection. A tap on a row passes that card to the click listener, which decides the new
 * selection.
 */
package app.core.base.presentation.screens.amex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** The accounts on which the card can be requested; a tap hands the account to [onCardClick]. */
class AmexAdapter(private val onCardClick: AmexCardClickListener) : RecyclerView.Adapter<AmexAdapter.ViewHolder>() {

    /**
     * Never null: submitList turns a null list into an empty one.
     */
    private var items: List<AmexCard> = emptyList()

    fun submitList(list: List<AmexCard>?) {
        items = list.orEmpty()
        // There is no diffing, so every row is rebound, which is how the radio buttons pick up a
        // moved selection.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.amex_card_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = items[position]
        holder.alias.text = card.alias.orEmpty()
        holder.iban.text = card.iban.orEmpty()
        holder.saldo.text = card.saldoDisponibile?.let {
            // Italian grouping and decimal marks with two decimals: 1234.5 becomes "1.234,50 EUR",
            // the currency defaulting to EUR; a null balance leaves the text empty.
            DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.ITALY)).format(it) + " " + (card.divisa ?: "EUR")
        }.orEmpty()
        // The radio button only mirrors card.selected; changes come from the row's tap.
        holder.selected.isChecked = card.selected
        holder.itemView.setOnClickListener { onCardClick.onCardClick(card) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val alias: TextView = view.findViewById(R.id.amex_card_alias)!!
        val iban: TextView = view.findViewById(R.id.amex_card_iban)!!
        val saldo: TextView = view.findViewById(R.id.amex_card_saldo)!!
        val selected: RadioButton = view.findViewById(R.id.amex_card_selected)!!
    }
}
