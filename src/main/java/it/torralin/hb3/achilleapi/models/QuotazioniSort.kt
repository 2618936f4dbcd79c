/*
 * Holds sort state for a quotation list: the current order and item, plus lists of orders and
 * items, with every field null when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuotazioniSort(

    @Json(name = "currentOrder")
    val currentOrder: QuotazioniSort.CurrentOrder? = null,

    @Json(name = "currentItem")
    val currentItem: SortItem? = null,

    @Json(name = "order")
    val order: List<QuotazioniSort.Order>? = null,

    @Json(name = "items")
    val items: List<SortItem>? = null
) {
    enum class CurrentOrder(private val value: String) {
        @Json(name = "ASC") aSC("ASC"),
        @Json(name = "DESC") dESC("DESC");

        fun getValue(): String {
            return value
        }
    }

    enum class Order(private val value: String) {
        @Json(name = "ASC") aSC("ASC"),
        @Json(name = "DESC") dESC("DESC");
    }
}
