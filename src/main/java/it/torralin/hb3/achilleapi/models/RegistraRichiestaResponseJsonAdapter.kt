/*
 * Converts RegistraRichiestaResponse to and from JSON, with all three keys (esitoOperazione, token
 * and url) required and non-null. fromJson rejects an explicit null as it reads and a missing key
 * after the object closes, so a parsed result always has every field. toJson writes the three keys
 * in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistraRichiestaResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegistraRichiestaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("esitoOperazione", "token", "url")

  private val esitoOperazioneAdapter: JsonAdapter<EsitoOperazione> =
      moshi.adapter<EsitoOperazione>(EsitoOperazione::class.java, emptySet(), "esitoOperazione")

  /**
   * Shared by token and url, which are both read and written as non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  public override fun toString(): String = "GeneratedJsonAdapter(RegistraRichiestaResponse)"

  public override fun fromJson(reader: JsonReader): RegistraRichiestaResponse {
    var esitoOperazione: EsitoOperazione? = null
    var token: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null throws as soon as its key is read, so {"token":null} fails at token even if
        // url is also missing.
        0 -> esitoOperazione = this.esitoOperazioneAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("esitoOperazione", "esitoOperazione", reader)
        1 -> token = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
            "token", reader)
        2 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown keys and their values are skipped rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several keys are missing the error names
    // esitoOperazione first, then token, then url.
    return RegistraRichiestaResponse(
        esitoOperazione = esitoOperazione ?: throw Util.missingProperty("esitoOperazione",
            "esitoOperazione", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: RegistraRichiestaResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("esitoOperazione")
    this.esitoOperazioneAdapter.toJson(writer, value.esitoOperazione)
    writer.name("token")
    this.stringAdapter.toJson(writer, value.token)
    writer.name("url")
    this.stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
