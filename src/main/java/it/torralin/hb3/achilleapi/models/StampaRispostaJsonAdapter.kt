/*
 * Converts StampaRisposta to and from a JSON object with three string keys. One string adapter
 * serves all three fields. Reading matches names against options, clears one mask bit per key
 * seen, skips unknown keys, and builds the result through the cached synthetic defaults
 * constructor. Writing emits the keys in the same order as options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StampaRispostaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StampaRisposta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nomeFile", "consensoFornito",
      "consensoNegato")

  /**
   * The adapter is shared by nomeFile, consensoFornito and consensoNegato because all three are
   * nullable strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "nomeFile")

  @Volatile
  private var constructorRef: Constructor<StampaRisposta>? = null

  public override fun fromJson(reader: JsonReader): StampaRisposta {
    var nomeFile: String? = null
    var consensoFornito: String? = null
    var consensoNegato: String? = null
    // Bits 0, 1 and 2 stand for the three fields in declaration order. For example, input with
    // nomeFile and consensoNegato gives -1 and 0xfffffffe and 0xfffffffb = 0xfffffffa, leaving
    // only bit 1 set, so consensoFornito takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          nomeFile = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          consensoFornito = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          consensoNegato = this.stringAdapter.fromJson(reader)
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

    // The argument list must mirror the constructor: three Strings, the int mask, and the marker.
    val localConstructor = constructorRef ?:
        StampaRisposta::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    return localConstructor.newInstance(
        nomeFile,
        consensoFornito,
        consensoNegato,
        mask0,
        null
    )
  }

  /**
   * Throws on a null value, and writes every field even when it is null.
   */
  public override fun toJson(writer: JsonWriter, value: StampaRisposta?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("nomeFile")
    this.stringAdapter.toJson(writer, value.nomeFile)
    writer.name("consensoFornito")
    this.stringAdapter.toJson(writer, value.consensoFornito)
    writer.name("consensoNegato")
    this.stringAdapter.toJson(writer, value.consensoNegato)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("StampaRisposta").append(')') }
}
