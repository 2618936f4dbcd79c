/*
 * Converts RigaSezioneInps to and from a JSON object of nine required fields using Moshi. The
 * constructor fetches string, int and double adapters once, and fromJson and toJson reuse them for
 * each field of that type. fromJson stores each recognised key in a nullable local and skips
 * unknown keys. It checks for missing fields only after endObject, so the key order in the input
 * does not matter. toJson emits the nine keys in the order listed in options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION")
class RigaSezioneInpsJsonAdapter(moshi: Moshi) : JsonAdapter<RigaSezioneInps>() {
  /**
   * Each name's index in this list selects the when branch in fromJson: periodoDaMese is 3 and
   * importoCredito is 8. Reordering names here without renumbering the branches would assign
   * values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codiceSede",
      "causaleContributo", "matricolaInps", "periodoDaMese", "periodoDaAnno", "periodoAMese",
      "periodoAAnno", "importoDebito", "importoCredito")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "codiceSede")

  /**
   * A primitive int adapter shared by the four period fields.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "periodoDaMese")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "importoDebito")

  override fun toString(): String = "GeneratedJsonAdapter(RigaSezioneInps)"

  override fun fromJson(reader: JsonReader): RigaSezioneInps {
    var codiceSede: String? = null
    var causaleContributo: String? = null
    var matricolaInps: String? = null
    var periodoDaMese: Int? = null
    var periodoDaAnno: Int? = null
    var periodoAMese: Int? = null
    var periodoAAnno: Int? = null
    var importoDebito: Double? = null
    var importoCredito: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options. For a known key, a later duplicate
      // overwrites the stored value, and a JSON null throws immediately with the key and the
      // reader path.
      when (reader.selectName(options)) {
        0 -> codiceSede = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceSede",
            "codiceSede", reader)
        1 -> causaleContributo = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("causaleContributo", "causaleContributo", reader)
        2 -> matricolaInps = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("matricolaInps", "matricolaInps", reader)
        // Values are taken as Ints with no range check, so any integer the reader accepts is
        // stored.
        3 -> periodoDaMese = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("periodoDaMese", "periodoDaMese", reader)
        4 -> periodoDaAnno = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("periodoDaAnno", "periodoDaAnno", reader)
        5 -> periodoAMese = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("periodoAMese", "periodoAMese", reader)
        6 -> periodoAAnno = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("periodoAAnno", "periodoAAnno", reader)
        7 -> importoDebito = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("importoDebito", "importoDebito", reader)
        8 -> importoCredito = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("importoCredito", "importoCredito", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader on the next name, so extra keys are
          // tolerated.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before validation, so a missing field is reported only after
    // the whole object has been read.
    reader.endObject()
    // Presence checks run in argument order. If both matricolaInps and importoDebito are missing,
    // the error names matricolaInps.
    return RigaSezioneInps(
        codiceSede = codiceSede ?: throw Util.missingProperty("codiceSede", "codiceSede", reader),
        causaleContributo = causaleContributo ?: throw Util.missingProperty("causaleContributo",
            "causaleContributo", reader),
        matricolaInps = matricolaInps ?: throw Util.missingProperty("matricolaInps",
            "matricolaInps", reader),
        periodoDaMese = periodoDaMese ?: throw Util.missingProperty("periodoDaMese",
            "periodoDaMese", reader),
        periodoDaAnno = periodoDaAnno ?: throw Util.missingProperty("periodoDaAnno",
            "periodoDaAnno", reader),
        periodoAMese = periodoAMese ?: throw Util.missingProperty("periodoAMese", "periodoAMese",
            reader),
        periodoAAnno = periodoAAnno ?: throw Util.missingProperty("periodoAAnno", "periodoAAnno",
            reader),
        importoDebito = importoDebito ?: throw Util.missingProperty("importoDebito",
            "importoDebito", reader),
        importoCredito = importoCredito ?: throw Util.missingProperty("importoCredito",
            "importoCredito", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RigaSezioneInps?) {
    // A null value throws here instead of being written as JSON null, and the writer is left
    // untouched.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codiceSede")
    stringAdapter.toJson(writer, value.codiceSede)
    writer.name("causaleContributo")
    stringAdapter.toJson(writer, value.causaleContributo)
    writer.name("matricolaInps")
    stringAdapter.toJson(writer, value.matricolaInps)
    writer.name("periodoDaMese")
    intAdapter.toJson(writer, value.periodoDaMese)
    writer.name("periodoDaAnno")
    intAdapter.toJson(writer, value.periodoDaAnno)
    writer.name("periodoAMese")
    intAdapter.toJson(writer, value.periodoAMese)
    writer.name("periodoAAnno")
    intAdapter.toJson(writer, value.periodoAAnno)
    writer.name("importoDebito")
    doubleAdapter.toJson(writer, value.importoDebito)
    writer.name("importoCredito")
    doubleAdapter.toJson(writer, value.importoCredito)
    writer.endObject()
  }
}
