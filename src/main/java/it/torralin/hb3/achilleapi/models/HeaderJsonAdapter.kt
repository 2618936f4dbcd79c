/*
 * Converts Header to and from a JSON object with four keys, handing each value to an adapter taken
 * from the supplied Moshi. fromJson gathers the values into locals and clears one mask bit for
 * each key it sees. It then builds the Header through a defaults constructor found by reflection
 * and cached in constructorRef. toJson writes all four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeaderJsonAdapter(moshi: Moshi) : JsonAdapter<Header>() {
    /**
     * Key order matters: selectName returns the index in this list, and the branches and mask bits
     * in fromJson are numbered to match, so inserting a key means renumbering both.
     */
    private val options = JsonReader.Options.of(
            "entrateMassimo",
            "usciteMassimo",
            "raggruppamento",
            "numeroElementi"
        )
    /**
     * Shared by entrateMassimo and usciteMassimo; with no annotations, both resolve to the same
     * boxed Double adapter.
     */
    private val doubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "entrateMassimo")
    private val raggruppamentoAdapter = moshi.adapter<Header.Raggruppamento?>(Header.Raggruppamento::class.java, emptySet(), "raggruppamento")
    private val numeroElementiAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "numeroElementi")

    /**
     * Filled by the first fromJson call; Volatile makes the stored reference visible to other
     * threads, though concurrent first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Header>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Header)"
    }

    override fun fromJson(reader: JsonReader): Header? {
        reader.beginObject()
        // -1 has every bit set, and each key read clears its own bit. Example: input with only
        // usciteMassimo and numeroElementi masks -1 with 0xFFFFFFFD and 0xFFFFFFF7, giving
        // 0xFFFFFFF5 (-11), so bits 0 and 2 mark entrateMassimo and raggruppamento as absent.
        var selectMask: Int = -1
        var entrateMassimo: Double? = null
        var usciteMassimo: Double? = null
        var raggruppamento: Header.Raggruppamento? = null
        var numeroElementi: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed name first, then value, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    entrateMassimo = doubleAdapter.fromJson(reader)
                    selectMask = selectMask and 0xFFFFFFFEL.toInt()
                }
                1 -> {
                    usciteMassimo = doubleAdapter.fromJson(reader)
                    selectMask = selectMask and 0xFFFFFFFDL.toInt()
                }
                2 -> {
                    raggruppamento = raggruppamentoAdapter.fromJson(reader)
                    selectMask = selectMask and 0xFFFFFFFBL.toInt()
                }
                3 -> {
                    numeroElementi = numeroElementiAdapter.fromJson(reader)
                    selectMask = selectMask and 0xFFFFFFF7L.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in selectMask tell the defaults constructor which properties were absent.
        val localConstructor: Constructor<Header> = this.constructorRef ?:
            Header::class.java.getDeclaredConstructor(Double::class.javaObjectType, Double::class.javaObjectType, Header.Raggruppamento::class.java, Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The trailing null fills the marker parameter that follows the mask.
        return localConstructor.newInstance(entrateMassimo, usciteMassimo, raggruppamento, numeroElementi, selectMask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Header?) {
        value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("entrateMassimo")
        doubleAdapter.toJson(writer, value_.entrateMassimo)
        writer.name("usciteMassimo")
        doubleAdapter.toJson(writer, value_.usciteMassimo)
        writer.name("raggruppamento")
        raggruppamentoAdapter.toJson(writer, value_.raggruppamento)
        writer.name("numeroElementi")
        numeroElementiAdapter.toJson(writer, value_.numeroElementi)
        writer.endObject()
    }
}
