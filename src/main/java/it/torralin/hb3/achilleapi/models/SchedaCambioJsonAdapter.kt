/*
 * Reads and writes SchedaCambio as a JSON object with the keys mercato, codice, desc and
 * tipologia. One nullable String adapter, taken from Moshi at construction, handles all four keys.
 * Reading fills local variables key by key and builds the instance at the end of the object, while
 * writing emits the four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SchedaCambioJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SchedaCambio>() {
  /**
   * Indices 0 to 3 here are what selectName reports and what the when below switches on.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("mercato", "codice", "desc", "tipologia")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "mercato")

  public override fun fromJson(reader: JsonReader): SchedaCambio {
    var mercato: String? = null
    var codice: String? = null
    var desc: String? = null
    var tipologia: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a key that never appears leaves its field
      // null.
      when (reader.selectName(options)) {
        0 -> mercato = stringAdapter.fromJson(reader)

        1 -> codice = stringAdapter.fromJson(reader)

        2 -> desc = stringAdapter.fromJson(reader)

        3 -> tipologia = stringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SchedaCambio(
      mercato = mercato,
      codice = codice,
      desc = desc,
      tipologia = tipologia,
    )
  }

  public override fun toJson(writer: JsonWriter, value: SchedaCambio?) {
    // Only the whole object may not be null; null properties are still handed to the String
    // adapter to write.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("mercato")
    stringAdapter.toJson(writer, value.mercato)
    writer.name("codice")
    stringAdapter.toJson(writer, value.codice)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("tipologia")
    stringAdapter.toJson(writer, value.tipologia)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SchedaCambio").append(')') }
}
