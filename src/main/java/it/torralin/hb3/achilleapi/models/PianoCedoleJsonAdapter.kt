/*
 * Converts PianoCedole coupon-schedule entries to and from JSON objects with five optional keys.
 * One nullable Double adapter serves the three numeric keys, and separate adapters handle the
 * OffsetDateTime maturity date and the String status. fromJson collects values into locals,
 * clearing one mask bit for each key it finds. It hands them to PianoCedole's default-argument
 * constructor, which is looked up by reflection once and then reused from constructorRef. toJson
 * follows the key order of options and writes every property.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class PianoCedoleJsonAdapter(moshi: Moshi) : JsonAdapter<PianoCedole>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "interessiNetti", "ritenutaFiscale", "dataScadenza", "tassoCedola",
        "statoCedola"
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "interessiNetti"
    )
    /**
     * How dataScadenza is parsed and formatted depends on the OffsetDateTime adapter registered
     * with the Moshi instance, since this lookup does not add one.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(),
        "dataScadenza"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "statoCedola"
    )

    @Volatile
    private var constructorRef: Constructor<PianoCedole>? = null

    override fun fromJson(reader: JsonReader): PianoCedole {
        reader.beginObject()

        var netInterests: Double? = null
        var withholdingTax: Double? = null
        var maturityDate: OffsetDateTime? = null
        var couponRate: Double? = null
        var status: String? = null
        // A set bit tells the synthetic constructor to use that parameter's default value.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    netInterests = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    withholdingTax = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    maturityDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    couponRate = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    // Bit 4 belongs to statoCedola, the fifth parameter. If only dataScadenza and
                    // statoCedola arrive, bits 2 and 4 are cleared and the mask is 0xFFFFFFEB, so
                    // the three Double fields take their default of null.
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed together with their value, including nested
                    // objects or arrays, so parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor = constructorRef
		val result = if (localConstructor == null) {
        	val newConstructor = PianoCedole::class.java.getDeclaredConstructor(
            	Double::class.javaObjectType, Double::class.javaObjectType,
              OffsetDateTime::class.java, Double::class.javaObjectType, String::class.java,
              Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java
        	)
        	constructorRef = newConstructor
        	newConstructor
        } else
			localConstructor

		// The argument order must match the getDeclaredConstructor parameter list exactly: the
		// five properties, then the mask, then null for the DefaultConstructorMarker.
		val newArray = arrayOf(netInterests, withholdingTax, maturityDate, couponRate, status, mask, null)
        return result.newInstance(*newArray)
    }

    override fun toJson(writer: JsonWriter, value: PianoCedole?) {
        val value = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("interessiNetti")
        nullableDoubleAdapter.toJson(writer, value.interessiNetti)

        writer.name("ritenutaFiscale")
        nullableDoubleAdapter.toJson(writer, value.ritenutaFiscale)

        writer.name("dataScadenza")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataScadenza)

        writer.name("tassoCedola")
        nullableDoubleAdapter.toJson(writer, value.tassoCedola)

        writer.name("statoCedola")
        nullableStringAdapter.toJson(writer, value.statoCedola)

        writer.endObject()
    }
}
