/*
 * Carries a quotation sort state: the current direction and item, and the directions and items
 * that can be chosen, all nullable and null by default.
 */
package it.torralin.hb3.domain.models.finanzamobile

import app.market.model.QuotationSortItem

data class CDQuotazioniSort(
    val currentOrder: CDCurrentOrder? = null,
    val currentItem: QuotationSortItem? = null,
    val order: List<CDOrder>? = null,
    val items: List<QuotationSortItem>? = null,
) {
    /**
     * Both direction enums start their constant names in lowercase, while their private code
     * strings stay uppercase ASC and DESC.
     */
    enum class CDCurrentOrder(private val value: String) {
        aSC("ASC"),

        dESC("DESC"),
    }

    enum class CDOrder(private val value: String) {
        aSC("ASC"),

        dESC("DESC"),
    }
}
