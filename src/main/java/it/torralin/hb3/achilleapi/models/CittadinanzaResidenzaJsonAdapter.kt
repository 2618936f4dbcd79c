/*
 * Reads and writes CittadinanzaResidenza as a JSON object with Moshi, where all four properties
 * are optional. fromJson decodes each recognised key and clears that property's bit in a mask. It
 * then calls the cached default-arguments constructor, which fills in the defaults for every bit
 * still set. toJson writes the four properties in declaration order, reusing the two shared
 * adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * [JsonAdapter] generato per [CittadinanzaResidenza].
 */
class CittadinanzaResidenzaJsonAdapter(moshi: Moshi) : JsonAdapter<CittadinanzaResidenza>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("tipoCittadinanza", "codiceCittadinanza", "codiceResidenza", "descrizioneCittadinanza")

  /**
   * One adapter serves both string properties and integerAdapter serves both integer ones, because
   * adapters depend only on type and annotations.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "tipoCittadinanza")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "codiceCittadinanza")

  @Volatile
  private var constructorRef: Constructor<CittadinanzaResidenza>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CittadinanzaResidenza)"

  override fun fromJson(reader: JsonReader): CittadinanzaResidenza? {
    var tipoCittadinanza: String? = null
    var codiceCittadinanza: Int? = null
    var codiceResidenza: Int? = null
    var descrizioneCittadinanza: String? = null
    // A set bit means the parameter at that index takes its default value
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are discarded.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          tipoCittadinanza = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          codiceCittadinanza = integerAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          codiceResidenza = integerAdapter.fromJson(reader)
          // Example: if only codiceResidenza is sent, mask goes from -1 to 0xfffffffb (-5), so
          // bits 0, 1 and 3 remain set and the other three properties take their declared
          // defaults. An explicit null still clears the bit and stores null.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          descrizioneCittadinanza = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic constructor that defaults all parameter values
    val localConstructor: Constructor<CittadinanzaResidenza> = this.constructorRef ?:
        CittadinanzaResidenza::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The argument order must match the getDeclaredConstructor signature above: properties, mask,
    // then null for the marker.
    return localConstructor.newInstance(
        tipoCittadinanza,
        codiceCittadinanza,
        codiceResidenza,
        descrizioneCittadinanza,
        mask,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: CittadinanzaResidenza?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tipoCittadinanza")
    // Null properties are handed to the adapters; the writer's serializeNulls setting decides
    // whether they appear.
    stringAdapter.toJson(writer, value.tipoCittadinanza)
    writer.name("codiceCittadinanza")
    integerAdapter.toJson(writer, value.codiceCittadinanza)
    writer.name("codiceResidenza")
    integerAdapter.toJson(writer, value.codiceResidenza)
    writer.name("descrizioneCittadinanza")
    stringAdapter.toJson(writer, value.descrizioneCittadinanza)
    writer.endObject()
  }
}
