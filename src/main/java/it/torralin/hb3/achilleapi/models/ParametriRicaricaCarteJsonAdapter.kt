/*
 * Converts ParametriRicaricaCarte to and from a JSON object with Moshi. fromJson reads the three
 * optional keys through delegate adapters built once in the constructor. It records which keys
 * were present in a bit mask. It then builds the instance through the Kotlin default-argument
 * constructor, which it looks up by reflection once and caches. toJson writes all three keys in a
 * fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriRicaricaCarteJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriRicaricaCarte>() {
    /**
     * selectName returns the index of a matched key in this list, so the order here must match the
     * when branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "carte",
            "parametri")

    private val nullableListOfSaldoRapportoAdapter: JsonAdapter<List<SaldoRapporto>?> =
            moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, SaldoRapporto::class.java), emptySet(), "dordedex")

    private val nullableListOfSaldoCartaAdapter: JsonAdapter<List<SaldoCarta>?> =
            moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, SaldoCarta::class.java), emptySet(), "carte")

    /**
     * Element type Any leaves the map's values to Moshi's built-in object handling, so nested
     * objects and arrays come back as maps and lists, and numbers come back as Double.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
            moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
            "parametri")

    /**
     * Volatile makes a constructor cached by one thread visible to other threads; if two threads
     * race, the lookup simply runs more than once.
     */
    @Volatile
    private var constructorRef: Constructor<ParametriRicaricaCarte>? = null

    override fun fromJson(reader: JsonReader): ParametriRicaricaCarte {
        var dordedex: List<SaldoRapporto>? = null
        var carte: List<SaldoCarta>? = null
        var parametri: Map<String, Any?>? = null
        // mask0 starts with every bit set, and a set bit makes the synthetic constructor use that
        // parameter's default. Bit 0 is dordedex, bit 1 carte and bit 2 parametri.
        var mask0 = -1
        reader.beginObject()
        // A key that appears twice is read twice, and the later value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are dropped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dordedex = nullableListOfSaldoRapportoAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null. For example, if only
                    // "carte" is seen, the mask is 0xfffffffd, so dordedex and parametri take
                    // their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    carte = nullableListOfSaldoCartaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    parametri = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup targets the synthetic constructor the compiler adds for default arguments:
        // the three properties, then the int mask, then a marker parameter that is passed as null
        // below.
        val localConstructor: Constructor<ParametriRicaricaCarte> =
            this.constructorRef ?: ParametriRicaricaCarte::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(
                dordedex,
                carte,
                parametri,
                mask0,
                null
            )
    }

    /**
     * Every key is written even when its property is null; whether that null then appears in the
     * output follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ParametriRicaricaCarte?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dordedex")
        nullableListOfSaldoRapportoAdapter.toJson(writer, value.dordedex)
        writer.name("carte")
        nullableListOfSaldoCartaAdapter.toJson(writer, value.carte)
        writer.name("parametri")
        nullableMapOfStringAnyAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriRicaricaCarte)"
}
