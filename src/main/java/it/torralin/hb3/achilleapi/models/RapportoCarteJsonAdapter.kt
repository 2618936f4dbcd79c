/*
 * Maps RapportoCarte to and from a JSON object with panMascherato and codiceRapporto. Reading
 * records which keys appeared in a bitmask and passes it to a reflectively found constructor that
 * is cached after the first use, so missing keys fall back to the class defaults.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RapportoCarteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RapportoCarte>() {
    /**
     * Index 0 is panMascherato and index 1 is codiceRapporto; these indices drive both the when
     * branches and the mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("panMascherato", "codiceRapporto")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "panMascherato")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "codiceRapporto")

    @Volatile
    private var constructorRef: Constructor<RapportoCarte>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RapportoCarte").append(')')
    }

    override fun fromJson(reader: JsonReader): RapportoCarte {
        var panMascherato: String? = null
        var codiceRapporto: Long? = null
        // Bit 0 covers panMascherato and bit 1 covers codiceRapporto. For {"codiceRapporto":7},
        // only bit 1 is cleared, giving 0xFFFFFFFD (-3), so panMascherato takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; an unknown key is skipped together with
            // its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    panMascherato = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    codiceRapporto = longAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Besides the two properties, the constructor takes the mask and a marker argument, which
        // is always passed as null.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<RapportoCarte> = constructorRef ?:
                RapportoCarte::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        return localConstructor.newInstance(
            panMascherato,
            codiceRapporto,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: RapportoCarte?) {
        // Null values are rejected unless the adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("panMascherato")
        stringAdapter.toJson(writer, value.panMascherato)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.endObject()
    }
}
