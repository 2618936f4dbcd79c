/*
 * Reads and writes StampaResponseBase64 as a JSON object with the single key pdf. Reading keeps
 * the pdf string if present, skips other keys, and builds the instance through the cached
 * synthetic defaults constructor. The mask tells that constructor whether pdf was supplied.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StampaResponseBase64JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StampaResponseBase64>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pdf")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "pdf")

  @Volatile
  private var constructorRef: Constructor<StampaResponseBase64>? = null

  public override fun fromJson(reader: JsonReader): StampaResponseBase64 {
    var pdf: String? = null
    // Only bit 0 is used. It stays set when pdf is missing, so the constructor applies the
    // default; a present key, even with a JSON null, clears it to 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          pdf = this.stringAdapter.fromJson(reader)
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

    // The parameter types must match the synthetic constructor exactly: String, then the int mask,
    // then the marker. Otherwise getDeclaredConstructor throws.
    val localConstructor = constructorRef ?:
        StampaResponseBase64::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        pdf,
        mask0,
        null
    )
  }

  /**
   * Always writes the pdf key. A null pdf is written through the string adapter, subject to the
   * writer's null handling.
   */
  public override fun toJson(writer: JsonWriter, value: StampaResponseBase64?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("pdf")
    this.stringAdapter.toJson(writer, value.pdf)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("StampaResponseBase64").append(')') }
}
