/*
 * Converts DatiGrafico to and from a JSON object with the keys data and importo through Moshi.
 * Reading skips unknown keys and tracks in mask0 which of the two keys appeared. It then builds
 * the object through a constructor that is looked up once by reflection and cached, so absent keys
 * take their null defaults. Writing always emits both keys.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class DatiGraficoJsonAdapter(moshi: Moshi) : JsonAdapter<DatiGrafico>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "importo")

  @Suppress("UNCHECKED_CAST")
  private val dateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "data")

  @Suppress("UNCHECKED_CAST")
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "importo")

  @Volatile
  private var constructorRef: Constructor<DatiGrafico>? = null

  override fun fromJson(reader: JsonReader): DatiGrafico {
    var timestamp: OffsetDateTime? = null
    var amount: Double? = null
    // Example: {"importo":5.0} clears bit 1 only, leaving 0xfffffffd, so data falls back to its
    // default of null while amount is 5.0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys give -1 and are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          timestamp = dateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          amount = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // The synthetic constructor applies the defaults for every parameter whose bit is still set in mask0.
    val localConstructor: Constructor<DatiGrafico> = this.constructorRef ?: DatiGrafico::class.java.getDeclaredConstructor(
        OffsetDateTime::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also {
      this.constructorRef = it
    }

    // timestamp and amount map to data and importo; mask0 and the null marker close the argument
    // list, as the lookup above requires.
    return localConstructor.newInstance(
        timestamp,
        amount,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: DatiGrafico?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    dateTimeAdapter.toJson(writer, value.data)

    writer.name("importo")
    doubleAdapter.toJson(writer, value.importo)

    writer.endObject()
  }

  /**
   * 37 is only the builder's initial capacity; the text produced,
   * GeneratedJsonAdapter(DatiGrafico), is 33 characters long.
   */
  override fun toString(): String = buildString(
      37) {
    append("GeneratedJsonAdapter(").append("DatiGrafico").append(')')
  }
}
