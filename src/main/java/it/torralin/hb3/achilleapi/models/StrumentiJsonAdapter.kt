/*
 * Converts Strumenti to and from a JSON object with the keys totaleStrumenti, pagina, dimPagina
 * and strumenti. fromJson reads those keys in any order into locals and records in a bitmask which
 * ones appeared. It then builds the object through the Kotlin default-arguments constructor, which
 * is found by reflection once and cached in constructorRef. toJson writes the four keys in a fixed
 * order. The values go to the Int and List adapters taken from the Moshi instance at construction.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StrumentiJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Strumenti>() {
    /**
     * selectName returns a name's position in this list, so the order must match branches 0 to 3
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totaleStrumenti",
        "pagina",
        "dimPagina",
        "strumenti")

    /**
     * One boxed Int adapter serves totaleStrumenti, pagina and dimPagina alike.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "totaleStrumenti")

    /**
     * Typed as List<Strumento>, so each element is decoded by the Strumento adapter Moshi
     * supplies.
     */
    private val strumentiAdapter: JsonAdapter<List<Strumento>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Strumento::class.java),
        emptySet(), "strumenti")

    /**
     * Filled on the first fromJson call. Volatile makes the cached value visible to other threads.
     * Threads racing on that first call may each do the same reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Strumenti>? = null

    override fun fromJson(reader: JsonReader): Strumenti {
        var totaleStrumenti: Int? = null
        var pagina: Int? = null
        var dimPagina: Int? = null
        var strumenti: List<Strumento>? = null
        // Each cleared bit marks a property read from JSON; set bits take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    totaleStrumenti = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    pagina = intAdapter.fromJson(reader)
                    // Example: JSON holding only pagina clears bit 0x2, so -1 and 0x2.inv() gives
                    // -3 and the other three take their defaults. An explicit JSON null still
                    // clears the bit and passes null.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    dimPagina = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    strumenti = strumentiAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // For an unknown name, selectName returns -1 without consuming it, so both the
                    // name and its value are skipped and extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up the constructor with the four property types plus an Int mask and the marker
        // type. It replaces each argument whose mask bit is still set with that property's
        // default.
        val localConstructor: Constructor<Strumenti> = this.constructorRef ?:
            Strumenti::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
            java.lang.Integer::class.java, java.lang.Integer::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker slot. Because every default is null, an absent key
        // and an explicit null key give the same result.
        return localConstructor.newInstance(totaleStrumenti, pagina, dimPagina, strumenti, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Strumenti?) {
        // Null input is refused; wrapping with nullSafe() is the way to write a nullable value.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, even for null properties. The nullable adapters emit a JSON null,
        // which the writer may drop depending on its serializeNulls setting.
        writer.name("totaleStrumenti")
        intAdapter.toJson(writer, value.totaleStrumenti)
        writer.name("pagina")
        intAdapter.toJson(writer, value.pagina)
        writer.name("dimPagina")
        intAdapter.toJson(writer, value.dimPagina)
        writer.name("strumenti")
        strumentiAdapter.toJson(writer, value.strumenti)
        writer.endObject()
    }

    /**
     * Capacity 32 covers the 31 characters of "GeneratedJsonAdapter(Strumenti)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Strumenti").append(')')
    }
}
