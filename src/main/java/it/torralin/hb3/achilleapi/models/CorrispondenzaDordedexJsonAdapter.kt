/*
 * Converts CorrispondenzaDordedex to and from a JSON object with a single "corrispondenza" key.
 * Reading walks the object's names and hands that key's value to a list adapter built from the
 * shared Moshi instance. Every other name is skipped together with its value. Writing always emits
 * the key, and the list adapter writes the list, null included.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CorrispondenzaDordedexJsonAdapter(moshi: Moshi) : JsonAdapter<CorrispondenzaDordedex>() {
    private val options: JsonReader.Options = JsonReader.Options.of("corrispondenza")

    private val listAdapter: JsonAdapter<List<Corrispondenza>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Corrispondenza::class.java),
            emptySet(), "corrispondenza")

    /**
     * Capacity 44 is the exact length: 21 characters of prefix, 22 of the class name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
		append("GeneratedJsonAdapter(").append("CorrispondenzaDordedex").append(')') }

    override fun fromJson(reader: JsonReader): CorrispondenzaDordedex {
        var corrispondenza: List<Corrispondenza>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> corrispondenza = this.listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // An absent key, or an empty object, leaves the list null; if the key repeats, the last
        // value wins.
        return CorrispondenzaDordedex(corrispondenza)
    }

    override fun toJson(writer: JsonWriter, value: CorrispondenzaDordedex?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("corrispondenza")
        this.listAdapter.toJson(writer, value.corrispondenza)
        writer.endObject()
    }
}
