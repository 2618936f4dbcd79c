/*
 * Converts CategoryAmountPeriodDTO to and from a JSON object with keys dateFrom, dateTo, amount
 * and cat. The Moshi instance passed in supplies one nullable adapter per value type, so the
 * string adapter serves both dates. fromJson reads keys in any order, skips unknown ones and
 * clears a bit in mask0 for each known key, then builds the object through a reflectively found
 * constructor cached in constructorRef. toJson writes the four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CategoryAmountPeriodDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryAmountPeriodDTO>() {
    /**
     * selectName returns each name's index in this list, and the when branches in fromJson depend
     * on that order; -1 means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dateFrom",
        "dateTo",
        "amount",
        "cat"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "dateFrom"
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(),
        "amount"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "cat"
    )

    /**
     * Looked up lazily on the first fromJson call; volatile so a constructor stored by one thread
     * is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<CategoryAmountPeriodDTO>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CategoryAmountPeriodDTO)"
    }

    override fun fromJson(reader: JsonReader): CategoryAmountPeriodDTO {
        var localConstructor = constructorRef
        // Bit i stands for the i-th parameter, and a bit still set means use the default. If the
        // JSON gives only amount, mask0 ends as -1 and not 4 = -5, leaving dateFrom, dateTo and
        // cat at their null defaults.
        var mask0 = -1
        var dateFrom: String? = null
        var dateTo: String? = null
        var amount: Double? = null
        var cat: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dateFrom = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and (4294967294).toInt()
                }
                1 -> {
                    dateTo = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and (4294967293).toInt()
                }
                2 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and (4294967291).toInt()
                }
                3 -> {
                    cat = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and (4294967287).toInt()
                }
            }
        }
        reader.endObject()
        if (localConstructor == null) {
            // The trailing int and marker parameters select Kotlin's default-arguments
            // constructor, which takes the mask.
            localConstructor = CategoryAmountPeriodDTO::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(
            dateFrom,
            dateTo,
            amount,
            cat,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryAmountPeriodDTO?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are named even when their values are null; whether a null then shows up
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("dateFrom")
        nullableStringAdapter.toJson(writer, value.dateFrom)
        writer.name("dateTo")
        nullableStringAdapter.toJson(writer, value.dateTo)
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("cat")
        nullableIntAdapter.toJson(writer, value.cat)
        writer.endObject()
    }
}
