/*
 * Reads and writes a RapportoGirofondo as a JSON object with the keys "iban" and "intestazione",
 * both handled by one shared String adapter. fromJson collects the values it finds and records in
 * a bitmask which keys were present. It then builds the object through a constructor found by
 * reflection, which is cached in constructorRef after the first call. toJson writes both keys in a
 * fixed order and rejects a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter per la serializzazione e deserializzazione JSON di RapportoGirofondo.
 */
internal class RapportoGirofondoJsonAdapter(moshi: Moshi) : JsonAdapter<RapportoGirofondo>() {

    /**
     * selectName returns indexes in this order, 0 for "iban" and 1 for "intestazione", and both
     * the when branches and the mask bits depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("iban", "intestazione")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "iban")

    @Volatile
    private var constructorRef: Constructor<RapportoGirofondo>? = null

    override fun fromJson(reader: JsonReader): RapportoGirofondo? {
        reader.beginObject()
        var iban: String? = null
        var intestazione: String? = null
        // Starts with every bit set, and each key found clears its own bit. For {"iban":"X"} the
        // mask ends as 0xfffffffe (-2), so intestazione, whose bit 1 is still set, gets its
        // declared default.
        var mask = -1
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its value
                    // must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    iban = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffeL.toInt()
                }
                1 -> {
                    intestazione = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffdL.toInt()
                }
            }
        }
        reader.endObject()

        var localConstructor: Constructor<RapportoGirofondo>? = constructorRef
        if (localConstructor == null) {
            localConstructor = RapportoGirofondo::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        return localConstructor.newInstance(iban, intestazione, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: RapportoGirofondo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iban")
        stringAdapter.toJson(writer, value.iban)
        writer.name("intestazione")
        stringAdapter.toJson(writer, value.intestazione)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RapportoGirofondo)"
}
