/*
 * Converts Handles to and from a JSON object whose one known key is pushToken, read and written
 * through a String adapter.
 */
package it.torralin.hb3.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HandlesJsonAdapter(moshi: Moshi) : JsonAdapter<Handles>() {

    private val options = JsonReader.Options.of("pushToken")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): Handles {
        var pushToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key is skipped together with its value, a repeated pushToken keeps the
            // last one, and {} yields Handles(null).
            when (reader.selectName(options)) {
                0 -> pushToken = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Handles(pushToken)
    }

    override fun toJson(writer: JsonWriter, value: Handles?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The name is written even for a null token; the writer's serializeNulls setting decides
        // whether the pair is kept.
        writer.name("pushToken")
        stringAdapter.toJson(writer, value.pushToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Handles)"
}
