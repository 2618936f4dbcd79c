/*
 * Reads and writes RiepilogoSaldi as a JSON object with three nullable numbers, all handled by one
 * shared Double adapter. fromJson tracks supplied properties in a bitmask and builds the instance
 * through the cached synthetic defaults constructor. toJson writes the three names in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RiepilogoSaldiJsonAdapter(moshi: Moshi) : JsonAdapter<RiepilogoSaldi>() {
  /**
   * Index order here matches the when branches and mask bits 0 to 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "saldiItalia", "saldiEsteri",
      "saldiTitoli",
  )

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "saldiItalia")

  override fun toString(): String = "GeneratedJsonAdapter(RiepilogoSaldi)"

  override fun fromJson(reader: JsonReader): RiepilogoSaldi {
    var saldiItalia: Double? = null
    var saldiEsteri: Double? = null
    var saldiTitoli: Double? = null
    // Example: {"saldiTitoli": 5.0} clears only bit 2, giving 0xfffffffb, so saldiItalia and
    // saldiEsteri take their null defaults.
    var mask = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          saldiItalia = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }

        1 -> {
          saldiEsteri = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }

        2 -> {
          saldiTitoli = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }

        else -> continue
      }
    }
    reader.endObject()
    // Three Double parameters come first, then the mask and the marker type. localConstructor is
    // either the cached constructor or the one just stored in the cache.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: RiepilogoSaldi::class.java
        .getDeclaredConstructor(Double::class.javaObjectType,
          Double::class.javaObjectType, Double::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply { this@RiepilogoSaldiJsonAdapter.constructorRef = this }

    return localConstructor.newInstance( saldiItalia, saldiEsteri, saldiTitoli,  mask, null)
  }
  @Volatile
  private var constructorRef: Constructor<RiepilogoSaldi>? = null

  override fun toJson(writer: JsonWriter, value: RiepilogoSaldi?): Unit {
    // A null input throws instead of producing a JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("saldiItalia")
    nullableDoubleAdapter.toJson(writer, value.saldiItalia)
    writer.name("saldiEsteri")
    nullableDoubleAdapter.toJson(writer, value.saldiEsteri)
    writer.name("saldiTitoli")
    nullableDoubleAdapter.toJson(writer, value.saldiTitoli)
    writer.endObject()
  }
}
