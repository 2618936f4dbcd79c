/*
 * Converts RequestSP to and from JSON with Moshi. Reading matches names against the options table,
 * keeps each value in a nullable local, and calls the primary constructor directly, because no
 * property has a default and so no mask or reflection is needed. Writing emits the four names in
 * declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestSPJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestSP>() {
    private val options: JsonReader.Options = JsonReader.Options.of("annoInserimento",
        "progressivoInserimento", "tipologia", "codiceRapporto")

    /**
     * Serves both annoInserimento and progressivoInserimento, the two Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "annoInserimento")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tipologia")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "codiceRapporto")

    /**
     * The capacity argument only sizes the builder's buffer; the result is always the fixed text
     * GeneratedJsonAdapter(RequestSP).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RequestSP").append(')') 
    }

    override fun fromJson(reader: JsonReader): RequestSP {
        var annoInserimento: Int? = null
        var progressivoInserimento: Int? = null
        var tipologia: String? = null
        var codiceRapporto: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                    // An explicit JSON null for any of the four properties throws unexpectedNull
                    // at once, before the rest of the object is read.
                    0 -> annoInserimento = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("annoInserimento", "annoInserimento", reader)
                    1 -> progressivoInserimento = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("progressivoInserimento",
                            "progressivoInserimento", reader)
                    2 -> tipologia = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("tipologia", "tipologia", reader)
                    3 -> codiceRapporto = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("codiceRapporto", "codiceRapporto", reader)
                    -1 -> {
                        // Unknown names and their whole values, nested objects included, are
                        // skipped.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
        }
        reader.endObject()
        // A property that never appeared is still null here and throws missingProperty; when a key
        // repeats, the last value read is kept.
        return RequestSP(
                annoInserimento = annoInserimento ?: throw Util.missingProperty("annoInserimento",
                "annoInserimento", reader),
                progressivoInserimento = progressivoInserimento ?:
                    throw Util.missingProperty("progressivoInserimento",
                    "progressivoInserimento", reader),
                tipologia = tipologia ?: throw Util.missingProperty("tipologia", "tipologia",
                    reader),
                codiceRapporto = codiceRapporto ?: throw Util.missingProperty("codiceRapporto",
                "codiceRapporto", reader)
        )
    }

    /**
     * A null value throws; wrapping this adapter with nullSafe() writes JSON null instead, as the
     * message says.
     */
    override fun toJson(writer: JsonWriter, value: RequestSP?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("annoInserimento")
        intAdapter.toJson(writer, value.annoInserimento)
        writer.name("progressivoInserimento")
        intAdapter.toJson(writer, value.progressivoInserimento)
        writer.name("tipologia")
        stringAdapter.toJson(writer, value.tipologia)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.endObject()
    }
}
