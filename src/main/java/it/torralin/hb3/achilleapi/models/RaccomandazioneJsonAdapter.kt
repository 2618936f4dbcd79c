/*
 * Converts Raccomandazione to and from a JSON object with three keys, each handled by its own
 * Moshi field adapter. fromJson records in a bitmask which keys were present and builds the object
 * through the Kotlin default-arguments constructor, so absent keys take the class defaults. That
 * constructor is found by reflection on first use and cached in constructorRef.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RaccomandazioneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Raccomandazione>() {
    /**
     * selectName returns this list's index for a matched key, so this order fixes the when
     * branches and the mask bit each field clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemDettaglioCosti", "tabellaCosti",
            "tabellaDettaglioCosti")

    private val itemDettaglioCostiAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "itemDettaglioCosti")

    private val tabellaCostiAdapter: JsonAdapter<TabellaCosti> = moshi.adapter(TabellaCosti::class.java,
            emptySet(), "tabellaCosti")

    private val tabellaDettaglioCostiAdapter: JsonAdapter<TabellaDettaglioCosti> =
            moshi.adapter(TabellaDettaglioCosti::class.java, emptySet(), "tabellaDettaglioCosti")

    /**
     * Volatile so a cached constructor is visible across threads; a race only repeats the lookup
     * and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Raccomandazione>? = null

    override fun fromJson(reader: JsonReader): Raccomandazione {
        var itemDettaglioCosti: Int? = null
        var tabellaCosti: TabellaCosti? = null
        var tabellaDettaglioCosti: TabellaDettaglioCosti? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    itemDettaglioCosti = itemDettaglioCostiAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    tabellaCosti = tabellaCostiAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    tabellaDettaglioCosti = tabellaDettaglioCostiAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        val cachedConstructor: Constructor<Raccomandazione>? = constructorRef
        // Parameter types must match exactly: the three properties, the Int mask, then the marker;
        // otherwise getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor =
                cachedConstructor
                        ?: Raccomandazione::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                                TabellaCosti::class.java, TabellaDettaglioCosti::class.java, Integer.TYPE,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            constructorRef = it
                        }
        // Example: reading only tabellaCosti leaves mask0 as -1 and 2.inv(), binary ...11111101,
        // so bits 0 and 2 stay set and those two properties take their defaults.
        return localConstructor.newInstance(
            itemDettaglioCosti,
            tabellaCosti,
            tabellaDettaglioCosti,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Raccomandazione?) {
        // Null input is rejected; callers that need null must wrap this adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemDettaglioCosti")
        itemDettaglioCostiAdapter.toJson(writer, value.itemDettaglioCosti)
        writer.name("tabellaCosti")
        tabellaCostiAdapter.toJson(writer, value.tabellaCosti)
        writer.name("tabellaDettaglioCosti")
        tabellaDettaglioCostiAdapter.toJson(writer, value.tabellaDettaglioCosti)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Raccomandazione)"
}
