/*
 * Reads and writes RangeTassi as a JSON object with the numeric keys tasso1 through tasso6, all
 * handled by one nullable Double adapter. fromJson keeps each value it finds and tracks which keys
 * appeared in a bit mask. Both go to a constructor looked up once by reflection, so keys missing
 * from the input get the class's declared defaults. toJson writes all six keys in fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class RangeTassiJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RangeTassi>() {
  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("RangeTassi").append(')')
  }

  /**
   * selectName returns the position of the matched name in this list, so the when branches below
   * must follow this order, while key order in the JSON does not matter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tasso1", "tasso2", "tasso3",
      "tasso4", "tasso5", "tasso6")

  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "tasso1")

  @Volatile
  private var constructorRef: Constructor<RangeTassi>? = null

  public override fun fromJson(reader: JsonReader): RangeTassi {
    // Bit n stands for tasso(n+1), and a set bit tells the constructor to use that parameter's
    // default.
    var mask0 = -1
    var tasso1: Double? = null
    var tasso2: Double? = null
    var tasso3: Double? = null
    var tasso4: Double? = null
    var tasso5: Double? = null
    var tasso6: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          tasso1 = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tasso2 = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tasso3 = doubleAdapter.fromJson(reader)
          // Worked case: input holding only tasso1 and tasso3 clears bits 0 and 2, giving
          // 0xfffffffa (-6), so tasso2, tasso4, tasso5 and tasso6 keep their defaults. A repeated
          // key overwrites the earlier value and clears the same bit again.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          tasso4 = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          tasso5 = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          tasso6 = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        RangeTassi::class.java.getDeclaredConstructor(Double::class.javaObjectType,
            Double::class.javaObjectType, Double::class.javaObjectType,
            Double::class.javaObjectType, Double::class.javaObjectType,
            Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(
        tasso1, // arg0
        tasso2, // arg1
        tasso3, // arg2
        tasso4, // arg3
        tasso5, // arg4
        tasso6, // arg5
        mask0, // mask
        null // DefaultConstructorMarker
    )
  }

  public override fun toJson(writer: JsonWriter, value: RangeTassi?) {
    // A null value is refused here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("tasso1")
    doubleAdapter.toJson(writer, value.tasso1)
    writer.name("tasso2")
    doubleAdapter.toJson(writer, value.tasso2)
    writer.name("tasso3")
    doubleAdapter.toJson(writer, value.tasso3)
    writer.name("tasso4")
    doubleAdapter.toJson(writer, value.tasso4)
    writer.name("tasso5")
    doubleAdapter.toJson(writer, value.tasso5)
    writer.name("tasso6")
    doubleAdapter.toJson(writer, value.tasso6)
    writer.endObject()
  }
}
