/*
 * Converts RecuperaUtenzaResponse to and from JSON, with codiceUtente required and codiceAlias and
 * esito optional. fromJson reads recognized keys into locals, skips unknown ones and calls the
 * data class constructor directly once the object closes. toJson writes all three keys in a fixed
 * order, even when the optional values are null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecuperaUtenzaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecuperaUtenzaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("codiceUtente", "codiceAlias",
      "esito")

  /**
   * This non-null adapter is used only for codiceUtente; the alias goes through the nullable
   * adapter below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "codiceUtente")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "codiceAlias")

  private val nullableEsitoAutorizzazioneDisposizioneRestAdapter:
      JsonAdapter<EsitoAutorizzazioneDisposizioneRest?> =
      moshi.adapter<EsitoAutorizzazioneDisposizioneRest?>(EsitoAutorizzazioneDisposizioneRest::class.java,
      emptySet(), "esito")

  public override fun toString(): String = "GeneratedJsonAdapter(RecuperaUtenzaResponse)"

  public override fun fromJson(reader: JsonReader): RecuperaUtenzaResponse {
    var codiceUtente: String? = null
    var codiceAlias: String? = null
    var esito: EsitoAutorizzazioneDisposizioneRest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null for codiceUtente fails here as unexpectedNull, while an absent key
        // is caught after the loop as missingProperty; if a key repeats, the last value is kept.
        0 -> codiceUtente = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceUtente",
            "codiceUtente", reader)
        // Null and absent both leave these locals null, which matches the constructor defaults, so
        // no default mask is needed.
        1 -> codiceAlias = this.nullableStringAdapter.fromJson(reader)
        2 -> esito = this.nullableEsitoAutorizzazioneDisposizioneRestAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Named arguments pass every field explicitly, so the data class defaults are not used here.
    return RecuperaUtenzaResponse(
        codiceUtente = codiceUtente ?: throw Util.missingProperty("codiceUtente", "codiceUtente",
            reader),
        codiceAlias = codiceAlias,
        esito = esito,
    )
  }

  public override fun toJson(writer: JsonWriter, value: RecuperaUtenzaResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codiceUtente")
    this.stringAdapter.toJson(writer, value.codiceUtente)
    writer.name("codiceAlias")
    this.nullableStringAdapter.toJson(writer, value.codiceAlias)
    writer.name("esito")
    this.nullableEsitoAutorizzazioneDisposizioneRestAdapter.toJson(writer, value.esito)
    writer.endObject()
  }
}
