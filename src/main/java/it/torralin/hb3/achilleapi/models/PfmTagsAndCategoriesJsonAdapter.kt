/*
 * Maps PfmTagsAndCategories to and from a JSON object whose categories and tags keys hold arrays.
 * Element handling goes to list adapters that Moshi builds from parameterized List types. fromJson
 * records which keys were present in a bit mask, then calls the class's default-argument
 * constructor, so absent keys get their declared defaults. That constructor is found once by
 * reflection and cached in constructorRef. toJson writes both keys in a fixed order and rejects a
 * null object.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class PfmTagsAndCategoriesJsonAdapter(moshi: Moshi) : JsonAdapter<PfmTagsAndCategories>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categories", "tags")

    /**
     * The Category elements are converted by whatever adapter the Moshi instance resolves for
     * Category.
     */
    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(List::class.java, Category::class.java),
        emptySet(),
        "categories"
    )
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "tags"
    )

    @Volatile
    private var constructorRef: Constructor<PfmTagsAndCategories>? = null

    override fun fromJson(reader: JsonReader): PfmTagsAndCategories {
        reader.beginObject()

        var categories: List<Category>? = null
        var tags: List<String>? = null
        // A set bit tells the synthetic constructor to use that parameter's default value.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categories = nullableListOfCategoryAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    // An explicit JSON null for tags still clears bit 1, so null is passed on as
                    // given. An absent tags key keeps the bit set and the default applies instead,
                    // which here is also null.
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor = constructorRef
		val result = if (localConstructor == null) {
        	val newConstructor = PfmTagsAndCategories::class.java.getDeclaredConstructor(
              List::class.java,
              List::class.java, Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java
        	)
        	constructorRef = newConstructor
        	newConstructor
        } else
			localConstructor

		val newArray = arrayOf(categories, tags, mask, null)
        return result.newInstance(*newArray)
    }

    override fun toJson(writer: JsonWriter, value: PfmTagsAndCategories?) {
        val value = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        // Null list fields reach the writer as null values, and whether the key is kept then
        // depends on the writer's serializeNulls setting.
        writer.name("categories")
        nullableListOfCategoryAdapter.toJson(writer, value.categories)

        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value.tags)

        writer.endObject()
    }
}
