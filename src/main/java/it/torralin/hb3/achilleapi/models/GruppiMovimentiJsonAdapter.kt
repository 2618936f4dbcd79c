/*
 * Converts GruppiMovimenti to and from JSON objects. fromJson clears one mask bit for each known
 * key it reads and skips unknown keys. It then builds the object through the cached
 * default-argument constructor, so absent keys keep their null defaults. toJson writes all four
 * fields in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GruppiMovimentiJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GruppiMovimenti>() {

    /**
     * Indices 0 to 3 follow this order and must match the when branches and mask bits in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("codiceGruppo",
                "stileCss",
                "icona",
                "causali")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, kotlin.collections.setOf(), "codiceGruppo")

    /**
     * Typed as List<String> so that each element is read through the String adapter.
     */
    private val listAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), kotlin.collections.setOf(), "causali")

    /**
     * Holds the reflective constructor lookup, done on the first fromJson call and reused
     * afterwards.
     */
    @kotlin.jvm.Volatile
    private var constructorRef: Constructor<GruppiMovimenti>? = null

    override fun fromJson(reader: JsonReader): GruppiMovimenti? {
        var codiceGruppo: String? = null
        var stileCss: String? = null
        var icona: String? = null
        var causali: List<String>? = null
        // All bits set means every property takes its default. For example, a body with only
        // codiceGruppo and causali leaves 0xfffffff6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codiceGruppo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    stileCss = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    icona = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    causali = listAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped, so extra keys in the input do not make parsing
                    // fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The four property types, then the Int mask and the marker type, must match the Kotlin
        // default-argument constructor of GruppiMovimenti exactly, or getDeclaredConstructor
        // throws NoSuchMethodException.
        val localConstructor = this.constructorRef ?:
        GruppiMovimenti::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Set bits in mask0 make that constructor use the null defaults for the keys that were
        // never read.
        return localConstructor.newInstance(
                codiceGruppo,
                stileCss,
                icona,
                causali,
                mask0,
                null
        )
    }

    /**
     * A null value throws. Otherwise every property is passed to its adapter, null ones included.
     */
    override fun toJson(writer: JsonWriter, value: GruppiMovimenti?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("codiceGruppo")
        stringAdapter.toJson(writer, value.codiceGruppo)
        writer.name("stileCss")
        stringAdapter.toJson(writer, value.stileCss)
        writer.name("icona")
        stringAdapter.toJson(writer, value.icona)
        writer.name("causali")
        listAdapter.toJson(writer, value.causali)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "GruppiMovimenti" + ")"
    }
}
