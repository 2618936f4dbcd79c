/*
 * Converts VerificaRicaricaRequest to and from JSON like VerificaPrelievoJsonAdapter. Keys are
 * matched by index, each key present clears a bit in mask0, and the cached synthetic constructor
 * fills defaults for the rest.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerificaRicaricaRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VerificaRicaricaRequest>() {
    private val options = JsonReader.Options.of(
        "pan",
        "codiceRapporto",
        "tipoOperazione"
    )

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "pan")

    /**
     * The boxed Long lets codiceRapporto be null, and a JSON number is read into a 64-bit value.
     */
    private val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "codiceRapporto")

    @Volatile
    private var constructorRef: Constructor<VerificaRicaricaRequest>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "VerificaRicaricaRequest" + ')'
    }

    override fun fromJson(reader: JsonReader): VerificaRicaricaRequest {
        reader.beginObject()

        var pan: String? = null
        var codiceRapporto: Long? = null
        var tipoOperazione: String? = null
        // Only bits 0 to 2 matter here, one per key in options order; for a body holding just pan
        // the mask ends as 0xFFFFFFFE, so codiceRapporto and tipoOperazione take their null
        // defaults.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pan = stringAdapter.fromJson(reader)

                    mask0 = (mask0 and 0xFFFFFFFE.toInt())
                }
                1 -> {
                    codiceRapporto = longAdapter.fromJson(reader)

                    mask0 = (mask0 and 0xFFFFFFFD.toInt())
                }
                2 -> {
                    tipoOperazione = stringAdapter.fromJson(reader)

                    mask0 = (mask0 and 0xFFFFFFFB.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra keys are skipped together with their values, so a body with unknown
                    // fields still parses.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: (VerificaRicaricaRequest::class.java.getDeclaredConstructor(
            String::class.java, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).apply {
            this@VerificaRicaricaRequestJsonAdapter.constructorRef = this
        })
        // The constructor takes the three fields, then the mask, then null for the marker; this
        // order must match the getDeclaredConstructor lookup above.
        return localConstructor.newInstance(pan, codiceRapporto, tipoOperazione, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: VerificaRicaricaRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all three keys in a fixed order, null values included as far as the writer
        // allows.
        writer.beginObject()
        writer.name("pan")
        stringAdapter.toJson(writer, value.pan)

        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)

        writer.name("tipoOperazione")
        stringAdapter.toJson(writer, value.tipoOperazione)

        writer.endObject()
    }
}
