/*
 * Converts Budget to and from JSON with five optional keys. Two delegate adapters cover every
 * field: the String adapter handles month, real and budget, and the Int adapter handles emotionId
 * and category. fromJson clears one mask bit for each key it sees and builds the object through
 * the cached synthetic defaults constructor, so absent keys take Budget's declared defaults, which
 * are all null. toJson writes the five keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BudgetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Budget>() {
    private val options: JsonReader.Options = JsonReader.Options.of("month", "real", "emotionId",
            "category", "budget")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "month")

    /**
     * A boxed Int type is used because emotionId and category are nullable, so a JSON null must be
     * representable.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "emotionId")

    @Volatile
    private var constructorCache: Constructor<Budget>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Budget").append(')')
    }

    override fun fromJson(reader: JsonReader): Budget? {
        reader.beginObject()
        var month: String? = null
        var real: String? = null
        var emotionId: Int? = null
        var category: Int? = null
        var budget: String? = null
        // The mask has one bit per option index, 0 to 4. For {"month":"x","budget":"y"} it becomes
        // -1 and ~1 and ~16, which is 0xFFFFFFEE, leaving real, emotionId and category on their
        // defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    month = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFEL.toInt()
                }
                1 -> {
                    real = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFDL.toInt()
                }
                2 -> {
                    emotionId = integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFBL.toInt()
                }
                3 -> {
                    category = integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7L.toInt()
                }
                4 -> {
                    budget = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEFL.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<Budget>? = constructorCache

        if (localConstructor == null) {
            // The parameter list must match the primary constructor's types in order, followed by
            // the mask int and the marker class. If they do not match, the reflective lookup fails
            // with NoSuchMethodException.
            localConstructor = Budget::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorCache = localConstructor
        }
        return localConstructor.newInstance(month, real, emotionId, category, budget, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Budget?) {
        // A null value is rejected here; wrapping this adapter with nullSafe() writes it as JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("month")
        stringAdapter.toJson(writer, value.month)
        writer.name("real")
        stringAdapter.toJson(writer, value.real)
        writer.name("emotionId")
        integerAdapter.toJson(writer, value.emotionId)
        writer.name("category")
        integerAdapter.toJson(writer, value.category)
        writer.name("budget")
        stringAdapter.toJson(writer, value.budget)
        writer.endObject()
    }
}
