/*
 * Converts a BudgetNotificationRule to and from a JSON object with the keys reached, categoryId,
 * percent and channelIds. Each value goes through an adapter fetched once from the given Moshi at
 * construction. Reading gathers the four values along with a bit mask of which keys appeared. It
 * then calls the class's synthetic default-argument constructor, which is found by reflection on
 * first use and cached, so a missing key falls back to the class's own default. Writing emits the
 * same four keys in a fixed order from the object's properties.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class BudgetNotificationRuleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BudgetNotificationRule>() {
    /**
     * The key order here sets the index that selectName returns, and the when branches and mask
     * bits in fromJson rely on those indices, so reordering or inserting a key means renumbering
     * both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "reached",
            "categoryId",
            "percent",
            "channelIds",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "reached",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "categoryId",
        )

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "percent",
        )

    private val listOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "channelIds",
        )

    /**
     * Starts empty and is filled on the first fromJson call. Volatile makes one thread's write
     * visible to others, and concurrent first calls at worst repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BudgetNotificationRule>? = null

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): BudgetNotificationRule {
        var reached: Boolean? = null
        var categoryId: Int? = null
        var percent: Double? = null
        var channelIds: List<Int>? = null
        // Begins with every bit set, and each key read clears its own bit: reached bit 0,
        // categoryId bit 1, percent bit 2, channelIds bit 3. A bit still set makes the constructor
        // use that parameter's default, so {"percent":5} leaves 0xfffffffb and defaults the other
        // three.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    reached = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    categoryId = this.intAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    percent = this.doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    channelIds = this.listOfIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // selectName returns -1 for a name not in options, and both the name and its
                    // whole value are consumed, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = this.constructorRef
        @Suppress("INAPPLICABLE_JVM_NAME")
        val localConstructorReal =
            localConstructor ?: BudgetNotificationRule::class.java.getDeclaredConstructor(
                kotlin.Boolean::class.javaObjectType,
                kotlin.Int::class.javaObjectType,
                kotlin.Double::class.javaObjectType,
                List::class.java,
                kotlin.Int::class.javaPrimitiveType,
                kotlin.jvm.internal.DefaultConstructorMarker::class.java,
            ).also { this.constructorRef = it }
        // Arguments follow the parameter order given to getDeclaredConstructor: four values, then
        // the mask, then null for the DefaultConstructorMarker. A key present with a JSON null
        // clears its bit, so the constructor gets an explicit null rather than the default.
        return localConstructorReal.newInstance(
            reached,
            categoryId,
            percent,
            channelIds,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BudgetNotificationRule?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("reached")
        this.booleanAdapter.toJson(
            writer,
            value_.reached,
        )

        writer.name("categoryId")
        this.intAdapter.toJson(
            writer,
            value_.categoryId,
        )

        writer.name("percent")
        this.doubleAdapter.toJson(
            writer,
            value_.percent,
        )

        writer.name("channelIds")
        this.listOfIntAdapter.toJson(
            writer,
            value_.channelIds,
        )

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BudgetNotificationRule)"
}
