/*
 * Converts ParametriAssicurazioni to and from JSON for Moshi. Keys are matched against options,
 * and its order (parametri first, then dordedex) fixes both the when branch each key takes and the
 * mask bit it clears. The finished mask and the values read go to the cached defaults constructor.
 * toJson writes the keys in that same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriAssicurazioniJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriAssicurazioni>() {

    /**
     * Reversed relative to the other parameter classes, so index 0 is parametri here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parametri", "dordedex")

    private val parametriAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), kotlin.collections.emptySet(), "parametri")

    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, SaldoRapporto::class.java), kotlin.collections.emptySet(), "dordedex")

    /**
     * Cached after first use so later decodes skip the reflective lookup.
     */
    @Volatile private var constructorRef: Constructor<ParametriAssicurazioni>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ParametriAssicurazioni)"
    }

    override fun fromJson(reader: JsonReader): ParametriAssicurazioni {

        var parametri: Map<String, Any?>? = null

        var dordedex: List<SaldoRapporto>? = null
        // Bits start set and each key read clears its own. With only "dordedex" present the mask
        // is 0xFFFFFFFD, so parametri takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unlisted keys yield -1 and are skipped together with their values, so extra fields
            // in the input are ignored rather than failing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Argument types follow the constructor's parameter order, Map then List, then the int
        // mask and the marker. A mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<ParametriAssicurazioni> = this.constructorRef ?: ParametriAssicurazioni::class.java.getDeclaredConstructor(Map::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(parametri, dordedex, mask0, null)
    }

    /**
     * Throws on a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ParametriAssicurazioni?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.endObject()
    }
}
