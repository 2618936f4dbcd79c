/*
 * Decodes and encodes AppuntamentoRisposta for Moshi. fromJson reads the three optional string
 * fields and clears a mask bit for each key found. It passes that mask to the class's synthetic
 * default-argument constructor, which it looks up once and caches, and it skips keys not in the
 * table. toJson rejects a null value and writes the three fields in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AppuntamentoRispostaJsonAdapter(moshi: Moshi) : JsonAdapter<AppuntamentoRisposta>() {
    /**
     * Positions 0 to 2 are the branch numbers that fromJson matches on.
     */
    private val options: Options = Options.of("esito", "messaggio", "stato")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "esito"
    )

    @Volatile
    private var constructorRef: Constructor<AppuntamentoRisposta>? = null

    override fun fromJson(reader: JsonReader): AppuntamentoRisposta {
        var esito: String? = null
        var messaggio: String? = null
        var stato: String? = null
        // Example: {"esito":"OK"} clears bit 0 only, leaving -2, so messaggio and stato take their
        // defaults; an empty object keeps -1 and every field defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    esito = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    messaggio = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    stato = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The types match the three String parameters plus the Int mask and the marker that Kotlin
        // appends to default-argument constructors.
        val localConstructor: Constructor<AppuntamentoRisposta> = this.constructorRef ?: AppuntamentoRisposta::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        )!!.also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
            esito, messaggio, stato, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: AppuntamentoRisposta?) {
        // A null value must be handled by a nullSafe wrapper around this adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("esito")
        stringAdapter.toJson(writer, value.esito)
        writer.name("messaggio")
        stringAdapter.toJson(writer, value.messaggio)
        writer.name("stato")
        stringAdapter.toJson(writer, value.stato)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AppuntamentoRisposta")
        append(')')
    }
}
