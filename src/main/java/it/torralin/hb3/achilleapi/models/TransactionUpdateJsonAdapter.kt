/*
 * Converts TransactionUpdate to and from JSON objects with seven named properties. fromJson keeps
 * each value it finds in a local and clears that property's bit in a mask. It then passes the
 * values and the mask to TransactionUpdate's default-arguments constructor, which is looked up by
 * reflection on first use and cached. toJson writes all seven properties in the fixed order of
 * options, and writing a null TransactionUpdate throws.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("unused")
class TransactionUpdateJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TransactionUpdate>() {
    /**
     * Index order here fixes both the when branch numbers and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nativeId",
            "futureSearchPattern", "category", "setTags", "futureUse", "tags", "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nativeId")

    /**
     * Shared by category and id.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "category")

    /**
     * Shared by setTags and futureUse.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "setTags")

    private val listAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
                    emptySet(), "tags")

    @Volatile
    private var cachedConstructor: Constructor<TransactionUpdate>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TransactionUpdate)"

    @Suppress("MagicNumber")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TransactionUpdate {
        // A set bit means the property was absent, so the constructor substitutes the default null
        // for that parameter. Example: {"category":3,"tags":[]} clears bits 2 and 5, leaving
        // 0xFFFFFFDB, so the other five properties come out null.
        var mask = -1
        var nativeId: String? = null
        var futureSearchPattern: String? = null
        var category: Int? = null
        var setTags: Boolean? = null
        var futureUse: Boolean? = null
        var tags: List<String>? = null
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A present name with a JSON null value still clears its bit; the result is null
            // either way, since every default here is null.
            when (reader.selectName(options)) {
                0 -> {
                    nativeId = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    futureSearchPattern = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    category = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    setTags = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    futureUse = booleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    tags = listAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    id = integerAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // property.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<TransactionUpdate>? = cachedConstructor
        val result = if (localConstructor == null) {
            // Seven property types in constructor order, then the Int mask and the
            // DefaultConstructorMarker; any mismatch with TransactionUpdate's parameters throws
            // NoSuchMethodException.
            val constructor = TransactionUpdate::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.cachedConstructor = constructor
            constructor
        } else {
            localConstructor
        }
        // The trailing null fills the marker parameter.
        return result.newInstance(
                nativeId,
                futureSearchPattern,
                category,
                setTags,
                futureUse,
                tags,
                id,
                mask,
                null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: TransactionUpdate?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        // Null properties go through the nullable adapters, so whether they are written as null or
        // omitted depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("nativeId")
        stringAdapter.toJson(writer, value.nativeId)
        writer.name("futureSearchPattern")
        stringAdapter.toJson(writer, value.futureSearchPattern)
        writer.name("category")
        integerAdapter.toJson(writer, value.category)
        writer.name("setTags")
        booleanAdapter.toJson(writer, value.setTags)
        writer.name("futureUse")
        booleanAdapter.toJson(writer, value.futureUse)
        writer.name("tags")
        listAdapter.toJson(writer, value.tags)
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
