/*
 * Converts ParametriMastercard to and from a JSON object with two keys, dordedex and parametri,
 * each delegated to an adapter built once from the Moshi instance. fromJson skips unknown keys and
 * marks in a bitmask which keys were present. It passes the values and the mask to the Kotlin
 * default-argument constructor, which supplies the default for each absent key. That constructor
 * is found by reflection on the first read and cached. toJson writes both keys in a fixed order
 * and throws on a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriMastercardJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriMastercard>() {

    /**
     * The name order fixes the selectName index, so 0 is dordedex and 1 is parametri, matching the
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri")

    // f1 builds the ParameterizedType handed to moshi.adapter
    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            List::class.java,
            SaldoRapporto::class.java,
        ),
        emptySet(),
        "dordedex",
    )

    /**
     * Map values typed Any are read by Moshi's generic adapter, so nested objects and arrays come
     * back as plain maps and lists.
     */
    private val parametriAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java,
        ),
        emptySet(),
        "parametri",
    )

    /**
     * Holds the constructor after its first reflective lookup, so later reads skip
     * getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<ParametriMastercard>? = null

    override fun fromJson(reader: JsonReader): ParametriMastercard {
        var dordedex: List<SaldoRapporto>? = null
        var parametri: Map<String, Any>? = null
        // Starts with all bits set, meaning both defaults apply. If only parametri is present, the
        // mask is 0xfffffffd and dordedex keeps its default.
        var mask0: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded with their entire value, so input with extra
                    // fields still parses.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // The types must follow the default-argument constructor exactly: dordedex, parametri, the
        // int mask, then the marker. A mismatch makes getDeclaredConstructor throw.
        val localConstructor: Constructor<ParametriMastercard> = constructorRef ?: ParametriMastercard::class.java.getDeclaredConstructor(
            List::class.java,
            Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // The final null only occupies the marker slot.
        return localConstructor.newInstance(
            dordedex,
            parametri,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriMastercard?) {
        // Null is not accepted here; wrapping with nullSafe() handles it before this method runs.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriMastercard)"
}
