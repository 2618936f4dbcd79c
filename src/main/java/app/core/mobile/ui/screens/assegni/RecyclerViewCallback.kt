package app.core.mobile.ui.screens.assegni

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Lays out the cheques' list and brings it back to its top when a new list is shown. */
class RecyclerViewCallback(val list: RecyclerView) {
    init {
        list.layoutManager = LinearLayoutManager(list.context)
    }

    fun onListChanged() = list.scrollToPosition(0)
}
