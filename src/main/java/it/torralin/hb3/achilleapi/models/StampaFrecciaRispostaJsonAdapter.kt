/*
 * Converts between a JSON object and StampaFrecciaRisposta using Moshi, reading and writing the
 * single key "stampa" as a string. Decoding records in a bitmask whether that key appeared. It
 * then builds the object through Kotlin's default-arguments constructor, which is found by
 * reflection and cached in constructorRef. Encoding writes the key back from the value's stampa
 * property.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class StampaFrecciaRispostaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StampaFrecciaRisposta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stampa")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "stampa",
        )

    override fun toString(): String = "GeneratedJsonAdapter(StampaFrecciaRisposta)"

    @Volatile
    private var constructorRef: Constructor<StampaFrecciaRisposta>? = null

    override fun fromJson(reader: JsonReader): StampaFrecciaRisposta {
        // All bits set means every parameter takes its default. Reading "stampa" clears bit 0, so
        // -1 becomes -2 and the parsed value is used instead.
        var mask0 = -1
        var stampa: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    stampa = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The reflection lookup runs only while constructorRef is null. Two threads decoding at
        // the same time may each look it up, and either result works.
        val localConstructor: Constructor<StampaFrecciaRisposta> =
            this.constructorRef ?: StampaFrecciaRisposta::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            stampa,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: StampaFrecciaRisposta?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("stampa")
        stringAdapter.toJson(writer, value.stampa)
        writer.endObject()
    }
}
