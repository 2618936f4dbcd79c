/*
 * Converts OnlineImportRequestBalance to and from JSON with Moshi, using option-indexed key
 * matching, a bit mask of the keys present, and the cached Kotlin defaults constructor to build
 * the result.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class OnlineImportRequestBalanceJsonAdapter(moshi: Moshi) : JsonAdapter<OnlineImportRequestBalance>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "balance",
        "currency",
        "balanceNormed"
    )

    /**
     * One Double adapter serves both balance and balanceNormed; javaObjectType makes it
     * java.lang.Double, so a JSON null is accepted.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "balance")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    @Volatile
    private var constructorRef: Constructor<OnlineImportRequestBalance>? = null

    override fun fromJson(reader: JsonReader): OnlineImportRequestBalance? {
        reader.beginObject()

        var balance: Double? = null
        var currency: String? = null
        var balanceNormed: Double? = null
        // Bit 0 is balance, bit 1 currency and bit 2 balanceNormed, and a set bit makes the
        // constructor use the default. For {"currency":"EUR"} the mask becomes 0xfffffffd, so both
        // doubles default to null.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    balance = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    balanceNormed = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unrecognized keys are discarded along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Looked up once by reflection and cached in constructorRef; the parameter types must
        // match the synthetic constructor exactly, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val constructor: Constructor<OnlineImportRequestBalance> = constructorRef
            ?: OnlineImportRequestBalance::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }

        return constructor.newInstance(
            balance,
            currency,
            balanceNormed,
            mask,
            null
        )
    }

    /**
     * Writes balance, currency and balanceNormed in that order; a null value argument throws
     * NullPointerException instead of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value: OnlineImportRequestBalance?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("balance")
        nullableDoubleAdapter.toJson(writer, value.balance)

        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)

        writer.name("balanceNormed")
        nullableDoubleAdapter.toJson(writer, value.balanceNormed)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OnlineImportRequestBalance)"
}
