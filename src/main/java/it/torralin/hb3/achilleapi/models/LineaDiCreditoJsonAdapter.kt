/*
 * Maps LineaDiCredito to and from JSON with Moshi: a String? adapter handles descrizione and a
 * Double? adapter handles importo. fromJson collects both values and a presence mask before
 * invoking a cached reflective constructor, and toJson writes both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineaDiCreditoJsonAdapter(
   moshi: Moshi
) : JsonAdapter<LineaDiCredito>() {
  private val options: JsonReader.Options = JsonReader.Options.of("descrizione", "importo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "descrizione")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "importo")

  @Volatile
  private var constructorRef: Constructor<LineaDiCredito>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LineaDiCredito").append(')') }

  override fun fromJson(reader: JsonReader): LineaDiCredito {
    var descrizione: String? = null
    var importo: Double? = null
    // Bit 0 tracks descrizione and bit 1 tracks importo. With both keys present the mask ends as
    // 0xfffffffc, that is -4; with neither present it stays -1, and both parameters use their
    // defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          descrizione = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          importo = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<LineaDiCredito> = this.constructorRef ?:
        LineaDiCredito::class.java.getDeclaredConstructor(
        String::class.java,
        Double::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Cached so that later parses skip the declared-constructor lookup.
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        descrizione,
        importo,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: LineaDiCredito?) {
    // Null input is rejected here rather than written as JSON null.
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("descrizione")
    nullableStringAdapter.toJson(writer, value.descrizione)
    writer.name("importo")
    nullableDoubleAdapter.toJson(writer, value.importo)
    writer.endObject()
  }
}
