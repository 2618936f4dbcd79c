/*
 * Shows each security found in a row, with its name, its ISIN and market, and when expanded its
 * price, change and buttons. The listener does all the work. The adapter never sets `expanded`
 * itself: a tap only flags the item as loading and reports the item and its position. Expansion
 * then arrives through the item state in later binds.
 */
package app.trading.search.product.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.search.product.bottomsheet.ProductItem

/**
 * The securities found: name, ISIN and market; a row tapped asks for its last price and change
 * ([ProductItemListener.onProductPositionChanged]) and, expanded, offers the detail and the purchase.
 */
class ProductAdapter(
    private val listener: ProductItemListener,
    private val accountDetailsTranslated: CharSequence,
) : ListAdapter<ProductItem, ProductAdapter.Holder>(ProductItem.diffCallback) {

    interface ProductItemListener {
        fun onProductClick(productItem: ProductItem)
        /**
         * Gets the row's current adapter position, so the caller can redraw exactly that row once
         * the price arrives.
         */
        fun onProductPositionChanged(productItem: ProductItem, position: Int)
        fun openPurchase(productItem: ProductItem)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The `!!` makes a layout without one of these ids fail when the holder is created, not
         * later at bind time.
         */
        val title: TextView = view.findViewById(R.id.product_title)!!
        val code: TextView = view.findViewById(R.id.product_code)!!
        val expanded: View = view.findViewById(R.id.product_expanded)!!
        val total: TextView = view.findViewById(R.id.product_total)!!
        val perc: TextView = view.findViewById(R.id.product_perc)!!
        val detail: Button = view.findViewById(R.id.product_detail_button)!!
        val buy: Button = view.findViewById(R.id.product_buy_button)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.product_search_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        // Null parts are dropped together with their separator: with no market code the line is
        // just the ISIN, not "ISIN | ".
        holder.code.text = listOfNotNull(item.isinCode, item.orderMarketCode).joinToString(" | ")
        holder.expanded.isVisible = item.expanded
        holder.total.text = item.total
        holder.perc.text = item.perc
        holder.detail.text = accountDetailsTranslated
        holder.buy.text = holder.itemView.context.getString(R.string.patrimonio_info_compra_btn)
        holder.buy.isVisible = item.isTradable
        holder.itemView.setOnClickListener {
            // The loading flag lives on the item object itself, so repeated taps before the reply
            // make one request only. Rows already expanded ignore taps.
            if (!item.expanded && !item.loading) {
                item.loading = true
                listener.onProductPositionChanged(item, holder.bindingAdapterPosition)
            }
        }
        // Both buttons capture the item bound here, and every rebind replaces the listeners.
        holder.detail.setOnClickListener { listener.onProductClick(item) }
        holder.buy.setOnClickListener { listener.openPurchase(item) }
    }
}
