/*
 * Reads and writes SchedaStrumentoItem as a JSON object with the keys mercato, codice and desc.
 * One nullable String adapter from Moshi handles all three keys. Keys missing from the input leave
 * their fields null, and a repeated key keeps its last value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SchedaStrumentoItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SchedaStrumentoItem>() {
  /**
   * The index of each name here is what selectName returns and what the when branches match, so
   * the order matters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mercato", "codice", "desc")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "mercato")

  public override fun fromJson(reader: JsonReader): SchedaStrumentoItem {
    var mercato: String? = null
    var codice: String? = null
    var desc: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mercato = stringAdapter.fromJson(reader)

        1 -> codice = stringAdapter.fromJson(reader)

        2 -> desc = stringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well discards nested objects or arrays whole, which keeps the
          // reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SchedaStrumentoItem(
      mercato = mercato,
      codice = codice,
      desc = desc,
    )
  }

  public override fun toJson(writer: JsonWriter, value: SchedaStrumentoItem?) {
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
    writer.endObject()
  }

  /**
   * The capacity 42 only presizes the builder; the resulting text is the same either way.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SchedaStrumentoItem").append(')') }
}
