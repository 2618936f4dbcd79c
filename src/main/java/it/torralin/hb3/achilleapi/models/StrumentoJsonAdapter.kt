/*
 * Converts Strumento to and from a JSON object with six keys: five strings and the Tipo enum under
 * "tipo". fromJson reads keys in any order, ignores unknown ones and clears one mask bit per key
 * it sees. It then calls the Kotlin default-arguments constructor, found by reflection on the
 * first call and cached in constructorRef. toJson writes all six keys in declaration order. It
 * hands strings to one shared String adapter and the enum to the Tipo adapter obtained from Moshi.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StrumentoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Strumento>() {
    /**
     * Positions 0 to 5 here are what selectName returns and must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codice",
        "codiceIsin",
        "codiceMercato",
        "desc",
        "descMercato",
        "tipo")

    /**
     * Shared by codice, codiceIsin, codiceMercato, desc and descMercato.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "codice")

    /**
     * How an unrecognized "tipo" string is handled depends on the adapter Moshi supplies for Tipo.
     */
    private val tipoAdapter: JsonAdapter<Strumento.Tipo?> = moshi.adapter(Strumento.Tipo::class.java,
        emptySet(), "tipo")

    /**
     * Cached after the first lookup. Volatile publishes it across threads. A race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Strumento>? = null

    override fun fromJson(reader: JsonReader): Strumento {
        var codice: String? = null
        var codiceIsin: String? = null
        var codiceMercato: String? = null
        var desc: String? = null
        var descMercato: String? = null
        var tipo: Strumento.Tipo? = null
        // Each cleared bit marks a property read from JSON; set bits take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codice = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    codiceIsin = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    codiceMercato = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    desc = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    descMercato = stringAdapter.fromJson(reader)
                    // Bits 0x1 to 0x20 follow property order. Example: JSON with only desc and
                    // tipo clears 0x8 and 0x20, giving -1 - 8 - 32 = -41, so the other four take
                    // their defaults.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    tipo = tipoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // selectName leaves an unknown name unread and returns -1, so skipping both
                    // the name and its value keeps the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes the six property types, then the Int mask and the marker type. It
        // applies the default for every property whose bit is still set.
        val localConstructor: Constructor<Strumento> = this.constructorRef ?:
            Strumento::class.java.getDeclaredConstructor(java.lang.String::class.java,
            java.lang.String::class.java, java.lang.String::class.java,
            java.lang.String::class.java, java.lang.String::class.java,
            Strumento.Tipo::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Null goes into the marker slot. Since all defaults are null, a missing key and a JSON
        // null give the same result.
        return localConstructor.newInstance(codice, codiceIsin, codiceMercato, desc, descMercato,
            tipo, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Strumento?) {
        // A null Strumento is refused here; nullSafe() must wrap this adapter to accept it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written even when a value is null. The writer's serializeNulls setting decides
        // whether such pairs appear.
        writer.name("codice")
        stringAdapter.toJson(writer, value.codice)
        writer.name("codiceIsin")
        stringAdapter.toJson(writer, value.codiceIsin)
        writer.name("codiceMercato")
        stringAdapter.toJson(writer, value.codiceMercato)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("descMercato")
        stringAdapter.toJson(writer, value.descMercato)
        writer.name("tipo")
        tipoAdapter.toJson(writer, value.tipo)
        writer.endObject()
    }

    /**
     * Capacity 31 exactly fits "GeneratedJsonAdapter(Strumento)", which is 21 + 9 + 1 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Strumento").append(')')
    }
}
