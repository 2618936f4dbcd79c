/*
 * Reads and writes the JSON object for FlagGenerici, whose only key is flagOperatore. fromJson
 * walks the object's names, matches each against options, and passes the matched value to
 * stringAdapter. toJson writes that single name back through the same adapter. Both adapters are
 * built once, from the Moshi given to the constructor.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FlagGenericiJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FlagGenerici>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flagOperatore")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "flagOperatore")

  public override fun fromJson(reader: JsonReader): FlagGenerici {
    var flagOperatore: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for flagOperatore and -1 for any other name, and in the -1 case it
      // leaves that name unread, so skipName has to run before skipValue.
      when (reader.selectName(options)) {
        0 -> flagOperatore = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FlagGenerici(
        flagOperatore = flagOperatore
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FlagGenerici?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flagOperatore")
    stringAdapter.toJson(writer, value_.flagOperatore)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FlagGenerici").append(')')
    }
}
