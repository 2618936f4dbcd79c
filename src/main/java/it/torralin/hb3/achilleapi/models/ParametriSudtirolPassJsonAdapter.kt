/*
 * Converts ParametriSudtirolPass to and from a JSON object with three keys, delegating each value
 * to an adapter that Moshi builds for its declared type. fromJson matches keys by index through
 * options, skips unknown ones and clears one mask bit per key seen. The object is then built
 * through the data class's synthetic defaults constructor, looked up once by reflection and cached
 * in constructorRef. toJson writes all three keys in the same order and rejects a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ParametriSudtirolPassJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriSudtirolPass>() {
    /**
     * Indices 0, 1 and 2 returned by selectName follow this order; any other key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("dordedex", "carte", "parametri")

    /**
     * Moshi resolves the element adapter for SaldoRapporto through the same Moshi instance, so
     * nested objects follow its registered adapters.
     */
    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto?>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
        emptySet(), "dordedex")

    private val carteAdapter: JsonAdapter<List<Carta?>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, Carta::class.java),
        emptySet(), "carte")

    /**
     * Values are read through Moshi's Object adapter, so JSON numbers arrive as Double, objects as
     * maps and arrays as lists.
     */
    private val parametriAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java,
        Any::class.java), emptySet(), "parametri")

    /**
     * Cached on the first fromJson call; volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ParametriSudtirolPass>? = null

    override fun toJson(writer: JsonWriter, value: ParametriSudtirolPass?) {
        // Writing a null instance requires wrapping the adapter with nullSafe(); otherwise it
        // fails here.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }

        // Keys are always written in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("carte")
        carteAdapter.toJson(writer, value.carte)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ParametriSudtirolPass {
        reader.beginObject()
        var dordedex: List<SaldoRapporto?>? = null
        var carte: List<Carta?>? = null
        var parametri: Map<String, Any?>? = null
        // Starts with every bit set, so every parameter defaults; each key read clears one bit.
        // Example: carte and parametri present give -1 and 0xfffffffd and 0xfffffffb = -7, leaving
        // only dordedex defaulted.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key and its whole value, nested or not, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If dordedex appears twice, the later value wins, and the mask bit is simply
                    // cleared again.
                    dordedex = dordedexAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    carte = carteAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // MutableList and MutableMap are the same java.util classes as List and Map, so this
        // matches the synthetic constructor: three fields, the Int mask and the marker.
        val localConstructor: Constructor<ParametriSudtirolPass> = this.constructorRef ?:
        ParametriSudtirolPass::class.java.getDeclaredConstructor(MutableList::class.java,
                MutableList::class.java, MutableMap::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // A key present with JSON null still clears its bit, so that field is passed as null
        // rather than defaulted; the final null fills the marker slot.
        return localConstructor.newInstance(
            dordedex,
            carte,
            parametri,
            mask0,
            null
        )
    }

    /**
     * Returns GeneratedJsonAdapter(ParametriSudtirolPass); the buildString argument is only an
     * initial capacity.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ParametriSudtirolPass")
                .append(')') }
}
