/*
 * Maps AutoSbloccoAttivoResponse to and from a JSON object with the single optional key
 * autoSbloccoAbilitato through Moshi. fromJson records in a bit mask whether the key appeared and
 * builds the result through a cached reflective constructor. toJson hands the key and its value,
 * possibly null, to the writer.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AutoSbloccoAttivoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AutoSbloccoAttivoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("autoSbloccoAbilitato")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "autoSbloccoAbilitato")

  @Volatile
  private var constructorRef: Constructor<AutoSbloccoAttivoResponse>? = null

  override fun fromJson(reader: JsonReader): AutoSbloccoAttivoResponse? {
    var autoSbloccoAbilitato: Boolean? = null
    // Starts with every bit set; reading the key clears bit 0. An empty object leaves -1, so the
    // constructor applies the property's null default.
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
          // An explicit JSON null is accepted here and still clears the bit.
          autoSbloccoAbilitato = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Read the volatile cache once; a race on the first calls only repeats the lookup.
    val localConstructor: Constructor<AutoSbloccoAttivoResponse>? = constructorRef
    val result: AutoSbloccoAttivoResponse = if (localConstructor == null) {
      // This is Kotlin's default-argument constructor: the value, then the mask, then a marker
      // passed as null.
      val constructor =
          AutoSbloccoAttivoResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
      constructor.newInstance(
          autoSbloccoAbilitato,
          mask0,
          null)
    } else {
      localConstructor.newInstance(
          autoSbloccoAbilitato,
          mask0,
          null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: AutoSbloccoAttivoResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("autoSbloccoAbilitato")
    // A null flag goes to the writer, whose serializeNulls setting decides whether the key is
    // emitted.
    nullableBooleanAdapter.toJson(writer, value.autoSbloccoAbilitato)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("AutoSbloccoAttivoResponse").append(')') }
}
