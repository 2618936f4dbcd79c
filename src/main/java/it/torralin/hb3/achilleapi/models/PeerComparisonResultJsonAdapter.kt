/*
 * Maps PeerComparisonResult to and from a JSON object with the keys user, community,
 * totalCommunity and totalUser. One list adapter serves both list properties and one Double
 * adapter serves both totals, each fetched from Moshi when the adapter is built. fromJson fills
 * four locals in whatever order the keys arrive, tracks which were present in mask0, and passes
 * the values plus the mask to a constructor cached in constructorRef after its first reflective
 * lookup. toJson writes the four keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PeerComparisonResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PeerComparisonResult>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("user", "community", "totalCommunity", "totalUser")

    private val nullableListOfCategoryAmountPeriodDTOAdapter: JsonAdapter<List<CategoryAmountPeriodDTO>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CategoryAmountPeriodDTO::class.java),
            emptySet(),
            "user"
        )

    /**
     * Serves both totals; totalCommunity is only the name given to Moshi's lookup and does not
     * restrict the adapter to that key.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "totalCommunity")

    @Volatile
    private var constructorRef: Constructor<PeerComparisonResult>? = null

    override fun fromJson(reader: JsonReader): PeerComparisonResult {
        reader.beginObject()

        var user: List<CategoryAmountPeriodDTO>? = null
        var community: List<CategoryAmountPeriodDTO>? = null
        var totalCommunity: Double? = null
        var totalUser: Double? = null

        // Each cleared bit marks a property read from JSON; set bits use the constructor default
        var mask0 = -1

        // Keys may come in any order. If a key repeats, its later value replaces the earlier one
        // and its mask bit stays cleared.
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }

            when (index) {
                0 -> {
                    user = nullableListOfCategoryAmountPeriodDTOAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    community = nullableListOfCategoryAmountPeriodDTOAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    totalCommunity = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> {
                    totalUser = nullableDoubleAdapter.fromJson(reader)
                    // 0xfffffff7 is -9, which clears bit 3 for totalUser. If all four keys are
                    // read, mask0 drops from -1 through -2, -4 and -8 to -16, leaving no bit to
                    // trigger a default.
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
            }
        }

        reader.endObject()

        var ctor = constructorRef
        if (ctor == null) {
            // The parameter list mirrors the constructor Kotlin provides for default arguments:
            // the four property types, an Int mask and the marker type. Reordering the properties
            // in PeerComparisonResult means changing this list and the newInstance arguments
            // together.
            ctor = PeerComparisonResult::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }

        return ctor.newInstance(
            user,
            community,
            totalCommunity,
            totalUser,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PeerComparisonResult?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("user")
        nullableListOfCategoryAmountPeriodDTOAdapter.toJson(writer, value.user)

        writer.name("community")
        nullableListOfCategoryAmountPeriodDTOAdapter.toJson(writer, value.community)

        writer.name("totalCommunity")
        nullableDoubleAdapter.toJson(writer, value.totalCommunity)

        writer.name("totalUser")
        nullableDoubleAdapter.toJson(writer, value.totalUser)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PeerComparisonResult)"
}
