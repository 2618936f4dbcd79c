/*
 * Reads and writes DeutscheSfondiModel as a JSON object with five string keys. fromJson loops over
 * the object's names, maps each to a position in a fixed options table, reads its value through
 * one shared string delegate, and drops keys it does not know. toJson emits all five keys in the
 * same order as the table. opacity travels as a string, so no number parsing happens here.
 */
package it.torralin.hb3.data.models.deutsche

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeutscheSfondiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeutscheSfondiModel>() {
    /**
     * Positions 0 to 4 in this list must stay aligned with the when branches; for example,
     * "opacity" is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("thumb", "img", "colore1", "colore2", "opacity")

    /**
     * All five fields share this string delegate; "thumb" is only the name Moshi reports in
     * errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "thumb")

    override fun fromJson(reader: JsonReader): DeutscheSfondiModel {
        // Each local begins as null so any omitted key comes out null in the model.
        var thumb: String? = null
        var img: String? = null
        var colore1: String? = null
        var colore2: String? = null
        var opacity: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key replaces the earlier value; the last one read is kept.
            when (reader.selectName(options)) {
                0 -> thumb = stringAdapter.fromJson(reader)
                1 -> img = stringAdapter.fromJson(reader)
                2 -> colore1 = stringAdapter.fromJson(reader)
                3 -> colore2 = stringAdapter.fromJson(reader)
                4 -> opacity = stringAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value, even a nested object or array, are
                    // consumed so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeutscheSfondiModel(
            thumb = thumb,
            img = img,
            colore1 = colore1,
            colore2 = colore2,
            opacity = opacity,
        )
    }

    override fun toJson(writer: JsonWriter, value: DeutscheSfondiModel?) {
        // Writing a null model is refused; nullable callers need nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thumb")
        stringAdapter.toJson(writer, value.thumb)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("colore1")
        stringAdapter.toJson(writer, value.colore1)
        writer.name("colore2")
        stringAdapter.toJson(writer, value.colore2)
        writer.name("opacity")
        stringAdapter.toJson(writer, value.opacity)
        writer.endObject()
    }

    /**
     * A constant string replaces the buffer building used by the other adapters, with the same
     * result format.
     */
    override fun toString(): String = "GeneratedJsonAdapter(DeutscheSfondiModel)"
}
