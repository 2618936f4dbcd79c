package app.banking.client.ui.screens.assegni

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Lays out the cheque books' list, one card under the other. */
class Helper(val list: RecyclerView) {
    init {
        list.layoutManager = LinearLayoutManager(list.context)
    }
}
