package app.ui.list

import android.widget.TextView
import it.torralin.hb3.evmera.views.CDSHeaderItemArrayAdapter

/** A row of a list with headers: a header (a group's title) or an entry under it. */
interface ListRow {
    val text: CharSequence
    val isHeader: Boolean

    /** The row's kind in [CDSHeaderItemArrayAdapter]. */
    fun rowType(): CDSHeaderItemArrayAdapter.RowType =
        if (isHeader) CDSHeaderItemArrayAdapter.RowType.HEADER_ITEM else CDSHeaderItemArrayAdapter.RowType.LIST_ITEM

    /** Shows the row in [view]. */
    fun bind(view: TextView) {
        view.text = text
    }
}
