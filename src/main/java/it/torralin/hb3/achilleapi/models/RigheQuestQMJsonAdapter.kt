/*
 * Reads and writes RigheQuestQM as a JSON object with Moshi, and every one of its five properties
 * is optional. fromJson matches names against the options table and keeps whatever the delegates
 * return, null included. toJson writes all five names back through the two shared delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RigheQuestQMJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RigheQuestQM>() {
  /**
   * Indices 0 to 4 follow this order and must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tipoElemento", "seSelezionato",
      "numeroDomanda", "numeroRisposta", "testo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tipoElemento")

  /**
   * Uses the boxed Integer type, matching the nullable Int properties numeroDomanda and
   * numeroRisposta that it serves.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "numeroDomanda")

  override fun toString(): String = "GeneratedJsonAdapter(RigheQuestQM)"

  override fun fromJson(reader: JsonReader): RigheQuestQM {
    reader.beginObject()
    var tipoElemento: String? = null
    var seSelezionato: String? = null
    var numeroDomanda: Int? = null
    var numeroRisposta: Int? = null
    var testo: String? = null
    // There are no null checks here: an explicit JSON null and an absent key both leave the local
    // null, and a repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tipoElemento = stringAdapter.fromJson(reader)
        1 -> seSelezionato = stringAdapter.fromJson(reader)
        2 -> numeroDomanda = intAdapter.fromJson(reader)
        3 -> numeroRisposta = intAdapter.fromJson(reader)
        4 -> testo = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor receives all five locals explicitly, so an absent key gives null directly
    // and the parameter defaults are not used.
    return RigheQuestQM(tipoElemento = tipoElemento, seSelezionato = seSelezionato,
        numeroDomanda = numeroDomanda, numeroRisposta = numeroRisposta, testo = testo)
  }

  override fun toJson(writer: JsonWriter, value: RigheQuestQM?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every name even when its property is null, and passes the null value on to the
    // delegate.
    writer.beginObject()
    writer.name("tipoElemento")
    stringAdapter.toJson(writer, value.tipoElemento)
    writer.name("seSelezionato")
    stringAdapter.toJson(writer, value.seSelezionato)
    writer.name("numeroDomanda")
    intAdapter.toJson(writer, value.numeroDomanda)
    writer.name("numeroRisposta")
    intAdapter.toJson(writer, value.numeroRisposta)
    writer.name("testo")
    stringAdapter.toJson(writer, value.testo)
    writer.endObject()
  }
}
