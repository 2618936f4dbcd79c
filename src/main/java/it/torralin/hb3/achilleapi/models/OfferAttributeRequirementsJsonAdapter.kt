/*
 * Converts OfferAttributeRequirements to and from JSON objects with the keys attributes,
 * childRequirements and numberRequested. fromJson reads the object once. It passes each known
 * key's value to a nullable adapter taken from Moshi at construction, skips unknown keys and
 * records each key it saw in a bit mask. It then builds the result through the class's Kotlin
 * default-argument constructor, which is found once by reflection and kept in constructorRef.
 * Passing the mask lets keys never seen take their declared defaults. toJson writes all three keys
 * in a fixed order through the same child adapters.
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
 * data class OfferAttributeRequirements (
 *     val attributes: List<NameValuePairImpl>? = null
 *     val childRequirements: List<OfferAttributeRequirements>? = null
 *     val numberRequested: Int? = null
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
public class OfferAttributeRequirementsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfferAttributeRequirements>() {
    /**
     * selectName returns the position of a matched key in this list, so this order must match the
     * when branches in fromJson; -1 means no key matched.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "childRequirements",
        "numberRequested")

    private val nullableListOfNameValuePairImplAdapter: JsonAdapter<List<NameValuePairImpl>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NameValuePairImpl::class.java), emptySet(), "attributes")

    /**
     * Nested requirements resolve back to the adapter for OfferAttributeRequirements, so fromJson
     * recurses once per level of childRequirements.
     */
    private val nullableListOfOfferAttributeRequirementsAdapter: JsonAdapter<List<OfferAttributeRequirements>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, OfferAttributeRequirements::class.java),
        emptySet(), "childRequirements")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "numberRequested")

    /**
     * Filled on the first fromJson call. If several calls arrive first at the same time, each may
     * look the constructor up, and the one stored last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<OfferAttributeRequirements>? = null

    public override fun fromJson(reader: JsonReader): OfferAttributeRequirements {
        var attributes: List<NameValuePairImpl>? = null
        var childRequirements: List<OfferAttributeRequirements>? = null
        var numberRequested: Int? = null
        // All bits start set, meaning every parameter takes its default. Each key read clears its
        // own bit: bit 0 for attributes, 1 for childRequirements and 2 for numberRequested. For
        // {"numberRequested":3} the mask ends as 0xfffffffb. An explicit JSON null still clears
        // the bit and passes null.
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
                    childRequirements =
                            this.nullableListOfOfferAttributeRequirementsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    numberRequested = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor takes the mask of the fields that were read
        val localConstructor: Constructor<OfferAttributeRequirements> = this.constructorRef ?:
            OfferAttributeRequirements::class.java.getDeclaredConstructor(List::class.java,
            List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the parameter types passed to getDeclaredConstructor. The trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(
            attributes,
            childRequirements,
            numberRequested,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: OfferAttributeRequirements?):
            Unit {
        // A null value is refused here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        this.nullableListOfNameValuePairImplAdapter.toJson(writer, value.attributes)
        writer.name("childRequirements")
        this.nullableListOfOfferAttributeRequirementsAdapter.toJson(writer,
            value.childRequirements)
        writer.name("numberRequested")
        this.nullableIntAdapter.toJson(writer, value.numberRequested)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter").append('(').append("OfferAttributeRequirements").append(')')
    }
}
