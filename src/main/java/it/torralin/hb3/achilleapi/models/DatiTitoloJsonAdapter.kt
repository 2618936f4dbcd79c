/*
 * Reads and writes DatiTitolo as a JSON object in which all four keys must be present and
 * non-null. fromJson stores each matched key's value in a nullable local and builds DatiTitolo
 * only after the object ends, so a missing key is detected at that point. toJson writes the four
 * keys in the same order as the options list.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DatiTitoloJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DatiTitolo>() {
  /**
   * The order here fixes the selectName indexes 0 to 3 used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("titolo", "indicativo", "descrizione",
      "codiceIsin")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "titolo")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "indicativo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "descrizione")

  override fun fromJson(reader: JsonReader): DatiTitolo {
    var titolo: Long? = null
    var indicativo: Int? = null
    var descrizione: String? = null
    var codiceIsin: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a key fails at once with unexpectedNull, which names the property and
        // the reader's path; if a key repeats, the last value is kept.
        0 -> titolo = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titolo", "titolo", reader)
        1 -> indicativo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indicativo",
            "indicativo", reader)
        2 -> descrizione = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descrizione",
            "descrizione", reader)
        3 -> codiceIsin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceIsin",
            "codiceIsin", reader)
      }
    }
    reader.endObject()
    // Absent keys leave their local null, and the first of these in argument order raises
    // missingProperty. For example, an object with only titolo and indicativo fails on
    // descrizione.
    return DatiTitolo(
        titolo = titolo ?: throw Util.missingProperty("titolo", "titolo", reader),
        indicativo = indicativo ?: throw Util.missingProperty("indicativo", "indicativo",
            reader),
        descrizione = descrizione ?: throw Util.missingProperty("descrizione", "descrizione",
            reader),
        codiceIsin = codiceIsin ?: throw Util.missingProperty("codiceIsin", "codiceIsin",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DatiTitolo?) {
    // Null values are refused; wrap the adapter with nullSafe() to write JSON null instead.
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

    // The four values are non-null by type, so every key gets a real value.
    writer.beginObject()
    writer.name("titolo")
    longAdapter.toJson(writer, value.titolo)
    writer.name("indicativo")
    intAdapter.toJson(writer, value.indicativo)
    writer.name("descrizione")
    stringAdapter.toJson(writer, value.descrizione)
    writer.name("codiceIsin")
    stringAdapter.toJson(writer, value.codiceIsin)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DatiTitolo)"
}
