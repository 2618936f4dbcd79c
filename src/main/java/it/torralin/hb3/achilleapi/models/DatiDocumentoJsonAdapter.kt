/*
 * Converts DatiDocumento to and from JSON and treats all four keys as required and non-null.
 * fromJson reads the keys in any order and rejects an explicit null as soon as it is read. After
 * the object closes, it rejects any key that never appeared. toJson writes the four keys in a
 * fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused")
class DatiDocumentoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DatiDocumento>() {
    /**
     * The position of each name is the case number that selectName yields in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("classe", "id", "returnCode", "error")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "classe")
    override fun fromJson(reader: JsonReader): DatiDocumento {
        reader.beginObject()
        var classe: String? = null
        var id: String? = null
        var returnCode: String? = null
        var error: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the input are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails here with a JsonDataException naming the property and the
                // reader path, instead of waiting until construction. A repeated key keeps its
                // last value.
                0 -> classe = stringAdapter!!.fromJson(reader) ?: throw Util.unexpectedNull("classe", "classe", reader)
                1 -> id = stringAdapter!!.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> returnCode = stringAdapter!!.fromJson(reader) ?: throw Util.unexpectedNull("returnCode", "returnCode", reader)
                3 -> error = stringAdapter!!.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject, and the first absent one in the
        // order classe, id, returnCode, error is the one reported. The plain constructor is enough
        // because the class has no defaults.
        return DatiDocumento(
                classe = classe ?: throw Util.missingProperty("classe", "classe", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                returnCode = returnCode ?: throw Util.missingProperty("returnCode", "returnCode", reader),
                error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DatiDocumento?) {
        // Passing null throws IllegalArgumentException.
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("classe")
        stringAdapter.toJson(writer, value.classe)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("returnCode")
        stringAdapter.toJson(writer, value.returnCode)
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DatiDocumento)"
    }
}
