/*
 * Reads and writes MavRevocaRequestAutenticata as a JSON object through Moshi, with one
 * sub-adapter per property type. fromJson collects values into nullable locals while consuming the
 * object and skips unknown names. It then builds the data class directly with named arguments.
 * toJson writes all five names in declaration order. No reflection or bitmask is needed here,
 * because both defaulted properties default to null, so passing the null locals gives the same
 * result as omitting them.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MavRevocaRequestAutenticataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MavRevocaRequestAutenticata>() {
  /**
   * The index in this list is the selectName result that fromJson switches on; 0 to 2 are the
   * required fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codiceRapporto",
      "annoInserimento", "progressivoInserimento", "funzione", "credenziale")

  private val codiceRapportoAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "codiceRapporto")

  /**
   * One Int adapter serves both annoInserimento and progressivoInserimento.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "annoInserimento")

  private val funzioneAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "funzione")

  private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
      moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

  /**
   * A required field with an explicit JSON null fails at once with unexpectedNull; one that never
   * appears fails after endObject with missingProperty. If a name repeats, the last value read is
   * kept.
   */
  override fun fromJson(reader: JsonReader): MavRevocaRequestAutenticata {
    var codiceRapporto: Long? = null
    var annoInserimento: Int? = null
    var progressivoInserimento: Int? = null
    var funzione: String? = null
    var credenziale: CredenzialeDispositiva? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // codiceRapporto was declared non-null, so fail
          codiceRapporto = codiceRapportoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("codiceRapporto", "codiceRapporto", reader)
        }
        1 -> {
          // annoInserimento was declared non-null, so fail
          annoInserimento = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("annoInserimento", "annoInserimento", reader)
        }
        2 -> {
          // progressivoInserimento was declared non-null, so fail
          progressivoInserimento = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("progressivoInserimento", "progressivoInserimento", reader)
        }
        // No null check here: funzione and credenziale accept JSON null, and absence leaves them
        // null as well.
        3 -> funzione = funzioneAdapter.fromJson(reader)
        4 -> credenziale = credenzialeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Passing null for an absent optional equals its declared default; the elvis throws apply only
    // to the three required fields.
    return MavRevocaRequestAutenticata(
        codiceRapporto = codiceRapporto ?: throw Util.missingProperty("codiceRapporto",
            "codiceRapporto", reader),
        annoInserimento = annoInserimento ?: throw
            Util.missingProperty("annoInserimento", "annoInserimento", reader),
        progressivoInserimento = progressivoInserimento ?: throw
            Util.missingProperty("progressivoInserimento", "progressivoInserimento", reader),
        funzione = funzione,
        credenziale = credenziale
    )
  }

  /**
   * Always emits all five names, and null optionals go through their nullable adapters. A null
   * request is rejected, so callers that need JSON null must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: MavRevocaRequestAutenticata?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codiceRapporto")
    codiceRapportoAdapter.toJson(writer, value.codiceRapporto)
    writer.name("annoInserimento")
    intAdapter.toJson(writer, value.annoInserimento)
    writer.name("progressivoInserimento")
    intAdapter.toJson(writer, value.progressivoInserimento)
    writer.name("funzione")
    funzioneAdapter.toJson(writer, value.funzione)
    writer.name("credenziale")
    credenzialeAdapter.toJson(writer, value.credenziale)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("MavRevocaRequestAutenticata").append(')') }
}
