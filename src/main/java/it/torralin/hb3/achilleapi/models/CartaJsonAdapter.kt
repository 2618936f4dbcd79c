/*
 * Converts Carta to and from JSON objects for Moshi. Reading walks the object's names and matches
 * each against four known keys. It stores the decoded value and clears that field's bit in an Int
 * mask, skipping unknown keys. The Carta constructor that takes the four values plus the mask is
 * found once by reflection and cached. Any parameter whose bit is still set gets Carta's default.
 * Writing emits all four keys in a fixed order and passes nulls on to the field adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CartaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Carta>() {
    public override fun toString(): String = buildString(25) {
            append("GeneratedJsonAdapter(").append("Carta").append(')') }

    /**
     * selectName returns the index in this list, 0 for contractType through 3 for balance, so the
     * order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contractType", "cnumber",
        "cardBalanceStatus", "balance")

    /**
     * One String adapter serves all three string fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "contractType")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "balance")

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race between threads
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Carta>? = null

    override fun fromJson(reader: JsonReader): Carta {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: Double? = null
        // All bits start set, meaning every parameter takes its default. Each key read clears one
        // bit. For example, if only cnumber is present, -1 and 0xfffffffd leaves 0xfffffffd, so
        // the other three take defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // contractType
                    result0 = stringAdapter.fromJson(reader)
                    // Bit 0 is cleared even when the JSON value is null, so an explicit null
                    // counts as supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // cnumber
                    result1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // cardBalanceStatus
                    result2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // balance
                    result3 = doubleAdapter.fromJson(reader)
                    // Bit 3 belongs to balance, the fourth constructor parameter.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown value must be consumed as well, or the next hasNext and
                    // selectName would land on that value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflective access
        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        // The parameter types must match Carta's four properties in order, then the Int mask and
        // the marker. If Carta's properties change without this list changing,
        // getDeclaredConstructor throws NoSuchMethodException.
        if (localConstructor == null) {
            localConstructor = Carta::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Double::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Values passed for parameters whose mask bit is still set are ignored in favour of
        // Carta's defaults.
        return localConstructor.newInstance(
            /* contractType = */ result0,
            /* cnumber = */ result1,
            /* cardBalanceStatus = */ result2,
            /* balance = */ result3,
            /* mask0 = */ mask0,
            /* DefaultConstructorMarker = */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: Carta?) {
        // Throws before writing anything, so the writer is left untouched.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written, in declaration order, whatever their values.
        writer.name("contractType")
        stringAdapter.toJson(writer, value.contractType)
        writer.name("cnumber")
        stringAdapter.toJson(writer, value.cnumber)
        writer.name("cardBalanceStatus")
        stringAdapter.toJson(writer, value.cardBalanceStatus)
        writer.name("balance")
        doubleAdapter.toJson(writer, value.balance)
        writer.endObject()
    }
}
