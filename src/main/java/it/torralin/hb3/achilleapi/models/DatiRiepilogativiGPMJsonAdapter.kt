/*
 * Converts DatiRiepilogativiGPM to and from JSON with Moshi. fromJson matches each key by index
 * against a fixed options table and hands its value to a per-type delegate adapter. It records
 * each key found by clearing one bit of an int mask, then passes the values and the mask to a
 * reflected constructor that is looked up once and cached. toJson writes every property under its
 * JSON key in declaration order. The options order, branch indices, mask bits and constructor
 * parameter order must all stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * The Moshi instance is used only to obtain the delegate adapters below, so OffsetDateTime and
 * DatiGraficoGPM values are encoded however that instance is set up for them.
 */
class DatiRiepilogativiGPMJsonAdapter(moshi: Moshi) : JsonAdapter<DatiRiepilogativiGPM>() {
    /**
     * A key's position in this list is the index selectName returns, so entry 0 feeds branch 0 and
     * mask bit 0. Reordering keys without reordering the branches would route values into the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("benchmark",
            "descBench",
            "catGestione",
            "descCat",
            "confLiquidi",
            "confTitoli",
            "dtInizGest",
            "dtRilevazione",
            "giorniImpiego",
            "plusminus",
            "prelLiquidi",
            "prelTitoli",
            "rendimento",
            "saldoContabile",
            "valutazioneIniz",
            "valutazMandato",
            "datiGraficos")

    /**
     * One String adapter serves all four text keys: benchmark, descBench, catGestione and descCat.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "benchmark")

    /**
     * Boxed java.lang.Double matches the nullable Double? properties, and this one instance is
     * shared by all nine decimal fields.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(java.lang.Double::class.java, emptySet(), "confLiquidi")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "dtInizGest")

    private val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Integer::class.java, emptySet(), "giorniImpiego")

    /**
     * The parameterized List type lets Moshi resolve an element adapter for DatiGraficoGPM instead
     * of treating the value as a raw List.
     */
    private val listAdapter: JsonAdapter<List<DatiGraficoGPM>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DatiGraficoGPM::class.java),
                    emptySet(), "datiGraficos")

    @Volatile
    private var constructorRef: Constructor<DatiRiepilogativiGPM>? = null

    /**
     * Reads one JSON object. Keys may arrive in any order, and a key that appears twice keeps its
     * last value. Keys that are absent leave their property at the null default, and errors from
     * the reader or the delegates propagate unchanged.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DatiRiepilogativiGPM {
        var result: DatiRiepilogativiGPM
        // All 32 bits start set, which tells the constructor to use every default. Each recognized
        // key clears its own bit: an object holding only benchmark and rendimento clears bits 0
        // and 12, so the other fifteen properties take their defaults.
        var mask: Int = -1
        var benchmark: String? = null
        var benchmarkDesc: String? = null
        var managementCategory: String? = null
        var managementCategoryDesc: String? = null
        var liquidityConf: Double? = null
        var securitiesConf: Double? = null
        var managementStartDate: OffsetDateTime? = null
        var surveyDate: OffsetDateTime? = null
        var investedDays: Int? = null
        var plusMinus: Double? = null
        var liquidityWithdrawals: Double? = null
        var securitiesWithdrawals: Double? = null
        var returnRate: Double? = null
        var bookBalance: Double? = null
        var initialValuation: Double? = null
        var mandateValuation: Double? = null
        var chartData: List<DatiGraficoGPM>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options. Both the name and its whole
                    // value, including any nested content, must be consumed so the reader lands on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    benchmark = stringAdapter.fromJson(reader)
                    // 4294967294 is 0xFFFFFFFE, which toInt turns into -2, so this AND clears only
                    // bit 0. Each later branch clears the bit of its own index; branch 9, for
                    // example, uses 4294966783 to clear the 512 bit.
                    mask = mask and 4294967294L.toInt()
                }

                1 -> {
                    benchmarkDesc = stringAdapter.fromJson(reader)
                    mask = mask and 4294967293L.toInt()
                }

                2 -> {
                    managementCategory = stringAdapter.fromJson(reader)
                    mask = mask and 4294967291L.toInt()
                }

                3 -> {
                    managementCategoryDesc = stringAdapter.fromJson(reader)
                    mask = mask and 4294967287L.toInt()
                }

                4 -> {
                    liquidityConf = doubleAdapter.fromJson(reader)
                    mask = mask and 4294967279L.toInt()
                }

                5 -> {
                    securitiesConf = doubleAdapter.fromJson(reader)
                    mask = mask and 4294967263L.toInt()
                }

                6 -> {
                    managementStartDate = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 4294967231L.toInt()
                }

                7 -> {
                    surveyDate = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 4294967167L.toInt()
                }

                8 -> {
                    investedDays = integerAdapter.fromJson(reader)
                    mask = mask and 4294967039L.toInt()
                }

                9 -> {
                    plusMinus = doubleAdapter.fromJson(reader)
                    mask = mask and 4294966783L.toInt()
                }

                10 -> {
                    liquidityWithdrawals = doubleAdapter.fromJson(reader)
                    mask = mask and 4294966271L.toInt()
                }

                11 -> {
                    securitiesWithdrawals = doubleAdapter.fromJson(reader)
                    mask = mask and 4294965247L.toInt()
                }

                12 -> {
                    returnRate = doubleAdapter.fromJson(reader)
                    mask = mask and 4294963199L.toInt()
                }

                13 -> {
                    bookBalance = doubleAdapter.fromJson(reader)
                    mask = mask and 4294959103L.toInt()
                }

                14 -> {
                    initialValuation = doubleAdapter.fromJson(reader)
                    mask = mask and 4294950911L.toInt()
                }

                15 -> {
                    mandateValuation = doubleAdapter.fromJson(reader)
                    mask = mask and 4294934527L.toInt()
                }

                16 -> {
                    chartData = listAdapter.fromJson(reader)
                    // Bit 16 is the highest bit used, because the class has seventeen properties.
                    // The mask stays within one Int only while there are at most 32 properties.
                    mask = mask and 4294901759L.toInt()
                }
            }
        }
        reader.endObject()

        // Reading the volatile field once into a local means the null check and the call below see
        // the same reference.
        var localConstructor: Constructor<DatiRiepilogativiGPM>? = this.constructorRef
        if (localConstructor == null) {
            // The parameter list must mirror the data class's properties in order and boxed type,
            // followed by the Int mask and the marker class. That is the shape of Kotlin's
            // synthetic constructor that fills in defaults, and any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            localConstructor = DatiRiepilogativiGPM::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Double::class.java,
                    java.lang.Double::class.java,
                    OffsetDateTime::class.java,
                    OffsetDateTime::class.java,
                    Integer::class.java,
                    java.lang.Double::class.java,
                    java.lang.Double::class.java,
                    java.lang.Double::class.java,
                    java.lang.Double::class.java,
                    java.lang.Double::class.java,
                    java.lang.Double::class.java,
                    java.lang.Double::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Parameters whose mask bit is still set get their default, and the rest get the passed
        // value. The trailing null fills the marker slot. Because every default here is null, an
        // absent key and an explicit JSON null produce the same result.
        val localResult = localConstructor!!.newInstance(benchmark,
                benchmarkDesc,
                managementCategory,
                managementCategoryDesc,
                liquidityConf,
                securitiesConf,
                managementStartDate,
                surveyDate,
                investedDays,
                plusMinus,
                liquidityWithdrawals,
                securitiesWithdrawals,
                returnRate,
                bookBalance,
                initialValuation,
                mandateValuation,
                chartData,
                mask,
                null)
        result = localResult
        return result
    }

    /**
     * Writes all seventeen properties as one JSON object, in the same key order as options.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: DatiRiepilogativiGPM?) {
        // Only a non-null root object is accepted; wrapping this adapter with nullSafe() handles
        // null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("benchmark")
        stringAdapter.toJson(writer, value.benchmark)
        writer.name("descBench")
        stringAdapter.toJson(writer, value.benchmarkDesc)
        writer.name("catGestione")
        stringAdapter.toJson(writer, value.managementCategory)
        writer.name("descCat")
        stringAdapter.toJson(writer, value.managementCategoryDesc)
        writer.name("confLiquidi")
        doubleAdapter.toJson(writer, value.liquidityConf)
        writer.name("confTitoli")
        doubleAdapter.toJson(writer, value.securitiesConf)
        writer.name("dtInizGest")
        offsetDateTimeAdapter.toJson(writer, value.managementStartDate)
        writer.name("dtRilevazione")
        offsetDateTimeAdapter.toJson(writer, value.surveyDate)
        writer.name("giorniImpiego")
        integerAdapter.toJson(writer, value.investedDays)
        writer.name("plusminus")
        doubleAdapter.toJson(writer, value.plusMinus)
        writer.name("prelLiquidi")
        doubleAdapter.toJson(writer, value.liquidityWithdrawals)
        writer.name("prelTitoli")
        doubleAdapter.toJson(writer, value.securitiesWithdrawals)
        writer.name("rendimento")
        doubleAdapter.toJson(writer, value.returnRate)
        writer.name("saldoContabile")
        doubleAdapter.toJson(writer, value.bookBalance)
        writer.name("valutazioneIniz")
        doubleAdapter.toJson(writer, value.initialValuation)
        writer.name("valutazMandato")
        doubleAdapter.toJson(writer, value.mandateValuation)
        writer.name("datiGraficos")
        listAdapter.toJson(writer, value.chartData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DatiRiepilogativiGPM)"
}
