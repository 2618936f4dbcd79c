/*
 * Reads and writes Errore, whose three properties are all required, using one Int adapter and one
 * String adapter shared by both text fields. fromJson rejects a null as soon as an adapter returns
 * it. After the object closes, it rejects any key that never appeared. The primary constructor is
 * therefore called directly, with no mask or reflection.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErroreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Errore>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("httpStatus", "codiceErrore", "descrizioneErrore")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "httpStatus")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "codiceErrore")

    override fun toString(): String = "GeneratedJsonAdapter(Errore)"

    override fun fromJson(reader: JsonReader): Errore {
        // Locals start null, so a local still null after the loop means its key never appeared in
        // the object.
        var httpStatus: kotlin.Int? = null
        var codiceErrore: kotlin.String? = null
        var descrizioneErrore: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key given twice keeps its last value; a null result throws the exception built
                // by Util.unexpectedNull, naming the property and reader path.
                0 -> httpStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "httpStatus", "httpStatus", reader)

                1 -> codiceErrore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "codiceErrore", "codiceErrore", reader)

                2 -> descrizioneErrore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "descrizioneErrore", "descrizioneErrore", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so {"httpStatus":500,"codiceErrore":"X"} fails on
        // descrizioneErrore through Util.missingProperty.
        return Errore(
            httpStatus = httpStatus ?: throw Util.missingProperty("httpStatus", "httpStatus",
                    reader),
            codiceErrore = codiceErrore ?: throw Util.missingProperty("codiceErrore",
                    "codiceErrore", reader),
            descrizioneErrore = descrizioneErrore ?: throw Util.missingProperty("descrizioneErrore", "descrizioneErrore",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Errore?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("httpStatus")
        intAdapter.toJson(writer, value.httpStatus)
        writer.name("codiceErrore")
        stringAdapter.toJson(writer, value.codiceErrore)
        writer.name("descrizioneErrore")
        stringAdapter.toJson(writer, value.descrizioneErrore)
        writer.endObject()
    }
}
