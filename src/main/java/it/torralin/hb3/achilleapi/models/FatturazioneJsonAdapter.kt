/*
 * Converts Fatturazione to and from a JSON object with the keys indicativo and periodicita, both
 * handled by one shared String adapter. Reading follows the same scheme as the Fattura adapter:
 * each key found clears its bit in mask0, and Fatturazione's defaulting constructor, looked up by
 * reflection once and cached, gives every absent key its default of null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class FatturazioneJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Fatturazione>() {
  private val options: JsonReader.Options = JsonReader.Options.of("indicativo",
      "periodicita")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "indicativo")

  @Volatile
  private var cachedConstructor: Constructor<Fatturazione>? = null

  override fun fromJson(reader: JsonReader): Fatturazione {
    var indicativo: String? = null
    var periodicita: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 or 1 for the two known keys and -1 for any other key, which is
      // skipped together with its value.
      when (reader.selectName(options)) {
        0 -> {
          indicativo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          periodicita = stringAdapter.fromJson(reader)
          // Example: an object holding only periodicita turns mask0 from -1 into 0xfffffffd; bit 0
          // stays set, so indicativo takes its default of null.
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
    // Reflective access
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Fatturazione> = this.cachedConstructor ?:
        Fatturazione::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.cachedConstructor = it }
    // Arguments are the two strings, mask0 as a primitive int, and null in the
    // DefaultConstructorMarker slot.
    val result: Fatturazione = localConstructor.newInstance(
        indicativo,
        periodicita,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: Fatturazione?) {
    // Throws on a null Fatturazione; wrapping the adapter with nullSafe() writes JSON null
    // instead.
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("indicativo")
    stringAdapter.toJson(writer, value.indicativo)
    writer.name("periodicita")
    stringAdapter.toJson(writer, value.periodicita)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Fatturazione").append(')')
    }
}
