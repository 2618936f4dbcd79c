/*
 * Reads and writes SchedaTitoloParametri as streamed JSON. fromJson matches each key against
 * options, fills null-initialised locals with the boolean or string-list adapter and builds the
 * object once the closing brace is consumed. toJson emits the three keys in a fixed order. Both
 * adapters come from the Moshi instance given to the constructor.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] generated for [SchedaTitoloParametri].
 */
class SchedaTitoloParametriJsonAdapter(moshi: Moshi) : JsonAdapter<SchedaTitoloParametri>() {
  /**
   * Indexes 0, 1 and 2 match the branches for attiva, filtraMercati and mercati in fromJson.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("attiva", "filtraMercati",
      "mercati")

  /**
   * Boxed Boolean adapter, so a JSON null for attiva or filtraMercati gives null rather than an
   * error.
   */
  public val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "attiva")

  /**
   * List<String> adapter; a null inside the array, e.g. ["A",null], is kept as a null element.
   */
  public val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "mercati")

  override fun toString(): String = "GeneratedJsonAdapter(SchedaTitoloParametri)"

  /**
   * Keys may come in any order; missing keys leave their property null, and a duplicated key keeps
   * its last value.
   */
  override fun fromJson(reader: JsonReader): SchedaTitoloParametri {
    var attiva: Boolean? = null
    var filtraMercati: Boolean? = null
    var mercati: List<String?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attiva = nullableBooleanAdapter.fromJson(reader)
        1 -> filtraMercati = nullableBooleanAdapter.fromJson(reader)
        2 -> mercati = nullableListOfNullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping name and value together keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SchedaTitoloParametri(
        attiva = attiva,
        filtraMercati = filtraMercati,
        mercati = mercati
    )
  }

  override fun toJson(writer: JsonWriter, value: SchedaTitoloParametri?) {
    if (value == null) {
      // Only non-null root values are accepted here.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attiva")
    nullableBooleanAdapter.toJson(writer, value.attiva)
    writer.name("filtraMercati")
    nullableBooleanAdapter.toJson(writer, value.filtraMercati)
    writer.name("mercati")
    // A null mercati is handed to the list adapter as null instead of being replaced by an empty
    // list.
    nullableListOfNullableStringAdapter.toJson(writer, value.mercati)
    writer.endObject()
  }
}
