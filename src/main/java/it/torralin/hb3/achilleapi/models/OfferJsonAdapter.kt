/*
 * Converts Offer to and from JSON objects with six keys. The JSON key n is read into the
 * constructor's fourth parameter and written from value.n. fromJson reads the object once through
 * per-type adapters from Moshi, skips unknown keys and tracks the keys it saw in a bit mask. It
 * then calls Offer's Kotlin default-argument constructor, which is cached in constructorRef after
 * the first reflective lookup. toJson writes the six keys in a fixed order. One String adapter
 * serves desc, n and treatmentCode.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * data class Offer (
 *     val attributes: List<NameValuePairImpl>? = null
 *     val desc: String? = null
 *     val code: List<String>? = null
 *     val nValue: String? = null
 *     val score: Int? = null
 *     val treatmentCode: String? = null
 * )
 * ```
 */
@Suppress(
    "DEPRECATION",
    "UNUSED_ANONYMOUS_PARAMETER",
    "CONTEXT_RECEIVERS_DEPRECATED",
    "RedundantVisibilityModifier",
    "LocalVariableName",
    "RedundantSamConstructor",
    "REDUNDANT_PROJECTION"
)
public class OfferJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Offer>() {
    /**
     * selectName indexes follow this order: 0 attributes, 1 desc, 2 code, 3 n, 4 score, 5
     * treatmentCode. The when branches in fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "desc", "code",
        "n", "score", "treatmentCode")

    private val nullableListOfNameValuePairImplAdapter: JsonAdapter<List<NameValuePairImpl>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NameValuePairImpl::class.java), emptySet(), "attributes")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "desc")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "code")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "score")

    @Volatile
    private var constructorRef: Constructor<Offer>? = null

    public override fun fromJson(reader: JsonReader): Offer {
        var attributes: List<NameValuePairImpl>? = null
        var desc: String? = null
        var code: List<String>? = null
        // These locals are declared in a different order from the constructor call below. Only the
        // argument order in newInstance matters.
        var treatmentCode: String? = null
        var n: String? = null
        var score: Int? = null
        // Each key read clears one bit, 0 through 5 in the order of options, and a set bit tells
        // the constructor to use that parameter's default. For {"desc":"x","score":5} the mask
        // becomes -1 and 0xfffffffd and 0xffffffef, which is 0xffffffed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    attributes = this.nullableListOfNameValuePairImplAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    code = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    n = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    score = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    treatmentCode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor takes the mask of the fields that were read
        val localConstructor: Constructor<Offer> = this.constructorRef ?:
            Offer::class.java.getDeclaredConstructor(List::class.java, String::class.java,
            List::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef =
            it }
        // Arguments are positional: n comes before score, and treatmentCode comes after it,
        // matching the types requested from getDeclaredConstructor. Swapping two String arguments
        // would still compile but would put the values into the wrong properties.
        return localConstructor.newInstance(
            attributes,
            desc,
            code,
            n,
            score,
            treatmentCode,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: Offer?): Unit {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null. Whether that null actually appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("attributes")
        this.nullableListOfNameValuePairImplAdapter.toJson(writer, value.attributes)
        writer.name("desc")
        this.nullableStringAdapter.toJson(writer, value.desc)
        writer.name("code")
        this.nullableListOfStringAdapter.toJson(writer, value.code)
        writer.name("n")
        this.nullableStringAdapter.toJson(writer, value.n)
        writer.name("score")
        this.nullableIntAdapter.toJson(writer, value.score)
        writer.name("treatmentCode")
        this.nullableStringAdapter.toJson(writer, value.treatmentCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter").append('(').append("Offer").append(')')
    }
}
