/*
 * Converts CategoryRule to and from a JSON object with keys category, name and parent. fromJson
 * clears one mask bit per recognized key and passes the mask to a reflectively located, cached
 * constructor, so missing keys take their defaults. toJson writes the three keys in a fixed order
 * and throws on a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CategoryRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryRule>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category", "name", "parent")

    /**
     * Used for both category and parent.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "category"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )

    @Volatile
    private var constructorRef: Constructor<CategoryRule>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CategoryRule)"
    }

    override fun fromJson(reader: JsonReader): CategoryRule {
        var localConstructor = constructorRef
        // Example: {"name":"a","parent":7} clears bits 1 and 2, giving -1 and not 2 and not 4 =
        // -7, so only category keeps its null default.
        var mask0 = -1
        var category: Int? = null
        var name: String? = null
        var parent: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here still clears bit 0, and the result is null just as if the
                    // key were absent.
                    category = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and (4294967294).toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and (4294967293).toInt()
                }
                2 -> {
                    parent = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and (4294967291).toInt()
                }
            }
        }
        reader.endObject()
        if (localConstructor == null) {
            // The parameter types must match the constructor exactly or getDeclaredConstructor
            // throws NoSuchMethodException; the mask int and the marker follow the three fields.
            localConstructor = CategoryRule::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(category, name, parent, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CategoryRule?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are passed on to the nullable adapters; whether they are emitted as null
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("category")
        nullableIntAdapter.toJson(writer, value.category)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("parent")
        nullableIntAdapter.toJson(writer, value.parent)
        writer.endObject()
    }
}
