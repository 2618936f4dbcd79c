package core.android.main.ui.features.ordinititoli.list

import it.torralin.hb3.achilleapi.models.Ordine

/** A row of the orders' list: the order it shows. */
data class OrdineListItem(val ordine: Ordine)
