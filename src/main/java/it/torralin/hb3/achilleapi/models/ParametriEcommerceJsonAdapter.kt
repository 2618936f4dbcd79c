/*
 * Reads and writes ParametriEcommerce as a JSON object with the keys dordedex and parametri. Each
 * key found clears its bit in an Int mask, and the cached reflected defaults constructor uses the
 * default for each bit left set. Unknown keys are skipped, and toJson writes both keys every time.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ParametriEcommerceJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriEcommerce>() {
    /**
     * The list position is the when branch and the mask bit: dordedex is bit 0, parametri bit 1.
     */
    private val options = JsonReader.Options.of("dordedex", "parametri")

    /**
     * Elements go through whatever adapter this Moshi instance supplies for RapportoCarte.
     */
    private val listOfRapportoCarteAdapter: JsonAdapter<List<RapportoCarte?>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(List::class.java, RapportoCarte::class.java), emptySet(),
        "dordedex")

    /**
     * Map values have the untyped Any type, so Moshi reads them in its generic forms: maps, lists,
     * strings, booleans, and numbers as Double.
     */
    private val anyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
        "parametri")

    @Volatile
    private var constructorRef: Constructor<ParametriEcommerce>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ParametriEcommerce {
        reader.beginObject()

        var dordedex: List<RapportoCarte?>? = null
        var parametri: Map<String, Any>? = null
        // Each bit still set tells the defaults constructor to use the default value of that parameter
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    dordedex = listOfRapportoCarteAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // With both keys present mask0 ends as 0xfffffffc (-4). With neither it stays
                    // -1, and both properties take their null defaults.
                    parametri = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }

        reader.endObject()

        // Parameter types are List, Map, the primitive int mask and the marker, in the same order
        // as the newInstance arguments below.
        val localConstructor: Constructor<ParametriEcommerce> = this.constructorRef
            ?: ParametriEcommerce::class.java.getDeclaredConstructor(
                List::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        return localConstructor.newInstance(
            dordedex,
            parametri,
            mask0,
            null
        )
    }

    /**
     * Throws only for a null object; a null list or map is passed on to its adapter.
     */
    override fun toJson(writer: JsonWriter, value0: ParametriEcommerce?) {
        if (value0 == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dordedex")
        listOfRapportoCarteAdapter.toJson(writer, value0.dordedex)
        writer.name("parametri")
        anyAdapter.toJson(writer, value0.parametri)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ParametriEcommerce)"
    }
}
