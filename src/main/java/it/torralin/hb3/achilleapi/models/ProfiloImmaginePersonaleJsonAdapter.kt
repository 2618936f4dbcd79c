/*
 * Reads and writes ProfiloImmaginePersonale as a JSON object with two string properties. fromJson
 * clears one bit per property found and passes that mask to the class's default-filling
 * constructor, which is cached after the first reflective lookup. toJson writes both names in a
 * fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ProfiloImmaginePersonaleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfiloImmaginePersonale>() {
  private val options: JsonReader.Options = JsonReader.Options.of("immagine",
      "nomeImmagine")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "immagine")

  @Volatile
  private var constructorRef: Constructor<ProfiloImmaginePersonale>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ProfiloImmaginePersonale").append(')') }

  override fun fromJson(reader: JsonReader): ProfiloImmaginePersonale {
    reader.beginObject()
    var immagine: String? = null
    var nomeImmagine: String? = null
    // Bits 0 and 1 stand for immagine and nomeImmagine; a bit still set makes the constructor use
    // the null default. With only nomeImmagine present, the mask is 0xfffffffd, so immagine falls
    // back to null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          immagine = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          nomeImmagine = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()

    // Cached lookup of the synthetic constructor that applies defaults by bitmask
    var localConstructor: Constructor<ProfiloImmaginePersonale>? = constructorRef
    if (localConstructor == null) {
      // The parameters are the two String properties, the int mask, then the marker. Any change to
      // the data class's properties must be mirrored here and in newInstance.
      localConstructor =
          ProfiloImmaginePersonale::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    return localConstructor.newInstance(immagine, nomeImmagine, mask0,
        /* DefaultConstructorMarker */ null)
  }

  /**
   * A null value throws rather than writing JSON null; wrap with nullSafe for nullable use.
   */
  override fun toJson(writer: JsonWriter, value: ProfiloImmaginePersonale?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("immagine")
    stringAdapter.toJson(writer, value.immagine)
    writer.name("nomeImmagine")
    stringAdapter.toJson(writer, value.nomeImmagine)
    writer.endObject()
  }
}
