/*
 * Reads and writes CodiceTitoli as a JSON object with Moshi; its three nullable integer properties
 * are all optional. fromJson decodes each known key with a shared integer adapter and clears that
 * property's bit in a mask. The mask is then passed to a reflectively found default-arguments
 * constructor, cached in constructorRef, so that absent keys get their declared defaults. toJson
 * emits the three properties in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * [JsonAdapter] generato per [CodiceTitoli].
 */
class CodiceTitoliJsonAdapter(moshi: Moshi) : JsonAdapter<CodiceTitoli>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filiale", "conto", "progressivo")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "filiale")

  @Volatile
  private var constructorRef: Constructor<CodiceTitoli>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CodiceTitoli)"

  override fun fromJson(reader: JsonReader): CodiceTitoli? {
    var filiale: Int? = null
    var conto: Int? = null
    var progressivo: Int? = null
    // A set bit means the parameter at that index takes its default value
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          filiale = integerAdapter.fromJson(reader)
          // Example: filiale and progressivo present turns -1 into 0xfffffffe and then 0xfffffffa
          // (-6), leaving bit 1 set so conto takes its default.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          conto = integerAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          progressivo = integerAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic constructor that defaults all parameter values
    val localConstructor: Constructor<CodiceTitoli> = this.constructorRef ?:
        CodiceTitoli::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caching in the volatile field avoids repeating the reflective lookup on later calls.
        this.constructorRef = it }
    // After the three values come the mask and a null marker, matching the looked-up signature.
    return localConstructor.newInstance(filiale, conto, progressivo, mask,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: CodiceTitoli?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null values go to the adapter; the writer's serializeNulls setting decides whether the pair
    // is emitted.
    writer.name("filiale")
    integerAdapter.toJson(writer, value.filiale)
    writer.name("conto")
    integerAdapter.toJson(writer, value.conto)
    writer.name("progressivo")
    integerAdapter.toJson(writer, value.progressivo)
    writer.endObject()
  }
}
