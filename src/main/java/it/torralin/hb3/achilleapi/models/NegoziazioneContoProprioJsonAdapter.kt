/*
 * Converts NegoziazioneContoProprio to and from a JSON object with three nullable keys. fromJson
 * matches each key against options and reads its value with the Moshi delegate for that type. It
 * records which keys it saw in a bit mask and builds the object through a reflective constructor
 * that it caches after the first call. toJson writes the same three keys in the same order through
 * the same delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NegoziazioneContoProprioJsonAdapter(moshi: Moshi) : JsonAdapter<NegoziazioneContoProprio>() {
    /**
     * selectName returns 0, 1 or 2 in this order, and the when branches and the mask bits below
     * rely on it.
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
     * Filled on the first fromJson. Volatile makes the stored constructor visible across threads,
     * and concurrent first calls may each look it up before one reference is kept.
     */
    @Volatile
    private var constructorRef: Constructor<NegoziazioneContoProprio>? = null

    @Suppress("NewApi")
    override fun fromJson(reader: JsonReader): NegoziazioneContoProprio {
        reader.beginObject()
        var itemCostDetail: Int? = null
        var costTable: TabellaCosti? = null
        var costDetailTable: TabellaDettaglioCosti? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the default value
        var mask0 = -1
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value. If a key appears twice,
            // the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    itemCostDetail = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    costTable = nullableTabellaCostiAdapter.fromJson(reader)
                    // Example: JSON holding only tabellaCosti leaves mask0 = -1 and 2.inv() = -3,
                    // so bits 0 and 2 stay set and those properties take their defaults. An
                    // explicit JSON null still clears its bit and passes null.
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    costDetailTable = nullableTabellaDettaglioCostiAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup lists the three property types in declaration order, then the int mask and
        // the marker type; the trailing null passed to newInstance fills the marker slot.
        @Suppress("DEPRECATION")
        val localConstructor: Constructor<NegoziazioneContoProprio> = constructorRef
            ?: NegoziazioneContoProprio::class.java.getDeclaredConstructor(
                java.lang.Integer::class.java,
                TabellaCosti::class.java,
                TabellaDettaglioCosti::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            itemCostDetail,
            costTable,
            costDetailTable,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NegoziazioneContoProprio?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null. Whether the null pair shows up in the
        // output depends on the writer's serializeNulls setting.
        writer.name("itemDettaglioCosti")
        nullableIntAdapter.toJson(writer, value.itemDettaglioCosti)

        writer.name("tabellaCosti")
        nullableTabellaCostiAdapter.toJson(writer, value.tabellaCosti)

        writer.name("tabellaDettaglioCosti")
        nullableTabellaDettaglioCostiAdapter.toJson(writer, value.tabellaDettaglioCosti)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NegoziazioneContoProprio)"
}
