/*
 * Turns UltimoOtpStatoBloccoUtenzaResponse into a JSON object and back, using two string keys and
 * two OffsetDateTime keys. fromJson accepts the keys in any order and routes each one to the
 * string or date adapter. It clears one mask bit per key seen, then calls the class's
 * default-arguments constructor, which is looked up once by reflection and cached. toJson writes
 * all four keys in declaration order. Because the adapter's constructor asks Moshi for an
 * OffsetDateTime adapter, the Moshi instance passed in must be able to supply one.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import kotlin.collections.emptySet

import java.time.OffsetDateTime

import java.lang.reflect.Constructor

class UltimoOtpStatoBloccoUtenzaResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UltimoOtpStatoBloccoUtenzaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("codice", "timestampGenerazione",
      "timestampScadenza", "codiceUtente")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "codice")

  /**
   * Shared by both timestamp keys, so the accepted and written date text is whatever this one
   * adapter defines.
   */
  private val dateAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(),
      "timestampGenerazione")

  @Volatile
  private var constructorRef: Constructor<UltimoOtpStatoBloccoUtenzaResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"UltimoOtpStatoBloccoUtenzaResponse"})"

  override fun fromJson(reader: JsonReader): UltimoOtpStatoBloccoUtenzaResponse {
    var codice: String? = null
    var timestampGenerazione: OffsetDateTime? = null
    var timestampScadenza: OffsetDateTime? = null
    var codiceUtente: String? = null
    // Bits 0 to 3 follow the options order: codice, timestampGenerazione, timestampScadenza,
    // codiceUtente. Example: a body with only codice and codiceUtente gives -1 and 0xfffffffe and
    // 0xfffffff7, which is 0xfffffff6, so both timestamps take their null defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          codice = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          timestampGenerazione = dateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          timestampScadenza = dateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          codiceUtente = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The listed parameter types must match the primary constructor in order, followed by the Int
    // mask and the marker. Adding or reordering a property means updating this list, the options
    // and the newInstance arguments together.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: UltimoOtpStatoBloccoUtenzaResponse::class.java.getDeclaredConstructor(String::class.java,
        OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) 
        .also { constructorRef = it }
    return localConstructor.newInstance(
          codice,
          timestampGenerazione,
          timestampScadenza,
          codiceUtente,
          mask0,
          null)
  }

  override fun toJson(writer: JsonWriter, value: UltimoOtpStatoBloccoUtenzaResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("codice")
    stringAdapter.toJson(writer, value.codice)
    writer.name("timestampGenerazione")
    dateAdapter.toJson(writer, value.timestampGenerazione)
    writer.name("timestampScadenza")
    dateAdapter.toJson(writer, value.timestampScadenza)
    writer.name("codiceUtente")
    stringAdapter.toJson(writer, value.codiceUtente)
    writer.endObject()
  }
}
