/*
 * Converts CambioDivisa to and from JSON objects with Moshi. fromJson reads the "codice" and
 * "cambio" keys in any order and marks each key it meets in a bit mask. It then builds the object
 * through the Kotlin defaults constructor, which it finds by reflection on first use and caches in
 * constructorRef. toJson writes both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CambioDivisaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CambioDivisa>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "codice",
      "cambio"
  )

  @Volatile
  private var constructorRef: Constructor<CambioDivisa>? = null

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "codice")
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "cambio")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CambioDivisa").append(')') }

  override fun fromJson(reader: JsonReader): CambioDivisa {
    var codice: kotlin.String? = null
    var cambio: kotlin.Double? = null
    // Every bit starts set, meaning "use the default". Bit 0 is codice and bit 1 is cambio. With
    // only "cambio" in the input the mask ends at 0xfffffffd, so codice falls back to its default,
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          codice = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cambio = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CambioDivisa> = this.constructorRef ?:
        CambioDivisa::class.java.getDeclaredConstructor(kotlin.String::class.java,
        kotlin.Double::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The final null fills the constructor's marker parameter.
    return localConstructor.newInstance(
        codice,
        cambio,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CambioDivisa?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("codice")
    stringAdapter.toJson(writer, value.codice)
    writer.name("cambio")
    doubleAdapter.toJson(writer, value.cambio)
    writer.endObject()
  }
}
