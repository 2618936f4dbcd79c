package it.torralin.hb3.domain.models.finanzamobile

import app.market.model.ErarioSection as SortItem

data class CDQuotazioniSort(
    val currentOrder: CDCurrentOrder? = null,
    val currentItem: SortItem? = null,
    val order: List<CDOrder>? = null,
    val items: List<SortItem>? = null,
) {
    enum class CDCurrentOrder(private val value: String) {
        aSC("ASC"),

        dESC("DESC"),
    }

    /**
     * Separate type from CDCurrentOrder with identical constants, so converting between them needs
     * a name-based mapping.
     */
    enum class CDOrder(private val value: String) {
        aSC("ASC"),

        dESC("DESC"),
    }
}
