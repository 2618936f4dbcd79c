/*
 * Reads and writes QuotazioniSort as a JSON object with four keys, each handled by a nested
 * adapter from Moshi: one for CurrentOrder, one for SortItem, and two for lists of Order and
 * SortItem. fromJson records in a bit mask which keys appeared and builds the object through the
 * default-argument constructor, looked up by reflection on the first read and cached. toJson
 * writes all four keys in the declared order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuotazioniSortJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuotazioniSort>() {
    /**
     * Positions here are the selectName results 0 to 3 that the when branches test, so reordering
     * the names would route values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentOrder",
        "currentItem",
        "order",
        "items")

    private val nullableCurrentOrderAdapter: JsonAdapter<QuotazioniSort.CurrentOrder?> =
            moshi.adapter(QuotazioniSort.CurrentOrder::class.java, emptySet(), "currentOrder")

    private val nullableSortItemAdapter: JsonAdapter<SortItem?> =
            moshi.adapter(SortItem::class.java, emptySet(), "currentItem")

    private val nullableListOfOrderAdapter: JsonAdapter<List<QuotazioniSort.Order>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            QuotazioniSort.Order::class.java), emptySet(), "order")

    private val nullableListOfSortItemAdapter: JsonAdapter<List<SortItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SortItem::class.java),
            emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<QuotazioniSort>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("QuotazioniSort").append(')')
        }

    override fun fromJson(reader: JsonReader): QuotazioniSort {
        // Bits 0 to 3 track currentOrder, currentItem, order and items, and a bit left set makes
        // that parameter take its null default. For example, a body with only "order" and "items"
        // ends at 0xfffffff3, leaving currentOrder and currentItem null.
        var mask = 0xffffffff.toInt()
        var currentOrder: QuotazioniSort.CurrentOrder? = null
        var currentItem: SortItem? = null
        var order: List<QuotazioniSort.Order>? = null
        var items: List<SortItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    currentOrder = nullableCurrentOrderAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    currentItem = nullableSortItemAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    order = nullableListOfOrderAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // A repeated key overwrites the earlier value and its bit simply stays
                    // cleared.
                    items = nullableListOfSortItemAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the constructor exactly: the four property types, then
        // the int mask and the marker type.
        val localConstructor: Constructor<QuotazioniSort> = constructorRef ?:
                QuotazioniSort::class.java.getDeclaredConstructor(QuotazioniSort.CurrentOrder::class.java,
                SortItem::class.java,
                List::class.java,
                List::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(currentOrder, currentItem, order, items, mask,
                null)
    }

    override fun toJson(writer: JsonWriter, value: QuotazioniSort?) {
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null property still goes through its nullable adapter, and whether its name appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("currentOrder")
        nullableCurrentOrderAdapter.toJson(writer, value.currentOrder)
        writer.name("currentItem")
        nullableSortItemAdapter.toJson(writer, value.currentItem)
        writer.name("order")
        nullableListOfOrderAdapter.toJson(writer, value.order)
        writer.name("items")
        nullableListOfSortItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
