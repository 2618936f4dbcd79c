/*
 * Reads and writes CodiceIdentificativo as a JSON object with Moshi. Both properties are required
 * strings, so fromJson needs no mask or reflection. It collects the two values, fails if either is
 * null or missing, and calls the primary constructor directly. toJson writes them back in the same
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] generato per [CodiceIdentificativo].
 */
class CodiceIdentificativoJsonAdapter(moshi: Moshi) : JsonAdapter<CodiceIdentificativo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("codiceSia", "riferimentoCreditore")

  /**
   * A single non-null string adapter decodes and encodes both properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codiceSia")

  override fun toString(): String = "GeneratedJsonAdapter(CodiceIdentificativo)"

  override fun fromJson(reader: JsonReader): CodiceIdentificativo {
    var codiceSia: String? = null
    var riferimentoCreditore: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys other than the two in options are skipped with their values.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws unexpectedNull immediately; a repeated key keeps the last
        // value.
        0 -> codiceSia =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceSia", "codiceSia", reader)
        1 -> riferimentoCreditore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("riferimentoCreditore",
            "riferimentoCreditore", reader)
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null and throws missingProperty, so a non-null
    // result always has both strings.
    return CodiceIdentificativo(
        codiceSia = codiceSia ?: throw Util.missingProperty("codiceSia", "codiceSia", reader),
        riferimentoCreditore = riferimentoCreditore ?: throw Util.missingProperty("riferimentoCreditore",
            "riferimentoCreditore", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CodiceIdentificativo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codiceSia")
    stringAdapter.toJson(writer, value.codiceSia)
    writer.name("riferimentoCreditore")
    stringAdapter.toJson(writer, value.riferimentoCreditore)
    writer.endObject()
  }
}
