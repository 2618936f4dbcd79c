/*
 * Converts TrxAnalyticsEntry to and from JSON with Moshi. Reading matches keys against a five-name
 * table, decodes each with a nullable delegate and clears that key's bit in a mask. It then passes
 * the values and the mask to the defaults-aware constructor, which is looked up once and cached.
 * Writing emits the five keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "NAME_SHADOWING")
class TrxAnalyticsEntryJsonAdapter(moshi: Moshi) : JsonAdapter<TrxAnalyticsEntry>() {

    /**
     * Indexes 0 to 4 here are both the selectName results and the bit positions cleared below, in
     * constructor parameter order.
     */
    private val options = JsonReader.Options.of("amount", "dateFrom", "dateTo", "category", "product")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")
    /**
     * dateFrom, dateTo and product share this delegate, so date strings pass through unparsed.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "dateFrom")
    /**
     * A boxed Integer lets a JSON null category decode to null; a number that is not a valid Int
     * makes this delegate throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "category")

    @Volatile
    private var constructorRef: Constructor<TrxAnalyticsEntry>? = null

    override fun fromJson(reader: JsonReader): TrxAnalyticsEntry {
        var amount: Double? = null
        var dateFrom: String? = null
        var dateTo: String? = null
        var category: Int? = null
        var product: String? = null
        // A set bit marks a field absent from the JSON, so the constructor uses its default
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys get -1 and are skipped, name and value; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    // Worked mask: with only amount and category present, -1 and 0xfffffffe and
                    // 0xfffffff7 give 0xfffffff6, so dateFrom, dateTo and product take their
                    // defaults.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    dateFrom = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    dateTo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    category = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    product = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup signature is the five property types, an Int mask and Moshi's marker type; it
        // must follow TrxAnalyticsEntry's parameter order exactly.
        val localConstructor: Constructor<TrxAnalyticsEntry> = this.constructorRef ?: TrxAnalyticsEntry::class.java.getDeclaredConstructor(
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // mask tells the constructor which arguments to replace with defaults; the trailing null
        // fills the marker slot.
        return localConstructor.newInstance(
            amount,
            dateFrom,
            dateTo,
            category,
            product,
            mask,
            null
        )
    }

    /**
     * A null value is rejected, so callers needing null output must use nullSafe(); null
     * properties are written or dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TrxAnalyticsEntry?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Key literals must match the @Json names and the options table for written JSON to read
        // back.
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value.amount)

        writer.name("dateFrom")
        nullableStringAdapter.toJson(writer, value.dateFrom)

        writer.name("dateTo")
        nullableStringAdapter.toJson(writer, value.dateTo)

        writer.name("category")
        nullableIntAdapter.toJson(writer, value.category)

        writer.name("product")
        nullableStringAdapter.toJson(writer, value.product)

        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(TrxAnalyticsEntry)"
}
