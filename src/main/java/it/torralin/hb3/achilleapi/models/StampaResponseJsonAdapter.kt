/*
 * Reads and writes StampaResponse as a JSON object whose pdf key holds an array of byte values. A
 * List<Byte> adapter obtained from Moshi handles the array. Reading records in a one-bit mask
 * whether pdf appeared, then calls the cached synthetic defaults constructor. Writing always emits
 * the pdf key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StampaResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StampaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pdf")

  /**
   * The element type is the boxed Byte class because a List cannot hold primitives. Each array
   * element is read through the Byte adapter that Moshi supplies.
   */
  private val listByteAdapter: JsonAdapter<List<Byte>?> =
      moshi.adapter<List<Byte>?>(Types.newParameterizedType(List::class.java, Byte::class.javaObjectType),
      emptySet(), "pdf")

  @Volatile
  private var constructorRef: Constructor<StampaResponse>? = null

  public override fun fromJson(reader: JsonReader): StampaResponse {
    var pdf: List<Byte>? = null
    // Bit 0 cleared means pdf was present. For example, an empty object leaves -1, and pdf takes
    // its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          pdf = this.listByteAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The erased raw List class is used because reflection sees the constructor parameter without
    // its element type.
    val localConstructor = constructorRef ?:
        StampaResponse::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        pdf,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: StampaResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("pdf")
    this.listByteAdapter.toJson(writer, value.pdf)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("StampaResponse").append(')') }
}
