/*
 * Converts UserCategorizationRule to and from JSON with Moshi, using the same scheme as the
 * extended rule's adapter but with six keys. fromJson gathers the known keys into locals and a
 * presence bitmask. It then builds the object through the Kotlin default-arguments constructor,
 * which is found once by reflection and cached. toJson writes the six keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class UserCategorizationRuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserCategorizationRule>() {
    /**
     * selectName returns indexes 0 through 5 for these keys in order, and each index matches both
     * a when branch and mask bit.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "category", "transactionType", "keyword", "product", "outflow")

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "transactionType")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "outflow")
    /**
     * Cached after the first lookup; volatile so that other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserCategorizationRule>? = null

    override fun fromJson(reader: JsonReader): UserCategorizationRule {
        var id: Int? = null
        var category: Int? = null
        var transactionType: String? = null
        var keyword: String? = null
        var product: Int? = null
        var outflow: Boolean? = null

        reader.beginObject()
        // Starts with all bits set; reading key i clears bit i, so any bit still set tells the
        // constructor to use that parameter's declared default. Example: with only id and outflow
        // present, -1 and 0xFFFFFFFE and 0xFFFFFFDF gives 0xFFFFFFDE.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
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
            }
        }
        reader.endObject()
        // The signature must be the six property types plus the Int mask and the marker; if
        // UserCategorizationRule's properties change, this list, the when branches and toJson must
        // change with it, or getDeclaredConstructor throws NoSuchMethodException.
        val constructor =
            constructorRef ?: UserCategorizationRule::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }
        return constructor.newInstance(
            id,
            category,
            transactionType,
            keyword,
            product,
            outflow,
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserCategorizationRule?
    ) {
        // A null value throws here; a null property is still named, and the writer's
        // serializeNulls setting decides whether its null is emitted.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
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
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"UserCategorizationRule"})"
    }
}
