/*
 * Reads and writes DomiciliazioneAmministrativa as a JSON object with the keys "indicativo",
 * "descrizione" and "indirizzo". One String adapter serves both text fields, and a nested adapter
 * handles the address object. While reading, each recognised key clears its bit in a mask. The
 * mask then tells the cached default-arguments constructor which parameters were missing, so that
 * their null defaults apply.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DomiciliazioneAmministrativaJsonAdapter(moshi: Moshi) :
    JsonAdapter<DomiciliazioneAmministrativa>() {
  private val options: JsonReader.Options = JsonReader.Options.of("indicativo", "descrizione",
      "indirizzo")

  /**
   * Shared by indicativo and descrizione because both are String?.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "indicativo")

  private val indirizzoAdapter: JsonAdapter<IndirizzoDatiAnagrafici?> =
      moshi.adapter(IndirizzoDatiAnagrafici::class.java, emptySet(), "indirizzo")

  @Volatile
  private var constructorRef: Constructor<DomiciliazioneAmministrativa>? = null

  override fun fromJson(reader: JsonReader): DomiciliazioneAmministrativa {
    var result0: String? = null
    var result1: String? = null
    var result2: IndirizzoDatiAnagrafici? = null
    // Example: if only "indirizzo" is present, the mask becomes -1 & 0xfffffffb = -5. Bits 0 and 1
    // stay set, so both strings take their null default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and clearing a bit that is already cleared
      // changes nothing.
      when (reader.selectName(options)) {
        0 -> {
          result0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          result2 = indirizzoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<DomiciliazioneAmministrativa> = this.constructorRef ?:
        DomiciliazioneAmministrativa::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, IndirizzoDatiAnagrafici::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Argument order must match the getDeclaredConstructor parameter list above: the three values,
    // then the mask, then null for the marker.
    return localConstructor.newInstance(result0, result1, result2, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: DomiciliazioneAmministrativa?) {
    // Throws IllegalArgumentException on a null value. Otherwise all three keys are always
    // written, and whether null values appear is left to the writer's serializeNulls setting.
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("indicativo")
    stringAdapter.toJson(writer, value.indicativo)
    writer.name("descrizione")
    stringAdapter.toJson(writer, value.descrizione)
    writer.name("indirizzo")
    indirizzoAdapter.toJson(writer, value.indirizzo)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("DomiciliazioneAmministrativa").append(')') }
}
