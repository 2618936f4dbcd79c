/*
 * Maps DeleteTags to and from JSON for Moshi. fromJson reads the tags array through a List<String>
 * adapter, ignores every other key and records in a mask whether tags appeared. It then builds the
 * result with the cached defaults constructor. toJson writes the tags key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeleteTagsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteTags>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tags")

    /**
     * Built from a parameterized List<String> type, so Moshi supplies a list adapter whose
     * elements are Strings.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "tags")

    @Volatile
    private var constructorRef: Constructor<DeleteTags>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DeleteTags").append(')')
    }

    override fun fromJson(reader: JsonReader): DeleteTags {
        var tags: List<String>? = null
        // When tags is read, -1 and 0xfffffffe gives -2; with bit 0 clear, the constructor keeps
        // the decoded list instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tags = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<DeleteTags> =
            this.constructorRef ?:
                    DeleteTags::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
        return localConstructor.newInstance(
            tags,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteTags?) {
	// A null value throws instead of writing JSON null.
	if (value == null) {
		throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tags")
    stringListAdapter.toJson(writer, value.tags)
    writer.endObject()
}
}
