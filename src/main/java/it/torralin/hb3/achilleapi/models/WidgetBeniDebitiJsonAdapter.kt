/*
 * Converts between JSON objects and WidgetBeniDebiti with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options table and hands its value to a child adapter
 * fetched from Moshi at construction. It records the keys it saw in a bit mask, then builds the
 * object through a cached reflective constructor that applies defaults for missing keys. toJson
 * writes all five keys in a fixed order through the same child adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetBeniDebitiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetBeniDebiti>() {

    /**
     * The index order is the contract for the when branches in fromJson: selectName returns 0 for
     * "beni" through 4 for "stackedChart", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "beni", "debiti", "beniTypes", "debitiTypes", "stackedChart")

    /**
     * One adapter serves both beni and debiti because they share a type.
     */
    private val nullableWidgetAssetDebtAdapter: JsonAdapter<WidgetAssetDebt?> =
            moshi.adapter<WidgetAssetDebt?>(WidgetAssetDebt::class.java, emptySet(), "beni")

    /**
     * Shared by beniTypes and debitiTypes; the parameterized List type lets Moshi pick an adapter
     * that knows the element type.
     */
    private val nullableListOfWidgetAssetDebtTypeAdapter:
            JsonAdapter<List<WidgetAssetDebtType>?> =
                moshi.adapter<List<WidgetAssetDebtType>?>(Types.newParameterizedType(List::class.java,
                WidgetAssetDebtType::class.java), emptySet(), "beniTypes")

    override fun toString(): String = "GeneratedJsonAdapter(WidgetBeniDebiti)"

    private val nullableWidgetAssetDebtChartAdapter:
            JsonAdapter<WidgetAssetDebtChart?> =
                moshi.adapter<WidgetAssetDebtChart?>(WidgetAssetDebtChart::class.java, emptySet(), "stackedChart")

    @Volatile
    private var constructorRef: Constructor<WidgetBeniDebiti>? = null

    override fun fromJson(reader: JsonReader): WidgetBeniDebiti {
        reader.beginObject()
        // Each cleared bit marks a parameter read from the JSON; set bits fall back to their defaults
        var bitCtorFlags = -1
        var beni: WidgetAssetDebt? = null
        var debiti: WidgetAssetDebt? = null
        var beniTypes: List<WidgetAssetDebtType>? = null
        var debitiTypes: List<WidgetAssetDebtType>? = null
        var stackedChart: WidgetAssetDebtChart? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    beni = this.nullableWidgetAssetDebtAdapter.fromJson(reader)
                    // -2 is all ones except bit 0; debiti clears bit 1 with -3, up to stackedChart
                    // clearing bit 4 with -17. With only beni and stackedChart present: -1 and -2
                    // and -17 = -18, so debiti, beniTypes and debitiTypes keep their set bits and
                    // take defaults.
                    bitCtorFlags = bitCtorFlags and -2
                }
                1 -> {
                    debiti = this.nullableWidgetAssetDebtAdapter.fromJson(reader)
                    bitCtorFlags = bitCtorFlags and -3
                }
                2 -> {
                    beniTypes = this.nullableListOfWidgetAssetDebtTypeAdapter.fromJson(reader)
                    bitCtorFlags = bitCtorFlags and -5
                }
                3 -> {
                    debitiTypes = this.nullableListOfWidgetAssetDebtTypeAdapter.fromJson(reader)
                    bitCtorFlags = bitCtorFlags and -9
                }
                4 -> {
                    stackedChart = this.nullableWidgetAssetDebtChartAdapter.fromJson(reader)
                    bitCtorFlags = bitCtorFlags and -17
                }
            }
        }

        reader.endObject()
        // Selects the constructor taking the five property types plus an int mask and a marker
        // parameter; it is looked up only while constructorRef is null.
        val localConstructor: Constructor<WidgetBeniDebiti> = this.constructorRef
            ?: WidgetBeniDebiti::class.java.getDeclaredConstructor(WidgetAssetDebt::class.java,
                WidgetAssetDebt::class.java, List::class.java, List::class.java,
                WidgetAssetDebtChart::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow that parameter order; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            beni,
            debiti,
            beniTypes,
            debitiTypes,
            stackedChart,
            bitCtorFlags,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetBeniDebiti?) {
        // A null top-level value is rejected; nullable writes need the adapter wrapped with
        // nullSafe.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("beni")
        this.nullableWidgetAssetDebtAdapter.toJson(writer, value.beni)
        writer.name("debiti")
        this.nullableWidgetAssetDebtAdapter.toJson(writer, value.debiti)
        writer.name("beniTypes")
        this.nullableListOfWidgetAssetDebtTypeAdapter.toJson(writer, value.beniTypes)
        writer.name("debitiTypes")
        this.nullableListOfWidgetAssetDebtTypeAdapter.toJson(writer, value.debitiTypes)
        writer.name("stackedChart")
        this.nullableWidgetAssetDebtChartAdapter.toJson(writer, value.stackedChart)
        writer.endObject()
    }
}
