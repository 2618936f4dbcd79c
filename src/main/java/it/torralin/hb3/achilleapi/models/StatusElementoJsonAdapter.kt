/*
 * Converts StatusElemento to and from a JSON object with keys saeAlternativo, raeAlternativo and
 * indicativoMarketing. One boxed Int adapter serves both integer keys and a String adapter serves
 * the third. fromJson gathers values and a presence mask before calling the cached Kotlin defaults
 * constructor. toJson emits every key in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatusElementoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatusElemento>() {
  private val options: Options = Options.of("saeAlternativo", "raeAlternativo",
      "indicativoMarketing")

  /**
   * The type is boxed so that a JSON null reads as null. saeAlternativo and raeAlternativo share
   * this instance.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "saeAlternativo")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "indicativoMarketing")

  @Volatile
  private var constructorRef: Constructor<StatusElemento>? = null

  override fun fromJson(reader: JsonReader): StatusElemento {
    var saeAlternativo: Int? = null
    var raeAlternativo: Int? = null
    var indicativoMarketing: String? = null
    // For example, with only raeAlternativo and indicativoMarketing present the mask becomes -1
    // and 0xfffffffd and 0xfffffffb, which is 0xfffffff9 (-7). saeAlternativo then falls back to
    // its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          saeAlternativo = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          raeAlternativo = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          indicativoMarketing = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be consumed, or the next hasNext call would be
          // positioned on the unread value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<StatusElemento> = this.constructorRef ?:
        StatusElemento::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask goes in as the fourth argument and null as the marker. The constructor substitutes
    // defaults only for bits still set.
    return localConstructor.newInstance(saeAlternativo, raeAlternativo, indicativoMarketing, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: StatusElemento?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("saeAlternativo")
    nullableIntAdapter.toJson(writer, value.saeAlternativo)
    writer.name("raeAlternativo")
    nullableIntAdapter.toJson(writer, value.raeAlternativo)
    writer.name("indicativoMarketing")
    nullableStringAdapter.toJson(writer, value.indicativoMarketing)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("StatusElemento").append(')') }
}
