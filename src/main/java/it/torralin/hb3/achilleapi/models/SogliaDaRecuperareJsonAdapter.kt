/*
 * Reads and writes SogliaDaRecuperare as a JSON object with four keys: one string and three
 * numbers. fromJson collects values in any key order and marks in a bitmask which keys appeared.
 * It passes both to Kotlin's defaults constructor, so missing keys become the null defaults the
 * data class declares. toJson writes all four keys in a fixed order, and the constructor is found
 * by reflection on first use and reused afterwards.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SogliaDaRecuperareJsonAdapter(moshi: Moshi) : JsonAdapter<SogliaDaRecuperare>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("tipoSoglia",
            "sogliaMinima",
            "sogliaMassima",
            "sogliaImpostata")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tipoSoglia")
    /**
     * One Double adapter decodes and encodes all three numeric fields.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "sogliaMinima")

    @Volatile
    private var constructorRef: Constructor<SogliaDaRecuperare>? = null

    override fun fromJson(reader: JsonReader): SogliaDaRecuperare {
        var tipoSoglia: String? = null
        var sogliaMinima: Double? = null
        var sogliaMassima: Double? = null
        var sogliaImpostata: Double? = null
        // Bit i stays set while key i is missing. For {"sogliaMassima": 5.0} only bit 2 is
        // cleared, so mask0 = -1 and 0xfffffffb = -5, and the other three fields fall back to
        // null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; its bit is already clear, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    tipoSoglia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    sogliaMinima = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    sogliaMassima = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    sogliaImpostata = doubleAdapter.fromJson(reader)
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
        // The parameter list must mirror the four properties in declaration order, followed by the
        // mask and the marker. Otherwise getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<SogliaDaRecuperare> =
            this.constructorRef ?: SogliaDaRecuperare::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            tipoSoglia,
            sogliaMinima,
            sogliaMassima,
            sogliaImpostata,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SogliaDaRecuperare?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still handed to their adapters. Whether such a pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("tipoSoglia")
        stringAdapter.toJson(writer, value_.tipoSoglia)
        writer.name("sogliaMinima")
        doubleAdapter.toJson(writer, value_.sogliaMinima)
        writer.name("sogliaMassima")
        doubleAdapter.toJson(writer, value_.sogliaMassima)
        writer.name("sogliaImpostata")
        doubleAdapter.toJson(writer, value_.sogliaImpostata)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("SogliaDaRecuperare").append(')')
    }
}
