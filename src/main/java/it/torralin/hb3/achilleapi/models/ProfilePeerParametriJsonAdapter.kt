/*
 * Reads and writes ProfilePeerParametri as a JSON object through Moshi, using a nullable Int
 * adapter and a nullable String adapter. fromJson tracks the keys present in a bit mask and builds
 * the object through the cached defaults constructor. toJson emits percentuale and then
 * immaginePersonale.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProfilePeerParametriJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfilePeerParametri>() {
  private val options: JsonReader.Options = JsonReader.Options.of("percentuale",
      "immaginePersonale")

  /**
   * Uses the boxed Integer type so a JSON null can come through as null instead of failing as a
   * primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "percentuale")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "immaginePersonale")

  @Volatile
  private var constructorRef: Constructor<ProfilePeerParametri>? = null

  override fun fromJson(reader: JsonReader): ProfilePeerParametri {
    var percentuale: Int? = null
    var immaginePersonale: String? = null
    // Bit 0 stands for percentuale and bit 1 for immaginePersonale; JSON with just percentuale
    // leaves 0xfffffffe, so immaginePersonale gets its default null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          percentuale = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          immaginePersonale = nullableStringAdapter.fromJson(reader)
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
    // The first parameter types must match the data class's properties in order, with boxed
    // Integer for the Int?, or the reflective lookup throws NoSuchMethodException.
    val localConstructor: Constructor<ProfilePeerParametri> = this.constructorRef ?:
        ProfilePeerParametri::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
      percentuale,
      immaginePersonale,
      mask0,
      null
    )
  }

  /**
   * A null value throws here; wrapping the adapter with nullSafe makes it write JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: ProfilePeerParametri?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("percentuale")
    nullableIntAdapter.toJson(writer, value_.percentuale)
    writer.name("immaginePersonale")
    nullableStringAdapter.toJson(writer, value_.immaginePersonale)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ProfilePeerParametri").append(')') }
}
