/*
 * Reads and writes CategorizationRuleParameters as a JSON object with the single key categoryList,
 * whose value goes through a list-of-CategoryRule adapter taken from the Moshi instance given to
 * the constructor. fromJson records in a bit mask whether the key appeared, then builds the object
 * through a constructor found once by reflection and cached in constructorRef; toJson always names
 * the key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CategorizationRuleParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategorizationRuleParameters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categoryList")

    private val categoryListAdapter: JsonAdapter<List<CategoryRule>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CategoryRule::class.java
        ), emptySet(), "categoryList"
    )

    @Volatile
    private var constructorRef: Constructor<CategorizationRuleParameters>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CategorizationRuleParameters)"
    }

    override fun fromJson(reader: JsonReader): CategorizationRuleParameters {
        var localConstructor = constructorRef
        // Every bit starts set, and a set bit tells the constructor to use that parameter's
        // default, so an absent categoryList ends up null.
        var mask0 = -1
        var categoryList: List<CategoryRule>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    categoryList = categoryListAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and (4294967294).toInt()
                }
            }
        }
        reader.endObject()
        if (localConstructor == null) {
            // The local val shadows the field, so the store below needs this.; concurrent first
            // calls may each look it up, and each stores an equivalent constructor.
            val constructorRef = CategorizationRuleParameters::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
            localConstructor = constructorRef
        }
        // With the key present mask0 is -2 (bit 0 cleared), so the parsed list, even a JSON null,
        // is used; with it absent mask0 stays -1.
        return localConstructor.newInstance(categoryList, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CategorizationRuleParameters?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryList")
        categoryListAdapter.toJson(writer, value.categoryList)
        writer.endObject()
    }
}
