/*
 * Binds a fiscal year's monthly entries to rows of a RecyclerView. setData replaces the whole list
 * and redraws every row. Each bind formats the date as Italian day/month/year and passes the three
 * amounts through formatAmount, using the format string given at construction.
 */
package app.ui.posizionefiscale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.fragment.util.formatAmount
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.posizionefiscale.UIPosizioneFiscaleMese
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The movements of a fiscal year: security and date, the gain or loss, the withholding paid and
 * the tax credit left, amounts in [amountFormat] (the user's language).
 */
class PosizioneFiscaleAdapter(private val amountFormat: String) :
    RecyclerView.Adapter<PosizioneFiscaleAdapter.MeseViewHolder>() {

    private var items: List<UIPosizioneFiscaleMese> = emptyList()

    fun setData(list: List<UIPosizioneFiscaleMese>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MeseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.posizione_fiscale_mese_item, parent, false)
    )

    override fun onBindViewHolder(holder: MeseViewHolder, position: Int) {
        val item = items[position]
        // A note of exactly "-" flips the sign of the balance before formatting, so 120.5 shows as
        // -120.5. Any other note, including null, keeps the sign.
        val sign = if (item.note == "-") -1 else 1
        // A missing label or date is left out, so the title reads "label - dd/MM/yyyy", or either
        // part alone, or is empty.
        holder.title.text = listOfNotNull(item.label, item.date?.let { SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(it) })
            .joinToString(" - ")
        // Each translated caption precedes a fixed amount: translatedTitle goes before the
        // balance, translatedDate before the tax withheld, and translatedAmount before the credit.
        holder.amount.text = "${item.translatedTitle} ${item.balance?.let { it * sign }.formatAmount(16, 10, amountFormat)}"
        holder.tax.text = "${item.translatedDate} ${item.taxAmount.formatAmount(16, 10, amountFormat)}"
        holder.credit.text = "${item.translatedAmount} ${item.creditAmount.formatAmount(16, 10, amountFormat)}"
    }

    class MeseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.posizione_fiscale_mese_title)
        val amount: TextView = view.requireViewById(R.id.posizione_fiscale_mese_importo)
        val tax: TextView = view.requireViewById(R.id.posizione_fiscale_mese_ritenuta)
        val credit: TextView = view.requireViewById(R.id.posizione_fiscale_mese_credito)
    }
}
