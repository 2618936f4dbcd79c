/*
 * Converts ConfrontoTransazioni to and from a JSON object with seven keys. fromJson matches each
 * key against a precomputed Options list and reads its value with one of four shared sub-adapters.
 * For every key found it clears one bit in a mask, then passes the values and the mask to the
 * class's synthetic defaults constructor, so missing keys take their Kotlin defaults. That
 * constructor is looked up by reflection on the first read and cached for later calls, while
 * toJson writes all seven keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ConfrontoTransazioniJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfrontoTransazioni>() {
  /**
   * The order of these names fixes the indexes that selectName returns below: chartData is 0 and
   * cat is 6, and each index owns the mask bit of the same number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chartData", "chartXLabels",
      "chartLegend", "totP1", "totP2", "type", "cat")

  private val chartDataAdapter: JsonAdapter<List<Any>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "chartData")

  /**
   * Shared by chartXLabels and chartLegend because both have the same type, just as totP1Adapter
   * also serves totP2 and typeAdapter also serves cat.
   */
  private val chartXLabelsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "chartXLabels")

  private val totP1Adapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "totP1")

  private val typeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "type")

  @Volatile
  private var constructorRef: Constructor<ConfrontoTransazioni>? = null

  override fun fromJson(reader: JsonReader): ConfrontoTransazioni {
    var result: ConfrontoTransazioni
    reader.beginObject()
    // All 32 bits start set, which means "use the default" for every parameter, and each key read
    // clears its own bit. Reading only totP1 (bit 3) and cat (bit 6) leaves 0xffffffb7, so the
    // other five parameters get their defaults. A key whose value is JSON null still clears its
    // bit, so that parameter receives null instead of its default, and a repeated key overwrites
    // the earlier value.
    var mask0 = -1
    var chartData: List<Any>? = null
    var chartXLabels: List<String>? = null
    var chartLegend: List<String>? = null
    var totP1: String? = null
    var totP2: String? = null
    var type: Int? = null
    var cat: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // chartData
          chartData = chartDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // chartXLabels
          chartXLabels = chartXLabelsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // chartLegend
          chartLegend = chartXLabelsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // totP1
          totP1 = totP1Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // totP2
          totP2 = totP1Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // type
          type = typeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // cat
          cat = typeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ConfrontoTransazioni> = constructorRef ?:
        ConfrontoTransazioni::class.java.getDeclaredConstructor(List::class.java,
        List::class.java, List::class.java, String::class.java, String::class.java,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.java,
        DefaultConstructorMarker::class.java).also { constructorRef = it }
    result = localConstructor.newInstance(
        chartData,
        chartXLabels,
        chartLegend,
        totP1,
        totP2,
        type,
        cat,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: ConfrontoTransazioni?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chartData")
    chartDataAdapter.toJson(writer, value.chartData)
    writer.name("chartXLabels")
    chartXLabelsAdapter.toJson(writer, value.chartXLabels)
    writer.name("chartLegend")
    chartXLabelsAdapter.toJson(writer, value.chartLegend)
    writer.name("totP1")
    totP1Adapter.toJson(writer, value.totP1)
    writer.name("totP2")
    totP1Adapter.toJson(writer, value.totP2)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("cat")
    typeAdapter.toJson(writer, value.cat)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ConfrontoTransazioni").append(')') }
}
