package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class RateFinanziamentoJsonAdapter(moshi: c0) : r<RateFinanziamento>() {
    /**
     * Option order fixes each key's branch and mask bit: the key at position n is handled by
     * branch n and clears bit n. Reordering this list without the branches would assign values to
     * the wrong fields.
     */
    private val options: JsonReader.a = JsonReader.a.a("rate", "numeroRateMora", "numeroRateResidue", "totaleEuro", "totaleInteressi", "totaleOneri", "totaleCapitale", "capitaleResiduo", "interessiResidui", "oneriResidui", "importoComplessivoResiduo", "importoTotaleMora", "importoMora", "importoRestituito")

    private val rateListAdapter: r<List<RataFinanziamento>?> = moshi.d(
        ca.i.a.d.b.b.f1(
            List::class.java,
            RataFinanziamento::class.java
        ), emptySet(), "rate"
    )
    /**
     * Shared by both Int properties, numeroRateMora and numeroRateResidue.
     */
    private val integerAdapter: r<Int?> = moshi.d(Int::class.javaObjectType, emptySet(), "numeroRateMora")
    /**
     * Shared by all eleven Double properties, from totaleEuro to importoRestituito.
     */
    private val doubleAdapter: r<Double?> = moshi.d(Double::class.javaObjectType, emptySet(), "totaleEuro")

    @Volatile
    private var constructorRef: Constructor<RateFinanziamento>? = null

    override fun toString() = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("RateFinanziamento")
        append(')')
    }

    override fun a(reader: JsonReader): RateFinanziamento {
        reader.c()
        // All bits start set, and each recognised key clears its own bit. Example: a body with
        // only rate and totaleEuro leaves -1 & ~1 & ~8 = 0xFFFFFFF6, so the other twelve
        // properties keep their defaults.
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
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 -> {
                    rates = rateListAdapter.a(reader)
                    // A key sent with a null value still clears its bit. The property ends up null
                    // either way, since every default is null.
                    mask = mask and 0xFFFFFFFEL.toInt()
                }
                1 -> {
                    overdueRateCount = integerAdapter.a(reader)
                    mask = mask and 0xFFFFFFFDL.toInt()
                }
                2 -> {
                    remainingRateCount = integerAdapter.a(reader)
                    mask = mask and 0xFFFFFFFBL.toInt()
                }
                3 -> {
                    totalEuro = doubleAdapter.a(reader)
                    mask = mask and 0xFFFFFFF7L.toInt()
                }
                4 -> {
                    totalInterest = doubleAdapter.a(reader)
                    mask = mask and 0xFFFFFFEFL.toInt()
                }
                5 -> {
                    totalCharges = doubleAdapter.a(reader)
                    mask = mask and 0xFFFFFFDFL.toInt()
                }
                6 -> {
                    totalCapital = doubleAdapter.a(reader)
                    mask = mask and 0xFFFFFFBFL.toInt()
                }
                7 -> {
                    residualCapital = doubleAdapter.a(reader)
                    mask = mask and 0xFFFFFF7FL.toInt()
                }
                8 -> {
                    residualInterest = doubleAdapter.a(reader)
                    mask = mask and 0xFFFFFEFFL.toInt()
                }
                9 -> {
                    residualCharges = doubleAdapter.a(reader)
                    mask = mask and 0xFFFFFDFFL.toInt()
                }
                10 -> {
                    residualTotalAmount = doubleAdapter.a(reader)
                    mask = mask and 0xFFFFFBFFL.toInt()
                }
                11 -> {
                    overdueTotalAmount = doubleAdapter.a(reader)
                    mask = mask and 0xFFFFF7FFL.toInt()
                }
                12 -> {
                    overdueAmount = doubleAdapter.a(reader)
                    mask = mask and 0xFFFFEFFFL.toInt()
                }
                13 -> {
                    refundedAmount = doubleAdapter.a(reader)
                    mask = mask and 0xFFFFDFFFL.toInt()
                }
            }
        }
        reader.e()
        // Synthetic default-arguments constructor; set mask bits mark properties absent from the JSON
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: RateFinanziamento::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType, b.c).also { this.constructorRef = it }
        // The mask goes in the Int slot right after the fourteen properties, so this argument list
        // must stay in step with the getDeclaredConstructor parameter types above.
        return localConstructor.newInstance(rates, overdueRateCount, remainingRateCount, totalEuro, totalInterest, totalCharges, totalCapital, residualCapital, residualInterest, residualCharges, residualTotalAmount, overdueTotalAmount, overdueAmount, refundedAmount, mask, null)
    }

    override fun f(writer: z, value: RateFinanziamento?) {
        // A null value is rejected rather than written. Nullable callers need the nullSafe wrapper
        // named in the message.
        val it = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.h("rate")
        rateListAdapter.f(writer, it.rate)
        writer.h("numeroRateMora")
        integerAdapter.f(writer, it.numeroRateMora)
        writer.h("numeroRateResidue")
        integerAdapter.f(writer, it.numeroRateResidue)
        writer.h("totaleEuro")
        doubleAdapter.f(writer, it.totaleEuro)
        writer.h("totaleInteressi")
        doubleAdapter.f(writer, it.totaleInteressi)
        writer.h("totaleOneri")
        doubleAdapter.f(writer, it.totaleOneri)
        writer.h("totaleCapitale")
        doubleAdapter.f(writer, it.totaleCapitale)
        writer.h("capitaleResiduo")
        doubleAdapter.f(writer, it.capitaleResiduo)
        writer.h("interessiResidui")
        doubleAdapter.f(writer, it.interessiResidui)
        writer.h("oneriResidui")
        doubleAdapter.f(writer, it.oneriResidui)
        writer.h("importoComplessivoResiduo")
        doubleAdapter.f(writer, it.importoComplessivoResiduo)
        writer.h("importoTotaleMora")
        doubleAdapter.f(writer, it.importoTotaleMora)
        writer.h("importoMora")
        doubleAdapter.f(writer, it.importoMora)
        writer.h("importoRestituito")
        doubleAdapter.f(writer, it.importoRestituito)
        writer.f()
    }
}
