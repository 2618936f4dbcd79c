/*
 * Converts WidgetMovementChartItem to and from a JSON object with keys date, amount, id and type.
 * The date goes through whatever OffsetDateTime adapter the supplied Moshi provides, amount goes
 * through a boxed Double adapter, and id and type share one boxed Int adapter. fromJson gathers
 * the values and a presence mask, then calls the item's defaults constructor, found by reflection
 * once and cached. toJson writes the four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class WidgetMovementChartItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetMovementChartItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "amount", "id", "type")

    /**
     * The Moshi passed in must be able to supply an adapter for OffsetDateTime; otherwise
     * moshi.adapter throws when this adapter is constructed.
     */
    private val dateAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "date")
    private val amountAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<WidgetMovementChartItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WidgetMovementChartItem)"

    override fun fromJson(reader: JsonReader): WidgetMovementChartItem {
        var date: OffsetDateTime? = null
        var amount: Double? = null
        var id: Int? = null
        var type: Int? = null
        // Each property read clears its bit; properties whose bit stays set take their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for a known key still clears its bit, so the property gets whatever the
            // adapter returns rather than its default. Every default here is null, so a missing
            // key and an explicit null end up the same when the adapter returns null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    date = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    amount = amountAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    id = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    type = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()

        // Worked mask: a payload with only date and amount leaves bits 0x4 and 0x8 set, so mask0
        // is -4 and id and type fall back to their null defaults.
        val localConstructor: Constructor<WidgetMovementChartItem> = constructorRef
            ?: WidgetMovementChartItem::class.java.getDeclaredConstructor(
                OffsetDateTime::class.java,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            date,
            amount,
            id,
            type,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetMovementChartItem?) {
        // Null input fails fast with IllegalArgumentException; use nullSafe() when null items must
        // be written.
        @Suppress("NAME_SHADOWING") val value = requireNotNull(value) {
                    "value was null! Wrap in .nullSafe() to write nullable values."
                }
                writer.beginObject()
                writer.name("date")
                dateAdapter.toJson(writer, value.date)
                writer.name("amount")
                amountAdapter.toJson(writer, value.amount)
                writer.name("id")
                integerAdapter.toJson(writer, value.id)
                writer.name("type")
                integerAdapter.toJson(writer, value.type)
                writer.endObject()
    }
    }
