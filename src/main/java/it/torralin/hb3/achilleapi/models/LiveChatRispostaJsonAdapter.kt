/*
 * Maps LiveChatRisposta to and from a JSON object with the four string properties stato, esito,
 * messaggio and token, all through one shared String adapter. Reading fills locals and a bitmask
 * of the names seen, then calls the cached default-argument constructor. Writing emits the four
 * names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class LiveChatRispostaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveChatRisposta>() {
  /**
   * Positions 0 to 3 match the when branches and bits 0 to 3 of mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stato", "esito", "messaggio",
      "token")

  @Suppress("UNCHECKED_CAST")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "stato")

  @Volatile
  private var constructorRef: Constructor<LiveChatRisposta>? = null

  override fun fromJson(reader: JsonReader): LiveChatRisposta? {
    var stato: String? = null
    var esito: String? = null
    var messaggio: String? = null
    var token: String? = null
    // Example: a body holding only esito and token clears bits 1 and 3, giving 0xfffffff5, so
    // stato and messaggio take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          stato = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          esito = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          messaggio = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names are skipped along with their values, so extra fields are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Four String parameters, then the int mask and the marker, in the order newInstance passes
    // them.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<LiveChatRisposta> = this.constructorRef ?:
        LiveChatRisposta::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also { this.constructorRef = it } 
    return localConstructor.newInstance(stato, esito, messaggio, token, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: LiveChatRisposta?) {
    // Only a null top-level value is rejected; null fields inside the object are written through
    // the String adapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stato")
    nullableStringAdapter.toJson(writer, value.stato)
    writer.name("esito")
    nullableStringAdapter.toJson(writer, value.esito)
    writer.name("messaggio")
    nullableStringAdapter.toJson(writer, value.messaggio)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LiveChatRisposta").append(')') }
}
