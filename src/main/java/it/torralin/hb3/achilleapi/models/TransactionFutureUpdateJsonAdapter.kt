/*
 * Serialises TransactionFutureUpdate to and from JSON objects. fromJson sends each known key to a
 * String, Int or List<String> adapter and records each property it sees as a cleared bit in mask1.
 * It then builds the object through the defaults constructor cached in constructorRef. toJson
 * writes the three properties in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionFutureUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionFutureUpdate>() {
    /**
     * Positions 0 to 2 in this list are the branch numbers used in fromJson.
     */
    private val options = JsonReader.Options.of("nativeId", "category", "tags")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nativeId")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "category")
    /**
     * The element type is given explicitly as List<String>, because List::class alone would lose
     * the String type argument.
     */
    private val listAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")
    @Volatile
    private var constructorRef: Constructor<TransactionFutureUpdate>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TransactionFutureUpdate)"

    override fun fromJson(reader: JsonReader): TransactionFutureUpdate {
        var nativeId: String? = null
        var category: Int? = null
        var tags: List<String>? = null
        // Bits 0, 1 and 2 stand for nativeId, category and tags; the masks -2, -3 and -5 clear
        // them.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nativeId = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 4294967294.toInt()
                }
                1 -> {
                    category = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 4294967293.toInt()
                }
                2 -> {
                    // A JSON null for tags also clears bit 2, so tags stays null as given.
                    tags = listAdapter.fromJson(reader)
                    mask1 = mask1 and 4294967291.toInt()
                }
            }
        }
        reader.endObject()
        // Properties whose mask bit is still set get their default values from the synthetic constructor
        val localConstructor: Constructor<TransactionFutureUpdate> = this.constructorRef ?:
            TransactionFutureUpdate::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The declared constructor takes a raw List because generics are erased. For example, with
        // only tags present mask1 is -5, so nativeId and category take their defaults.
        return localConstructor.newInstance(nativeId, category, tags, mask1, null)
    }

    override fun toJson(writer: JsonWriter, value: TransactionFutureUpdate?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // A name is written for every property, null or not.
        writer.beginObject()
        writer.name("nativeId")
        stringAdapter.toJson(writer, value.nativeId)
        writer.name("category")
        integerAdapter.toJson(writer, value.category)
        writer.name("tags")
        listAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

}
