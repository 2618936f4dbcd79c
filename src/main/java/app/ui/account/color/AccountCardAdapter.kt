/*
 * Shows card colours as round swatch views built in code, one per AccountCardColor, with no layout
 * file. submitList passes each new list to an AsyncListDiffer, which compares it with the old one
 * using the item callback and updates the adapter. getItemCount and onBindViewHolder both read the
 * differ's current list, so the rows match the list submitted last.
 */
package app.ui.account.color

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import it.torralin.hb3.evmera.ui.account.adapter.AccountCardColor

/**
 * The colours a card can take, one swatch each; the card's own colour is ringed. A tap tells the
 * [contract] the colour and its position.
 */
class AccountCardAdapter(private val contract: AccountCardDetailContract) : RecyclerView.Adapter<AccountCardAdapter.ColorViewHolder>() {

    val differ = AsyncListDiffer(this, AccountCardColor.ITEM_CALLBACK)

    fun submitList(list: List<AccountCardColor>?) = differ.submitList(list)

    class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val density = parent.resources.displayMetrics.density
        // Converts 40 dp to pixels: at density 2.0 the swatch is 80 px square and its end margin
        // is 16 px.
        val size = (40 * density).toInt()
        val swatch = View(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply { marginEnd = (8 * density).toInt() }
            isClickable = true
        }
        return ColorViewHolder(swatch)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val item = differ.currentList[position]
        val density = holder.itemView.resources.displayMetrics.density
        holder.itemView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // Color.parseColor throws IllegalArgumentException when item.color is not a colour
            // string it accepts, such as "#RRGGBB".
            setColor(Color.parseColor(item.color))
            if (item.selected) setStroke((3 * density).toInt(), Color.DKGRAY)
        }
        holder.itemView.isSelected = item.selected
        holder.itemView.contentDescription = item.color
        // The position is read when the tap happens, so a row that moved after binding reports
        // where it is now. It can be NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { contract.onColorSelected(holder.bindingAdapterPosition, item) }
    }
}
