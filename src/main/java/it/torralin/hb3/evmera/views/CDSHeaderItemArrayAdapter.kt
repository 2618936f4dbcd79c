/*
 * Feeds a ListView from a list of ListRow items that come in two kinds, plain items and headers.
 * getItemViewType turns each row's rowType into 0 or 1. getView inflates the matching layout and
 * lets the row bind itself into it. isEnabled lets only plain items be selected.
 */
package it.torralin.hb3.evmera.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.ui.binding.HeaderListItemBinding
import app.ui.list.ListRow
import it.torralin.evmera.desio.brianza.R
import java.util.Objects

open class CDSHeaderItemArrayAdapter(context: Context, list: ArrayList<ListRow>) : ArrayAdapter<ListRow>(context, 0, list) {

    enum class RowType(val value: Int) {

        LIST_ITEM(0),
        HEADER_ITEM(1);
    }

    /**
     * Inflates a new view on every call and never reuses convertView.
     */
    override fun getView(row: Int, convertView: View?, parent: ViewGroup): View {

        val rowType = getItemViewType(row)

        if (rowType == 0) {

            val root = LayoutInflater.from(context).inflate(R.layout.cds_item_list_item, parent, false)
            Objects.requireNonNull(root, "rootView")
            // The root of the item layout must be a TextView, or this cast throws.
            val view = root as TextView
            (getItem(row))?.bind(view)
            return view
        }
        else if (rowType == 1) {
            val binding: HeaderListItemBinding = (HeaderListItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            ))
            (getItem(row))?.bind(binding.root)
            return binding.root
        }

        else {
            //THIS SHOULD NEVER HAPPEN
            val binding: HeaderListItemBinding = (HeaderListItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            ))
            (getItem(row))?.bind(binding.root)
            return binding.root
        }
    }

    override fun getViewTypeCount(): Int {
        return RowType.values().size // Number of reused views shown in the list
    }

    override fun getItemViewType(position: Int): Int {
        // A missing item or a missing rowType counts as a header, which is type 1.
        return getItem(position)?.rowType()?.value ?: 1
    }

    override fun isEnabled(position: Int): Boolean {
        // Only LIST_ITEM rows can be clicked; headers and missing items are disabled.
        return getItem(position)?.rowType() == RowType.LIST_ITEM
    }
}
