/*
 * Converts TransactionControlreq to and from JSON objects with Moshi. fromJson reads keys in any
 * order and passes each value to an adapter built once in the constructor. It records which
 * properties were present as cleared bits in a mask, then builds the result through the class's
 * defaults constructor, which it caches after first use. toJson writes the six properties back in
 * a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionControlreqJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionControlreq>() {
    /**
     * selectName returns the position of the key in this list, so the order here must match
     * branches 0 to 5 in fromJson; reordering it would put values into the wrong properties.
     */
    private val options = JsonReader.Options.of(
        "controlEnabled", "controlType", "isControlEnabled", "shouldDeclineAll", "shouldAlertOnDecline",
        "filterByCountry"
    )

    /**
     * One Boolean adapter serves all four Boolean properties; the last argument only names the
     * property in lookup errors.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "controlEnabled")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "controlType")
    private val filterCountryreqAdapter: JsonAdapter<FilterCountryreq?> =
        moshi.adapter(FilterCountryreq::class.java, emptySet(), "filterByCountry")
    @Volatile
    private var constructorRef: Constructor<TransactionControlreq>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TransactionControlreq)"

    override fun fromJson(reader: JsonReader): TransactionControlreq {
        var controlEnabled: Boolean? = null
        var controlType: String? = null
        var isControlEnabled: Boolean? = null
        var shouldDeclineAll: Boolean? = null
        var shouldAlertOnDecline: Boolean? = null
        var filterByCountry: FilterCountryreq? = null
        // Starts with all 32 bits set, and each branch clears one bit: for example,
        // 4294967294.toInt() is -2 and clears bit 0, and 4294967263.toInt() is -33 and clears bit
        // 5.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The key is not in options, so both the name and the value are skipped, and
                    // unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    controlEnabled = booleanAdapter.fromJson(reader)
                    // A JSON null also clears the bit, so an explicit null is kept as given
                    // instead of being replaced by the default.
                    mask1 = mask1 and 4294967294.toInt()
                }
                1 -> {
                    controlType = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 4294967293.toInt()
                }
                2 -> {
                    isControlEnabled = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 4294967291.toInt()
                }
                3 -> {
                    shouldDeclineAll = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 4294967287.toInt()
                }
                4 -> {
                    shouldAlertOnDecline = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 4294967279.toInt()
                }
                5 -> {
                    filterByCountry = filterCountryreqAdapter.fromJson(reader)
                    mask1 = mask1 and 4294967263.toInt()
                }
            }
        }
        reader.endObject()
        // Properties whose mask bit is still set get their default values from the synthetic constructor
        val localConstructor: Constructor<TransactionControlreq> = this.constructorRef ?:
            TransactionControlreq::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                FilterCountryreq::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Example: input with only controlType leaves mask1 at -3, so the constructor applies
        // defaults to every other property; the trailing null fills the marker parameter.
        return localConstructor.newInstance(controlEnabled, controlType, isControlEnabled, shouldDeclineAll,
            shouldAlertOnDecline, filterByCountry, mask1, null)
    }

    override fun toJson(writer: JsonWriter, value: TransactionControlreq?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // A name is written for every property, null or not, in the same order as options; whether
        // a null pair appears in the output depends on the writer's null handling.
        writer.beginObject()
        writer.name("controlEnabled")
        booleanAdapter.toJson(writer, value.controlEnabled)
        writer.name("controlType")
        stringAdapter.toJson(writer, value.controlType)
        writer.name("isControlEnabled")
        booleanAdapter.toJson(writer, value.isControlEnabled)
        writer.name("shouldDeclineAll")
        booleanAdapter.toJson(writer, value.shouldDeclineAll)
        writer.name("shouldAlertOnDecline")
        booleanAdapter.toJson(writer, value.shouldAlertOnDecline)
        writer.name("filterByCountry")
        filterCountryreqAdapter.toJson(writer, value.filterByCountry)
        writer.endObject()
    }

}
