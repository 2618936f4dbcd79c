/*
 * Streams SchedaTitoloBelvarix to and from JSON by hand. fromJson walks the object's keys, matches
 * each against options and fills a local that later becomes the constructor argument, while toJson
 * writes the single key back. Both directions share one nullable string adapter taken from the
 * Moshi instance passed in.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] generated for [SchedaTitoloBelvarix].
 */
class SchedaTitoloBelvarixJsonAdapter(moshi: Moshi) : JsonAdapter<SchedaTitoloBelvarix>() {
  /**
   * selectName returns 0 for "scheda" and -1 for any other key, which the when in fromJson
   * branches on.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("scheda")

  public val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "scheda")

  override fun toString(): String = "GeneratedJsonAdapter(SchedaTitoloBelvarix)"

  override fun fromJson(reader: JsonReader): SchedaTitoloBelvarix {
    var scheda: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> scheda = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the reader would be misaligned; with
          // {"x":1,"scheda":"a"} the result is still scheda = "a".
          reader.skipValue()
        }
      }
    }
    // If scheda appears twice, the later value overwrites the earlier one before the object is
    // built.
    reader.endObject()
    return SchedaTitoloBelvarix(
        scheda = scheda
    )
  }

  override fun toJson(writer: JsonWriter, value: SchedaTitoloBelvarix?) {
    if (value == null) {
      // Only a non-null root value can be written; a nullSafe() wrapper is what lets null through.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scheda")
    // A null scheda goes to the string adapter as null, so whether a null literal appears depends
    // on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.scheda)
    writer.endObject()
  }
}
