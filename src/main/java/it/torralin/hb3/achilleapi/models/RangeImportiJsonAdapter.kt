/*
 * Converts RangeImporti to and from a JSON object with keys importo1 through importo5, all read
 * and written by one shared Double adapter. fromJson clears one bit of mask0 per key found, and
 * the Kotlin default-arguments constructor gives each key whose bit is still set its default of
 * null. The constructor is reflected once and cached in constructorRef; toJson emits the five keys
 * in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RangeImportiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RangeImporti>() {
    /**
     * Order must match the when branches below, since selectName returns the index in this list.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("importo1", "importo2", "importo3", "importo4", "importo5")

    private val doubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "importo1")

    /**
     * Volatile cache of the reflected constructor; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RangeImporti>? = null

    override fun fromJson(reader: JsonReader): RangeImporti {
        var importo1: Double? = null
        var importo2: Double? = null
        var importo3: Double? = null
        var importo4: Double? = null
        var importo5: Double? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the five names are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    importo1 = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    importo2 = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    importo3 = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    importo4 = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    importo5 = doubleAdapter.fromJson(reader)
                    // importo5 uses bit 4, value 16; mask0 is one Int, so it has room for 32
                    // properties.
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()
        val cachedConstructor: Constructor<RangeImporti>? = constructorRef
        // Seven parameter types: five boxed Doubles, the Int mask and the marker; a mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor =
                cachedConstructor
                        ?: RangeImporti::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                                Double::class.javaObjectType, Double::class.javaObjectType,
                                Double::class.javaObjectType, Double::class.javaObjectType, Integer.TYPE,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            constructorRef = it
                        }
        // Example: an empty JSON object leaves mask0 at -1, every bit set, so all five properties
        // take their null defaults.
        return localConstructor.newInstance(
            importo1,
            importo2,
            importo3,
            importo4,
            importo5,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RangeImporti?) {
        // Null input throws; wrap the adapter in nullSafe() when a null RangeImporti must be
        // written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("importo1")
        doubleAdapter.toJson(writer, value.importo1)
        writer.name("importo2")
        doubleAdapter.toJson(writer, value.importo2)
        writer.name("importo3")
        doubleAdapter.toJson(writer, value.importo3)
        writer.name("importo4")
        doubleAdapter.toJson(writer, value.importo4)
        writer.name("importo5")
        doubleAdapter.toJson(writer, value.importo5)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RangeImporti)"
}
