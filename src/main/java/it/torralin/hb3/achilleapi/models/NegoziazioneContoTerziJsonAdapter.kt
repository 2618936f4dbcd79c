/*
 * Reads and writes NegoziazioneContoTerzi as a JSON object with the keys itemDettaglioCosti,
 * tabellaCosti and tabellaDettaglioCosti. During parsing, each recognised key is decoded by a
 * delegate adapter obtained from Moshi when this adapter is built, and its bit is cleared in an
 * int mask. The values and the mask then go to a reflective constructor that is cached after its
 * first lookup. Serialising writes the three keys in the same fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NegoziazioneContoTerziJsonAdapter(moshi: Moshi) : JsonAdapter<NegoziazioneContoTerzi>() {
    /**
     * The position of each name here becomes the index that selectName returns, which the branches
     * and mask bits below depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "itemDettaglioCosti",
        "tabellaCosti",
        "tabellaDettaglioCosti"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "itemDettaglioCosti")
    private val nullableTabellaCostiAdapter: JsonAdapter<TabellaCosti?> =
        moshi.adapter(TabellaCosti::class.java, emptySet(), "tabellaCosti")
    private val nullableTabellaDettaglioCostiAdapter: JsonAdapter<TabellaDettaglioCosti?> =
        moshi.adapter(TabellaDettaglioCosti::class.java, emptySet(), "tabellaDettaglioCosti")

    /**
     * Null until the first fromJson runs. Volatile makes a cached constructor visible across
     * threads, and simultaneous first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NegoziazioneContoTerzi>? = null

    @Suppress("NewApi")
    override fun fromJson(reader: JsonReader): NegoziazioneContoTerzi {
        reader.beginObject()
        var itemDettaglioCosti: Int? = null
        var tabellaCosti: TabellaCosti? = null
        var tabellaDettaglioCosti: TabellaDettaglioCosti? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the default value
        var mask0 = -1
        while (reader.hasNext()) {
            // -1 means the key is not in options, so the name and its whole value are skipped. A
            // duplicate key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    itemDettaglioCosti = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    tabellaCosti = nullableTabellaCostiAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    tabellaDettaglioCosti = nullableTabellaDettaglioCostiAdapter.fromJson(reader)
                    // Example: JSON with only itemDettaglioCosti and tabellaDettaglioCosti gives
                    // -1 and 1.inv() and 4.inv() = -6. Only bit 1 stays set, so tabellaCosti takes
                    // its default.
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types match the class's three properties in order, followed by the int
        // mask and the marker; null is passed for the marker.
        @Suppress("DEPRECATION")
        val localConstructor: Constructor<NegoziazioneContoTerzi> = constructorRef
            ?: NegoziazioneContoTerzi::class.java.getDeclaredConstructor(
                java.lang.Integer::class.java,
                TabellaCosti::class.java,
                TabellaDettaglioCosti::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            itemDettaglioCosti,
            tabellaCosti,
            tabellaDettaglioCosti,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NegoziazioneContoTerzi?) {
        // Only non-null values are accepted; nullable use needs nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are emitted for null values too, and the writer's serializeNulls setting decides
        // whether those pairs are kept.
        writer.name("itemDettaglioCosti")
        nullableIntAdapter.toJson(writer, value.itemDettaglioCosti)
        writer.name("tabellaCosti")
        nullableTabellaCostiAdapter.toJson(writer, value.tabellaCosti)
        writer.name("tabellaDettaglioCosti")
        nullableTabellaDettaglioCostiAdapter.toJson(writer, value.tabellaDettaglioCosti)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NegoziazioneContoTerzi)"
}
