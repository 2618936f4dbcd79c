/*
 * Converts Category to and from a JSON object with keys label, cssId, value, type and
 * subcategories. Nested subcategories go through a list-of-Subcategory adapter from the same Moshi
 * instance, so each element is handled by whatever adapter Moshi holds for Subcategory. fromJson
 * gathers values into locals and tracks read keys in mask0, then builds the result with a
 * constructor looked up once. toJson emits all five keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Category>() {
    /**
     * This order fixes the indices 0 to 4 matched in fromJson and the mask bit that each key
     * clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "cssId",
        "value",
        "type",
        "subcategories"
    )

    /**
     * Shared by label and cssId; nullableIntAdapter likewise serves both value and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "label"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "value"
    )

    private val nullableListOfSubcategoryAdapter: JsonAdapter<List<Subcategory>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Subcategory::class.java
            ), emptySet(), "subcategories"
        )

    @Volatile
    private var constructorRef: Constructor<Category>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Category)"
    }

    override fun fromJson(reader: JsonReader): Category {
        var localConstructor = constructorRef
        // The constructor keeps the null default of each parameter whose bit survives. Example:
        // {"label":"x","type":2} clears bits 0 and 3, so mask0 = -1 and not 1 and not 8 = -10, and
        // cssId, value and subcategories stay null.
        var mask0 = -1
        var label: String? = null
        var cssId: String? = null
        var value: Int? = null
        var type: Int? = null
        var subcategories: List<Subcategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognized key and its whole value, nested or not, are skipped, so
                    // extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value; its bit is already clear, so
                    // the mask does not change.
                    label = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and (4294967294).toInt()
                }
                1 -> {
                    cssId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and (4294967293).toInt()
                }
                2 -> {
                    value = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and (4294967291).toInt()
                }
                3 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and (4294967287).toInt()
                }
                4 -> {
                    subcategories = nullableListOfSubcategoryAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 4).inv()
                    mask0 = mask0 and (4294967279).toInt()
                }
            }
        }
        reader.endObject()
        if (localConstructor == null) {
            // Resolved on the first parse; concurrent first calls may both resolve it, and each
            // stores an equivalent constructor.
            localConstructor = Category::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter, and mask0 goes in the int slot before it.
        return localConstructor.newInstance(
            label, cssId, value, type, subcategories,
            mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: Category?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("cssId")
        nullableStringAdapter.toJson(writer, value.cssId)
        writer.name("value")
        nullableIntAdapter.toJson(writer, value.value)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("subcategories")
        nullableListOfSubcategoryAdapter.toJson(writer, value.subcategories)
        writer.endObject()
    }
}
