/*
 * Converts RateFinanziamento to and from JSON by walking the object's keys directly. fromJson
 * matches each key against a fixed Options table and decodes its value with one of three delegate
 * adapters obtained from Moshi. It also records in a bitmask which keys appeared. The values and
 * the mask then go to a reflective constructor that fills absent properties with their declared
 * defaults. toJson writes the fourteen keys back in the same order through the same delegates, and
 * the constructor is looked up once and cached in a field shared by later calls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class RateFinanziamentoJsonAdapter(moshi: Moshi) : JsonAdapter<RateFinanziamento>() {
    /**
     * Key order here fixes the index selectName returns, and both the when branches and the mask
     * bit positions in fromJson rely on it: index i clears bit i. Reordering this list without
     * updating both of them breaks decoding.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rate", "numeroRateMora", "numeroRateResidue", "totaleEuro", "totaleInteressi", "totaleOneri", "totaleCapitale", "capitaleResiduo", "interessiResidui", "oneriResidui", "importoComplessivoResiduo", "importoTotaleMora", "importoMora", "importoRestituito")

    /**
     * Decodes the rate array element by element into RataFinanziamento through whatever adapter
     * Moshi resolves for that type. The last argument is the property name Moshi reports in error
     * messages.
     */
    private val rateListAdapter: JsonAdapter<List<RataFinanziamento>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            List::class.java,
            RataFinanziamento::class.java
        ), emptySet(), "rate"
    )
    /**
     * The boxed Integer type lets a JSON null become a Kotlin null, and this one adapter serves
     * both Int properties.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "numeroRateMora")
    /**
     * Likewise, one boxed Double adapter is shared by all eleven Double properties.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "totaleEuro")

    /**
     * Volatile, so a constructor cached by one thread is visible to others. Until it is set, each
     * call repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RateFinanziamento>? = null

    override fun toString() = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("RateFinanziamento")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RateFinanziamento {
        reader.beginObject()
        // Starts with all 32 bits set, and each key found clears its own bit, so a bit still set
        // tells the constructor to use that property's default. Example: a body with only rate and
        // totaleEuro clears bits 0 and 3, leaving 0xFFFFFFF6, which is -10.
        var mask = -1
        var rates: List<RataFinanziamento>? = null
        var overdueRateCount: Int? = null
        var remainingRateCount: Int? = null
        var totalEuro: Double? = null
        var totalInterest: Double? = null
        var totalCharges: Double? = null
        var totalCapital: Double? = null
        var residualCapital: Double? = null
        var residualInterest: Double? = null
        var residualCharges: Double? = null
        var residualTotalAmount: Double? = null
        var overdueTotalAmount: Double? = null
        var overdueAmount: Double? = null
        var refundedAmount: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key repeated in the body overwrites the earlier value, and clearing the
                    // same bit twice changes nothing. An explicit JSON null still clears the bit,
                    // so null is passed rather than the default.
                    rates = rateListAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFEL.toInt()
                }
                1 -> {
                    overdueRateCount = integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFDL.toInt()
                }
                2 -> {
                    remainingRateCount = integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFBL.toInt()
                }
                3 -> {
                    totalEuro = doubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7L.toInt()
                }
                4 -> {
                    totalInterest = doubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEFL.toInt()
                }
                5 -> {
                    totalCharges = doubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDFL.toInt()
                }
                6 -> {
                    totalCapital = doubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBFL.toInt()
                }
                7 -> {
                    residualCapital = doubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7FL.toInt()
                }
                8 -> {
                    residualInterest = doubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFFL.toInt()
                }
                9 -> {
                    residualCharges = doubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFFL.toInt()
                }
                10 -> {
                    residualTotalAmount = doubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFFL.toInt()
                }
                11 -> {
                    overdueTotalAmount = doubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFF7FFL.toInt()
                }
                12 -> {
                    overdueAmount = doubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFEFFFL.toInt()
                }
                13 -> {
                    refundedAmount = doubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFDFFFL.toInt()
                }
            }
        }
        reader.endObject()
        // Synthetic default-arguments constructor; set mask bits mark properties absent from the JSON
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: RateFinanziamento::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The fourteen values are followed by the Int mask and a null marker argument, matching
        // the parameter list given to getDeclaredConstructor above. For a set bit, the constructor
        // ignores the passed value and applies the default.
        return localConstructor.newInstance(rates, overdueRateCount, remainingRateCount, totalEuro, totalInterest, totalCharges, totalCapital, residualCapital, residualInterest, residualCharges, residualTotalAmount, overdueTotalAmount, overdueAmount, refundedAmount, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: RateFinanziamento?) {
        // A null model throws here instead of being written as JSON null.
        val it = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // All fourteen keys are written on every call in options order, whether or not the
        // property is null. Whether a null property's key reaches the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("rate")
        rateListAdapter.toJson(writer, it.rate)
        writer.name("numeroRateMora")
        integerAdapter.toJson(writer, it.numeroRateMora)
        writer.name("numeroRateResidue")
        integerAdapter.toJson(writer, it.numeroRateResidue)
        writer.name("totaleEuro")
        doubleAdapter.toJson(writer, it.totaleEuro)
        writer.name("totaleInteressi")
        doubleAdapter.toJson(writer, it.totaleInteressi)
        writer.name("totaleOneri")
        doubleAdapter.toJson(writer, it.totaleOneri)
        writer.name("totaleCapitale")
        doubleAdapter.toJson(writer, it.totaleCapitale)
        writer.name("capitaleResiduo")
        doubleAdapter.toJson(writer, it.capitaleResiduo)
        writer.name("interessiResidui")
        doubleAdapter.toJson(writer, it.interessiResidui)
        writer.name("oneriResidui")
        doubleAdapter.toJson(writer, it.oneriResidui)
        writer.name("importoComplessivoResiduo")
        doubleAdapter.toJson(writer, it.importoComplessivoResiduo)
        writer.name("importoTotaleMora")
        doubleAdapter.toJson(writer, it.importoTotaleMora)
        writer.name("importoMora")
        doubleAdapter.toJson(writer, it.importoMora)
        writer.name("importoRestituito")
        doubleAdapter.toJson(writer, it.importoRestituito)
        writer.endObject()
    }
}
