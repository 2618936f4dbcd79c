/*
 * Converts between a JSON object and DeutscheFunzioniDisponibiliModel with Moshi's streaming
 * reader and writer. fromJson walks the object key by key and matches each name against a fixed
 * options table. It hands each value to one of two shared delegates, one for strings and one for
 * Booleans, and skips unknown keys. toJson writes the same four keys in a fixed order through
 * those delegates.
 */
package it.torralin.hb3.data.models.deutsche

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeutscheFunzioniDisponibiliModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeutscheFunzioniDisponibiliModel>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * "id", 3 for "loginNecessario", and -1 for any key not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "default", "loginNecessario")

    /**
     * One delegate serves both string fields; "id" is only the field name Moshi reports in errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType requests the boxed Boolean type rather than the primitive, matching the
     * nullable fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "default")

    override fun fromJson(reader: JsonReader): DeutscheFunzioniDisponibiliModel {
        // Every local starts as null, so a key absent from the JSON leaves that constructor
        // argument null.
        var id: String? = null
        var label: String? = null
        var default: Boolean? = null
        var loginNecessario: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> label = stringAdapter.fromJson(reader)
                2 -> default = booleanAdapter.fromJson(reader)
                3 -> loginNecessario = booleanAdapter.fromJson(reader)
                -1 -> {
                    // The name and then the value must both be skipped to keep the reader on the
                    // next key; unknown keys are ignored, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeutscheFunzioniDisponibiliModel(
            id = id,
            label = label,
            default = default,
            loginNecessario = loginNecessario,
        )
    }

    override fun toJson(writer: JsonWriter, value: DeutscheFunzioniDisponibiliModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("default")
        booleanAdapter.toJson(writer, value.default)
        writer.name("loginNecessario")
        booleanAdapter.toJson(writer, value.loginNecessario)
        writer.endObject()
    }

    /**
     * Capacity 54 fits the result exactly: 21 characters of prefix, 32 of class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("DeutscheFunzioniDisponibiliModel").append(')')
        }
}
