/*
 * Builds a vertical list of SelectProductItemView rows, one per item, and manages which one is
 * selected. setItems rebuilds every row and wires each click to the listener stored by
 * setSelectItemListener. When the clicked item is selected, it then unselects the other rows.
 * Finally it selects the first row and unselects the rest.
 */
package it.torralin.hb3.evmera.ui.trading.search.product.list

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.view.children

import app.banking.mobile.core.ui.trading.search.product.list.SelectProductItemView

class CDSSelectableProductList constructor(
    context: Context, attrs: AttributeSet,
) : LinearLayout(context, attrs, 0) {

    /**
     * Read when a click happens, not when rows are bound, so setting it after setItems still
     * reaches existing rows.
     */
    private var itemSelectListener: ((SelectProductItem) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setItems(list: List<SelectProductItem>) {
        // clear views
        removeAllViews()
        list.forEach { item ->
            val itemView = SelectProductItemView(context)
            // Other rows are found by equality of their bound item, so a row whose item equals the
            // clicked one stays selected.
            val onClickListener: (SelectProductItem) -> Unit = { clickedItem ->
                itemSelectListener?.invoke(clickedItem)
                if (clickedItem.selected) {
                    // a newly selected item deselects all the others
                    children.filterIsInstance<SelectProductItemView>()
                        .filter { it.selectProductItem != clickedItem }
                        .forEach { it.unselect(it.selectProductItem.color) }
                }
            }
            itemView.bind(item, onClickListener)
            addView(itemView)
        }
        // select the first one
        children.filterIsInstance<SelectProductItemView>().forEachIndexed { index, view ->
            if (index == 0) {
                // With an empty list this loop does nothing and no row is selected.
                view.selectThis()
            } else {
                view.unselect(view.selectProductItem.color)
            }
        }
    }

    fun setSelectItemListener(onClickListener: (SelectProductItem) -> Unit) {
        itemSelectListener = onClickListener
    }

}
