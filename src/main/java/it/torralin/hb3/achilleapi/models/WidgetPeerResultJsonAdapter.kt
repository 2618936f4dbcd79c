/*
 * Converts between JSON objects and WidgetPeerResult values with Moshi. fromJson reads each known
 * name through the options table into a local, clears that name's bit in a mask, and skips unknown
 * names. It then builds the result through the Kotlin default-arguments constructor, found once by
 * reflection and cached. toJson writes the same nine names back in the same order. Only three
 * delegate adapters are held, one per value type, and they are reused across all fields of that
 * type.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class WidgetPeerResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetPeerResult>() {

  /**
   * Looked up lazily on the first decode and then reused. It is volatile so a constructor stored
   * by one thread is visible to the others.
   */
  @Volatile
  private var cachedConstructor: Constructor<WidgetPeerResult>? = null

  /**
   * A name's index here is the value selectName returns, the bit cleared in mask0 and the
   * constructor parameter it fills. Reordering this list without changing the branches and the
   * constructor lookup would misplace values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "p1Average",
      "p1AveragePercentage", "p2Average", "p2AveragePercentage", "userAverage",
      "userAveragePercentage", "communityAverage", "communityAveragePercentage")

  private val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * Serves p1Average, p2Average, userAverage and communityAverage, since all four are Double
   * values.
   */
  private val p1AverageAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "p1Average")

  /**
   * Serves all four percentage fields, since each is an Int.
   */
  private val p1AveragePercentageAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "p1AveragePercentage")

  /**
   * Because every default in WidgetPeerResult is null, a missing name gives the same result as one
   * whose decoded value is null.
   */
  override fun fromJson(reader: JsonReader): WidgetPeerResult {
    var currency: String? = null
    var p1Average: Double? = null
    var p1AveragePercentage: Int? = null
    var p2Average: Double? = null
    var p2AveragePercentage: Int? = null
    var userAverage: Double? = null
    var userAveragePercentage: Int? = null
    var communityAverage: Double? = null
    var communityAveragePercentage: Int? = null
    // Starts with all bits set, so every parameter defaults until its name is read. For an object
    // holding only userAverage and userAveragePercentage, bits 5 and 6 are cleared and mask0 ends
    // as 0xffffff9f.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currency = currencyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          p1Average = p1AverageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          p1AveragePercentage = p1AveragePercentageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          p2Average = p1AverageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          p2AveragePercentage = p1AveragePercentageAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          userAverage = p1AverageAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          userAveragePercentage = p1AveragePercentageAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          communityAverage = p1AverageAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          communityAveragePercentage = p1AveragePercentageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader positioned at the next name, so extra fields sent
          // by the server do not stop decoding.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.cachedConstructor ?:
        WidgetPeerResult::class.java.getDeclaredConstructor(String::class.java,
        Double::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType,
        Int::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType,
        Double::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also { this.cachedConstructor = it }
    // Arguments follow the options order, then mask0 and a null marker that fills the
    // constructor's final marker parameter.
    return localConstructor.newInstance(
        currency,
        p1Average,
        p1AveragePercentage,
        p2Average,
        p2AveragePercentage,
        userAverage,
        userAveragePercentage,
        communityAverage,
        communityAveragePercentage,
        mask0,
        null
    )
  }

  /**
   * Fails on a null value rather than writing a JSON null. Callers that need nullable values must
   * wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: WidgetPeerResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    currencyAdapter.toJson(writer, value.currency)
    writer.name("p1Average")
    p1AverageAdapter.toJson(writer, value.p1Average)
    writer.name("p1AveragePercentage")
    p1AveragePercentageAdapter.toJson(writer, value.p1AveragePercentage)
    writer.name("p2Average")
    p1AverageAdapter.toJson(writer, value.p2Average)
    writer.name("p2AveragePercentage")
    p1AveragePercentageAdapter.toJson(writer, value.p2AveragePercentage)
    writer.name("userAverage")
    p1AverageAdapter.toJson(writer, value.userAverage)
    writer.name("userAveragePercentage")
    p1AveragePercentageAdapter.toJson(writer, value.userAveragePercentage)
    writer.name("communityAverage")
    p1AverageAdapter.toJson(writer, value.communityAverage)
    writer.name("communityAveragePercentage")
    p1AveragePercentageAdapter.toJson(writer, value.communityAveragePercentage)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WidgetPeerResult").append(')') }
}
