/*
 * Converts OneClickPayloadRicaricaCellulare to and from a JSON object with a single "disposizione"
 * key, delegating that value to Moshi's RicaricaCellulare adapter. fromJson reads names in a loop,
 * keeps the matched value and skips the rest, then builds the payload after endObject. toJson
 * always writes the key, even when disposizione is null.
 */
package it.torralin.hb3.data.models.oneclick

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import it.torralin.hb3.achilleapi.models.RicaricaCellulare

class OneClickPayloadRicaricaCellulareJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OneClickPayloadRicaricaCellulare>() {
  private val options: JsonReader.Options = JsonReader.Options.of("disposizione")

  private val disposizioneAdapter: JsonAdapter<RicaricaCellulare> =
      moshi.adapter<RicaricaCellulare>(RicaricaCellulare::class.java, emptySet(), "disposizione")

  override fun fromJson(reader: JsonReader): OneClickPayloadRicaricaCellulare {
    var disposizione: RicaricaCellulare? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value; an absent key leaves disposizione null,
        // which the nullable field accepts.
        0 -> disposizione = disposizioneAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OneClickPayloadRicaricaCellulare(
        disposizione = disposizione
    )
  }

  override fun toJson(writer: JsonWriter, value_: OneClickPayloadRicaricaCellulare?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("disposizione")
    disposizioneAdapter.toJson(writer, value_.disposizione)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("OneClickPayloadRicaricaCellulare").append(')')
  }
}
