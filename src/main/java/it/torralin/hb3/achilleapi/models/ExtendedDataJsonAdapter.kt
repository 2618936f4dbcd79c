/*
 * Converts ExtendedData to and from JSON with one pass over the object's keys. Each key is matched
 * to an index in options, and that index selects both the target variable and the mask bit to
 * clear. Unknown keys are skipped. After parsing, the cached default-argument constructor is
 * called with the four values and the mask, so any key that never appeared falls back to its
 * declared default. On write, all four keys are always emitted in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExtendedDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtendedData>() {
    val options: JsonReader.Options = JsonReader.Options.of("codiceTitolos", "codiceMercatoes",
            "codiceSettores", "codiceTipos")

    val listOfCodiceTitoloAdapter: JsonAdapter<List<CodiceTitolo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CodiceTitolo::class.java), emptySet(), "codiceTitolos")

    /**
     * One List<String> adapter is reused for codiceMercatoes, codiceSettores and codiceTipos, even
     * though it is requested under the codiceMercatoes name.
     */
    val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "codiceMercatoes")

    @Volatile
    var constructorRef: Constructor<ExtendedData>? = null

    override fun fromJson(reader: JsonReader): ExtendedData? {
        var codiceTitolos: List<CodiceTitolo>? = null
        var codiceMercatoes: List<String>? = null
        var codiceSettores: List<String>? = null
        var codiceTipos: List<String>? = null
        // Bit i matches option index i, from codiceTitolos at bit 0 to codiceTipos at bit 3; a bit
        // still set tells the constructor to use that field's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codiceTitolos = listOfCodiceTitoloAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    codiceMercatoes = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    codiceSettores = listOfStringAdapter.fromJson(reader)
                    // If only codiceMercatoes and codiceSettores arrive, the mask goes from -1 to
                    // -3 to -7, leaving bits 0 and 3 set so codiceTitolos and codiceTipos take
                    // their defaults.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    codiceTipos = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the synthetic constructor exactly: the four lists, the
        // int mask, then the marker type.
        val localConstructor: Constructor<ExtendedData> = this.constructorRef ?:
                ExtendedData::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the same order as the parameter types above, and the final null
        // stands in for the marker.
        return localConstructor.newInstance(
            codiceTitolos,
            codiceMercatoes,
            codiceSettores,
            codiceTipos,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ExtendedData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null list is written through the list adapter rather than omitted, so the output
        // always carries all four keys.
        writer.name("codiceTitolos")
        listOfCodiceTitoloAdapter.toJson(writer, value.codiceTitolos)
        writer.name("codiceMercatoes")
        listOfStringAdapter.toJson(writer, value.codiceMercatoes)
        writer.name("codiceSettores")
        listOfStringAdapter.toJson(writer, value.codiceSettores)
        writer.name("codiceTipos")
        listOfStringAdapter.toJson(writer, value.codiceTipos)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ExtendedData").append(')')
    }
}
