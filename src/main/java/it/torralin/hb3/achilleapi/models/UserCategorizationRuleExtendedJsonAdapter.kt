/*
 * Converts UserCategorizationRuleExtended to and from JSON objects, using one Moshi adapter for
 * each value type and sharing it across properties. fromJson collects each known key into a local
 * and records in a bitmask which keys were present. It then calls the Kotlin default-arguments
 * constructor through reflection, so absent properties get their declared defaults. toJson writes
 * all ten keys in a fixed order. The reflective constructor is looked up on the first read and
 * cached for later calls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class UserCategorizationRuleExtendedJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserCategorizationRuleExtended>() {
    /**
     * Key order fixes the index selectName returns, and the when branches and mask bits below
     * depend on that index; inserting or reordering a key means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "category",
        "transactionType", "keyword", "product", "outflow", "type", "sortOrder",
        "location", "definition"
    )

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "transactionType"
    )

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "outflow")

    /**
     * The Any-typed property is read as whatever generic structure Moshi builds for the JSON
     * value, and written according to that value's runtime type.
     */
    private val objectAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "definition"
    )

    /**
     * Volatile so that a constructor cached by one thread is visible to others; if two threads
     * race on first use, each looks it up and one write wins, and both find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserCategorizationRuleExtended>? = null

    override fun fromJson(reader: JsonReader): UserCategorizationRuleExtended {
        var id: Int? = null
        var category: Int? = null
        var transactionType: String? = null
        var keyword: String? = null
        var product: Int? = null
        var outflow: Boolean? = null
        var type: String? = null
        var sortOrder: String? = null
        var location: String? = null
        var definition: Any? = null

        reader.beginObject()
        // All bits start set, which tells the constructor to use the default for every parameter;
        // reading key i clears bit i, so only supplied properties override defaults. Example: a
        // body with only keyword and location clears bits 3 and 8, leaving 0xFFFFFEF7.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value and clears the same bit again.
                    id = integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    category = integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    transactionType = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    keyword = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    product = integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    outflow = booleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    sortOrder = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    location = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    definition = objectAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
            }
        }
        reader.endObject()
        // The signature looked up is the ten property types followed by an Int mask and the marker
        // type, matching the constructor Kotlin generates for default arguments; if the class's
        // properties change, this list must change or the lookup throws NoSuchMethodException.
        val constructor =
            constructorRef ?: UserCategorizationRuleExtended::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Any::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }
        // The trailing null fills the marker parameter.
        return constructor.newInstance(
            id,
            category,
            transactionType,
            keyword,
            product,
            outflow,
            type,
            sortOrder,
            location,
            definition,
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserCategorizationRuleExtended?
    ) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written even when its property is null; whether a null is actually emitted
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("category")
        integerAdapter.toJson(writer, value.category)
        writer.name("transactionType")
        stringAdapter.toJson(writer, value.transactionType)
        writer.name("keyword")
        stringAdapter.toJson(writer, value.keyword)
        writer.name("product")
        integerAdapter.toJson(writer, value.product)
        writer.name("outflow")
        booleanAdapter.toJson(writer, value.outflow)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("sortOrder")
        stringAdapter.toJson(writer, value.sortOrder)
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("definition")
        objectAdapter.toJson(writer, value.definition)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"UserCategorizationRuleExtended"})"
    }
}
