/*
 * Converts EntrateUsciteInvestimentiQuery to and from JSON with Moshi, handing each field to its
 * own adapter fetched once from the given Moshi. fromJson stores known keys in locals and clears a
 * bit per key in a mask. It then builds the object through the class's defaults constructor, which
 * is found by reflection and cached in constructorRef. toJson writes the three keys in a fixed
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntrateUsciteInvestimentiQueryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EntrateUsciteInvestimentiQuery>() {
    /**
     * selectName returns indices 0, 1 and 2 in this key order, so reordering the keys means
     * renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("set_p1", "isWidget", "types")

    /**
     * Filled on the first fromJson; concurrent first calls may each look it up, and volatile makes
     * the stored constructor visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<EntrateUsciteInvestimentiQuery>? = null
    private val nullableListOfNullableStringAdapter: JsonAdapter<kotlin.collections.List<kotlin.String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "setP1")
    private val nullableBooleanAdapter: JsonAdapter<kotlin.Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isWidget")

    private val nullableListOfNullableIntAdapter: JsonAdapter<kotlin.collections.List<kotlin.Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "types")

    override fun toString(): String = "GeneratedJsonAdapter(EntrateUsciteInvestimentiQuery)"

    override fun fromJson(reader: JsonReader): EntrateUsciteInvestimentiQuery {
        var setP1: kotlin.collections.List<kotlin.String>? = null
        var isWidget: kotlin.Boolean? = null
        var types: kotlin.collections.List<kotlin.Int>? = null
        // All bits start set, which means "use the default" for every parameter; each key found
        // clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key not in options; a repeated key overwrites the earlier
            // value and leaves its bit cleared.
            when (reader.selectName(options)) {
                0 -> {
                    setP1 = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    isWidget = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    types = nullableListOfNullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the three fields, then the int mask, then the marker type, matching
        // Kotlin's synthetic constructor that applies defaults.
        val localConstructor: Constructor<EntrateUsciteInvestimentiQuery> =
            constructorRef ?: EntrateUsciteInvestimentiQuery::class.java.getDeclaredConstructor(
                kotlin.collections.List::class.java,
                Boolean::class.javaObjectType,
                kotlin.collections.List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // For input with only isWidget, mask0 ends as 0xfffffffd, so bits 0 and 2 stay set and
        // setP1 and types take their null defaults; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            setP1,
            isWidget,
            types,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: EntrateUsciteInvestimentiQuery?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("set_p1")
        nullableListOfNullableStringAdapter.toJson(writer, value.setP1)
        writer.name("isWidget")
        nullableBooleanAdapter.toJson(writer, value.isWidget)
        writer.name("types")
        nullableListOfNullableIntAdapter.toJson(writer, value.types)
        writer.endObject()
    }
}
