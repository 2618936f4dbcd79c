/*
 * Reads and writes RigaSezioneInail as a JSON object of five strings and two doubles through
 * Moshi. The constructor fetches two adapters once, and each serves every field of its type.
 * fromJson gathers fields into nullable locals in whatever order they arrive and builds the object
 * only after the closing brace, while toJson writes all seven names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION")
class RigaSezioneInailJsonAdapter(moshi: Moshi) : JsonAdapter<RigaSezioneInail>() {
  /**
   * selectName returns a name's index in this list, so the when branches 0 to 6 in fromJson depend
   * on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codiceSede", "codiceDitta",
      "cc", "riferimento", "causale", "importoDebito", "importoCredito")

  /**
   * Shared by all five string fields, not only codiceSede.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "codiceSede")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "importoDebito")

  override fun toString(): String = "GeneratedJsonAdapter(RigaSezioneInail)"

  override fun fromJson(reader: JsonReader): RigaSezioneInail {
    var codiceSede: String? = null
    var codiceDitta: String? = null
    var cc: String? = null
    var riferimento: String? = null
    var causale: String? = null
    var importoDebito: Double? = null
    var importoCredito: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a JSON null for any known key throws at
      // once, naming the field and the reader path.
      when (reader.selectName(options)) {
        0 -> codiceSede = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceSede",
            "codiceSede", reader)
        1 -> codiceDitta = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("codiceDitta", "codiceDitta", reader)
        2 -> cc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cc", "cc", reader)
        3 -> riferimento = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("riferimento", "riferimento", reader)
        4 -> causale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("causale",
            "causale", reader)
        5 -> importoDebito = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("importoDebito", "importoDebito", reader)
        6 -> importoCredito = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("importoCredito", "importoCredito", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value must be skipped, or the next selectName would find a value
          // where a name is expected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field still null here was never sent. For example, a payload lacking importoCredito passes
    // the loop and endObject, then throws a missing-property error here.
    return RigaSezioneInail(
        codiceSede = codiceSede ?: throw Util.missingProperty("codiceSede", "codiceSede", reader),
        codiceDitta = codiceDitta ?: throw Util.missingProperty("codiceDitta", "codiceDitta",
            reader),
        cc = cc ?: throw Util.missingProperty("cc", "cc", reader),
        riferimento = riferimento ?: throw Util.missingProperty("riferimento", "riferimento",
            reader),
        causale = causale ?: throw Util.missingProperty("causale", "causale", reader),
        importoDebito = importoDebito ?: throw Util.missingProperty("importoDebito", "importoDebito",
            reader),
        importoCredito = importoCredito ?: throw Util.missingProperty("importoCredito",
            "importoCredito", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RigaSezioneInail?) {
    // This throws before beginObject, so the writer is never left holding an unfinished object.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seven names are always written, since every model property is non-null.
    writer.beginObject()
    writer.name("codiceSede")
    stringAdapter.toJson(writer, value.codiceSede)
    writer.name("codiceDitta")
    stringAdapter.toJson(writer, value.codiceDitta)
    writer.name("cc")
    stringAdapter.toJson(writer, value.cc)
    writer.name("riferimento")
    stringAdapter.toJson(writer, value.riferimento)
    writer.name("causale")
    stringAdapter.toJson(writer, value.causale)
    writer.name("importoDebito")
    doubleAdapter.toJson(writer, value.importoDebito)
    writer.name("importoCredito")
    doubleAdapter.toJson(writer, value.importoCredito)
    writer.endObject()
  }
}
