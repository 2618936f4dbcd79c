/*
 * Reads and writes a DatiParametri as a JSON object with three string members, prezzo, quantita
 * and tempo, all handled by the one String adapter taken from Moshi. fromJson loops over the
 * object's names, keeps each recognised value and builds the result only after the object is
 * closed; toJson writes the same three names in fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unchecked_cast")
public class DatiParametriJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DatiParametri>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, so reordering this
   * list means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "prezzo",
      "quantita",
      "tempo"
  )

  private val prezzoAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "prezzo")


  override fun fromJson(reader: JsonReader): DatiParametri {
    reader.beginObject()
    var prezzo: String? = null
    var quantita: String? = null
    var tempo: String? = null
    while (reader.hasNext()) {
      // An unknown name gives -1 and is skipped together with its value. A repeated name
      // overwrites the earlier value. An explicit JSON null throws unexpectedNull, while a name
      // never seen is caught by missingProperty below.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> prezzo = prezzoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prezzo",
            "prezzo", reader)
        1 -> quantita = prezzoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantita",
            "quantita", reader)
        2 -> tempo = prezzoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tempo", "tempo",
            reader)
      }
    }
    reader.endObject()
    return DatiParametri(
        prezzo = prezzo ?: throw Util.missingProperty("prezzo", "prezzo", reader),
        quantita = quantita ?: throw Util.missingProperty("quantita", "quantita",
            reader),
        tempo = tempo ?: throw Util.missingProperty("tempo", "tempo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DatiParametri?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prezzo")
    prezzoAdapter.toJson(writer, value.prezzo)
    writer.name("quantita")
    prezzoAdapter.toJson(writer, value.quantita)
    writer.name("tempo")
    prezzoAdapter.toJson(writer, value.tempo)
    writer.endObject()
  }


  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DatiParametri").append(')') }
}
