/*
 * Converts PattiChiari to and from a JSON object whose only known key is profiloRischio. fromJson
 * skips other keys and records in mask0 whether profiloRischio was read. It then builds the object
 * through a constructor found by reflection once and cached in constructorRef, and toJson writes
 * the single key back.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PattiChiariJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PattiChiari>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("profiloRischio")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "profiloRischio")

    @Volatile
    private var constructorRef: Constructor<PattiChiari>? = null

    override fun fromJson(reader: JsonReader): PattiChiari {
        reader.beginObject()

        var profiloRischio: String? = null
        // Each cleared bit marks a property read from JSON; set bits use the constructor default
        var mask0 = -1

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }

            when (index) {
                0 -> {
                    profiloRischio = stringAdapter.fromJson(reader)
                    // 0xfffffffe as an Int is -2, which clears bit 0. When the key is present,
                    // mask0 goes from -1 to -2, so the constructor keeps the decoded value even if
                    // it is a JSON null.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
            }
        }

        reader.endObject()

        var ctor = constructorRef
        if (ctor == null) {
            ctor = PattiChiari::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }

        // The trailing null fills the marker parameter, which only selects the defaults-aware
        // constructor and carries no data.
        return ctor.newInstance(
            profiloRischio,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PattiChiari?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("profiloRischio")
        stringAdapter.toJson(writer, value.profiloRischio)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PattiChiari)"
}
