package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class EntrateUsciteInvestimentiJsonAdapter(moshi: c0) : r<EntrateUsciteInvestimenti>() {
    private val options: JsonReader.a = JsonReader.a.a("chartData",
        "chartXLabels", "chartLegend")

    private val listOfAnyAdapter: r<List<Any>?> = moshi.d(ca.i.a.d.b.b.f1(List::class.java,
        Any::class.java), emptySet(), "chartData")

    /**
     * One adapter serves both chartXLabels and chartLegend, which share the List<String> type.
     */
    private val listOfStringAdapter: r<List<String>?> =
        moshi.d(ca.i.a.d.b.b.f1(List::class.java,
            String::class.java), emptySet(), "chartXLabels")

    @Volatile
    private var constructorRef: Constructor<EntrateUsciteInvestimenti>? = null

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("EntrateUsciteInvestimenti").append(')')
    }

    override fun a(reader: JsonReader): EntrateUsciteInvestimenti {
        var chartData: List<Any>? = null
        var chartXLabels: List<String>? = null
        var chartLegend: List<String>? = null
        // The three fields use bits 0 to 2. If only chartLegend arrives, the mask is 0xfffffffb,
        // and chartData and chartXLabels stay null.
        var mask0 = -1
        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                0 -> {
                    chartData = listOfAnyAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    chartXLabels = listOfStringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    chartLegend = listOfStringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // A -1 match fills no field and clears no bit.
                    reader.t()
                    reader.z()
                }
            }
        }
        reader.e()
        // All three parameters erase to List, so the lookup cannot tell them apart. Position alone
        // decides which list goes to which property.
        val localConstructorRef = constructorRef
            ?: EntrateUsciteInvestimenti::class.java.getDeclaredConstructor(
            List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
            b.c).also { constructorRef = it }
        return localConstructorRef.newInstance(chartData, chartXLabels, chartLegend, mask0, null)
    }

    override fun f(writer: z, value: EntrateUsciteInvestimenti?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.h("chartData")
        listOfAnyAdapter.f(writer, value.chartData)
        writer.h("chartXLabels")
        listOfStringAdapter.f(writer, value.chartXLabels)
        writer.h("chartLegend")
        listOfStringAdapter.f(writer, value.chartLegend)
        writer.f()
    }
}
