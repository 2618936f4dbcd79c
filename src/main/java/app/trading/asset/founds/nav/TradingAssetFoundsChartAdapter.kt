/*
 * A RecyclerView adapter listing a chart's legend from AssetElement items. The caller replaces the
 * whole list with setItems. Each row shows a colour swatch, the description and a
 * currency-formatted amount, with the colour table chosen by the item's tradable flag and grouping
 * code.
 */
package app.trading.asset.founds.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.portfolio.position.AssetElement
import app.ui.BaseViewModel
import app.ui.fragment.util.setCurrencyFormattedText
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.utils.PatrimonioInvestimentiColor
import it.torralin.hb3.evmera.utils.PatrimonioInvestimentiColorPerTipo

/** The legend of a dossier's pie: each class of its securities with the slice's colour and its value. */
open class TradingAssetFoundsChartAdapter(private val viewModel: BaseViewModel) : RecyclerView.Adapter<TradingAssetFoundsChartAdapter.Holder>() {

    private var items: List<AssetElement> = emptyList()

    fun setItems(list: List<AssetElement>) {
        items = list
        // The whole list is replaced and every row is rebound.
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val color: View = view.findViewById(R.id.chart_item_color)!!
        val name: TextView = view.findViewById(R.id.chart_item_name)!!
        val amount: TextView = view.findViewById(R.id.chart_item_amount)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.trading_asset_founds_chart_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Only an explicit false uses the PatrimonioInvestimentiColor table, with a missing
        // grouping read as 0. True or null uses the per-type table, with a missing grouping read
        // as 1.
        val colour = if (item.tradable == false) PatrimonioInvestimentiColor.getResourceByCode(item.grouping ?: 0)
        else PatrimonioInvestimentiColorPerTipo.getResourceByCode(item.grouping ?: 1)
        // getResourceByCode returns a colour resource id, resolved here with the row's context.
        holder.color.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, colour))
        holder.name.text = item.description
        // A missing amount shows as 0.0, with the currency and without a plus sign.
        holder.amount.setCurrencyFormattedText(viewModel, item.amount ?: 0.0, displayPlus = false, displayCurrency = true)
    }
}
