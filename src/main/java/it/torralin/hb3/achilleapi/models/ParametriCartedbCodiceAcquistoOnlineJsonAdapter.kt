/*
 * Reads and writes ParametriCartedbCodiceAcquistoOnline as a JSON object with the keys dordedex
 * and parametri. fromJson skips unknown keys and passes known ones to nested Moshi adapters,
 * clearing one mask bit for each. It then calls the data class's default-argument constructor,
 * which it finds once by reflection and caches.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ParametriCartedbCodiceAcquistoOnlineJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriCartedbCodiceAcquistoOnline>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri")

    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
            SaldoRapporto::class.java), emptySet(), "dordedex")

    /**
     * Numbers inside this map come back as Double, since Moshi's object adapter reads every JSON
     * number that way.
     */
    private val parametriAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java,
            String::class.java, Any::class.java), emptySet(), "parametri")

    @Volatile
    private var constructorRef: Constructor<ParametriCartedbCodiceAcquistoOnline>? = null

    override fun fromJson(reader: JsonReader): ParametriCartedbCodiceAcquistoOnline {
        // Each cleared bit marks a parameter read from JSON; set bits fall back to the default value
        var mask = -1
        reader.beginObject()
        var dordedex: List<SaldoRapporto>? = null
        var parametri: Map<String, Any>? = null
        while (reader.hasNext()) {
            // A key seen twice is parsed twice and the last value wins, while the mask ends the
            // same as for one occurrence.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    // Only dordedex present leaves the mask at -2, and adding parametri below
                    // brings it to -4.
                    mask = mask and 4294967294L.toInt()
                }
                1 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask = mask and 4294967293L.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructorRef: Constructor<ParametriCartedbCodiceAcquistoOnline>? = constructorRef
        if (localConstructorRef == null) {
            // The parameter types follow the data class's properties in order, then the Int mask
            // and the marker. If they drift apart, getDeclaredConstructor throws
            // NoSuchMethodException.
            localConstructorRef = ParametriCartedbCodiceAcquistoOnline::class.java.getDeclaredConstructor(List::class.java,
                    Map::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        // The values and the mask must be passed in the same order as the types above, and null
        // fills the marker slot.
        return localConstructorRef.newInstance(dordedex, parametri, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ParametriCartedbCodiceAcquistoOnline?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(ParametriCartedbCodiceAcquistoOnline)"
}
