/*
 * Moshi adapter mapping EntrateUsciteInvestimenti to a JSON object with three list keys. One
 * adapter built for List<Any> handles chartData, and one List<String> adapter is reused for both
 * label lists. fromJson fills locals, clears a mask bit for each key found and skips unknown keys.
 * It then constructs the value through a cached reflective defaults constructor. toJson writes all
 * three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class EntrateUsciteInvestimentiJsonAdapter(moshi: Moshi) : JsonAdapter<EntrateUsciteInvestimenti>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chartData",
        "chartXLabels", "chartLegend")

    /**
     * Because the element type is Any, Moshi's standard object adapter yields numbers as Double,
     * objects as maps and arrays as lists.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
        Any::class.java), emptySet(), "chartData")

    /**
     * Shared by chartXLabels and chartLegend.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "chartXLabels")

    @Volatile
    private var constructorRef: Constructor<EntrateUsciteInvestimenti>? = null

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("EntrateUsciteInvestimenti").append(')')
    }

    override fun fromJson(reader: JsonReader): EntrateUsciteInvestimenti {
        var chartData: List<Any>? = null
        var chartXLabels: List<String>? = null
        var chartLegend: List<String>? = null
        // Bits 0 to 2 map to the three keys in option order. JSON holding only chartLegend gives
        // 0xfffffffb, so the other two lists get their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chartData = listOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    chartXLabels = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    chartLegend = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Type erasure makes all three list parameters List::class.java, so element types play no
        // part in the lookup.
        val localConstructorRef = constructorRef
            ?: EntrateUsciteInvestimenti::class.java.getDeclaredConstructor(
            List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructorRef.newInstance(chartData, chartXLabels, chartLegend, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: EntrateUsciteInvestimenti?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("chartData")
        // A null list is passed to the adapter as it is rather than skipped.
        listOfAnyAdapter.toJson(writer, value.chartData)
        writer.name("chartXLabels")
        listOfStringAdapter.toJson(writer, value.chartXLabels)
        writer.name("chartLegend")
        listOfStringAdapter.toJson(writer, value.chartLegend)
        writer.endObject()
    }
}
