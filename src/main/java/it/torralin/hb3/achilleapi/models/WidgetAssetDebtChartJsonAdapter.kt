/*
 * Reads and writes WidgetAssetDebtChart JSON for Moshi. fromJson walks the object's keys, fills
 * locals through two delegate adapters and records in a bitmask which keys appeared. It then
 * builds the result through the class's synthetic default-argument constructor, which it finds by
 * reflection once and caches. toJson writes both properties in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetAssetDebtChartJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetAssetDebtChart>() {
  /**
   * Volatile so that a constructor cached by one thread is seen by others; if two threads race,
   * both look it up and the reflection is merely repeated.
   */
  @Volatile
  private var constructorRef: Constructor<WidgetAssetDebtChart>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("chartData", "chartXLabels")

  /**
   * The inner elements are typed Any, so Moshi's generic adapter picks their types, and JSON
   * numbers come back as Double.
   */
  private val chartDataAdapter: JsonAdapter<List<List<Any>>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java,
        Types.newParameterizedType(List::class.java, Any::class.java)), emptySet(), "chartData")

  private val chartXLabelsAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "chartXLabels")

  override fun toString(): String = "GeneratedJsonAdapter(WidgetAssetDebtChart)"

  override fun fromJson(reader: JsonReader): WidgetAssetDebtChart {
    // With all bits set, every parameter takes its default, and each key that is read clears its
    // bit. For {"chartXLabels":["a"]} the mask ends at -3, so only chartData falls back to its
    // default.
    var mask0 = -1
    var chartData: List<List<Any>>? = null
    var chartXLabels: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          chartData = chartDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          chartXLabels = chartXLabelsAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef
    return if (localConstructor == null) {
      val constructorResult = WidgetAssetDebtChart::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructorResult
      constructorResult.newInstance(chartData, chartXLabels, mask0, null)
    } else {
      localConstructor.newInstance(chartData, chartXLabels, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: WidgetAssetDebtChart?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chartData")
    chartDataAdapter.toJson(writer, value.chartData)
    writer.name("chartXLabels")
    chartXLabelsAdapter.toJson(writer, value.chartXLabels)
    writer.endObject()
  }
}
