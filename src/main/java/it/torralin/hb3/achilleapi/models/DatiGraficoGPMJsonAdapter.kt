/*
 * Converts DatiGraficoGPM to and from a three-key JSON object through Moshi. fromJson accepts the
 * keys in any order, skips unknown ones, and records in mask0 which of the three were present. It
 * then builds the object through a cached reflective constructor that fills every missing field
 * with its null default. toJson always writes all three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class DatiGraficoGPMJsonAdapter(moshi: Moshi) : JsonAdapter<DatiGraficoGPM>() {
  /**
   * Indices 0 to 2 select the cases in fromJson and bits 0 to 2 of mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dtRilev", "valBenchmark",
      "valRendimento")

  @Suppress("UNCHECKED_CAST")
  private val dateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dtRilev")

  @Suppress("UNCHECKED_CAST")
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "valBenchmark")

  /**
   * Looked up on the first read and reused after that; concurrent first reads may each do the
   * lookup before one write sticks.
   */
  @Volatile
  private var constructorRef: Constructor<DatiGraficoGPM>? = null

  override fun fromJson(reader: JsonReader): DatiGraficoGPM {
    var surveyDate: OffsetDateTime? = null
    var benchmarkValue: Double? = null
    var yieldValue: Double? = null
    // A set bit n means key n was absent. Example: {"valRendimento":1.2} clears bit 2 only, giving
    // 0xfffffffb, so dtRilev and valBenchmark take their null defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unknown keys give -1 and are dropped together with their values.
          reader.skipValue()
        }
        0 -> {
          // surveyDate holds dtRilev, benchmarkValue holds valBenchmark and yieldValue holds
          // valRendimento, matching the constructor's parameter order.
          surveyDate = dateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          benchmarkValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          yieldValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // The synthetic constructor applies the defaults for every parameter whose bit is still set in mask0.
    val localConstructor: Constructor<DatiGraficoGPM> = this.constructorRef ?: DatiGraficoGPM::class.java.getDeclaredConstructor(
        OffsetDateTime::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
      this.constructorRef = it
    }

    // Arguments follow the lookup above; the trailing null fills the DefaultConstructorMarker
    // parameter.
    return localConstructor.newInstance(
        surveyDate,
        benchmarkValue,
        yieldValue,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: DatiGraficoGPM?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("dtRilev")
    dateTimeAdapter.toJson(writer, value.dtRilev)

    writer.name("valBenchmark")
    doubleAdapter.toJson(writer, value.valBenchmark)

    writer.name("valRendimento")
    doubleAdapter.toJson(writer, value.valRendimento)

    writer.endObject()
  }

  override fun toString(): String = buildString(
      40) {
    append("GeneratedJsonAdapter(").append("DatiGraficoGPM").append(')')
  }
}
