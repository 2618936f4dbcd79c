/*
 * Converts OneClickPayloadIxveBex to and from JSON by handing the "disposizione" value to Moshi's
 * IxveBex adapter and skipping every other key. Reading collects the field in a loop and builds
 * the object only after the closing brace. Writing always emits the key, passing a null
 * disposizione on to the delegate adapter.
 */
package it.torralin.hb3.data.models.oneclick

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import it.torralin.hb3.achilleapi.models.IxveBex

/**
 * Maps OneClickPayloadIxveBex to and from a JSON object whose only recognised key is
 * "disposizione".
 */
class OneClickPayloadIxveBexJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OneClickPayloadIxveBex>() {
  private val options: JsonReader.Options = JsonReader.Options.of("disposizione")

  /**
   * Looked up once per adapter, so each read and write reuses the same IxveBex delegate.
   */
  private val disposizioneAdapter: JsonAdapter<IxveBex> = moshi.adapter<IxveBex>(
      IxveBex::class.java, emptySet(), "disposizione")

  override fun fromJson(reader: JsonReader): OneClickPayloadIxveBex {
    var disposizione: IxveBex? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key appears twice the later value wins; a missing key leaves disposizione null.
        0 -> disposizione = disposizioneAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OneClickPayloadIxveBex(
        disposizione = disposizione
    )
  }

  override fun toJson(writer: JsonWriter, value_: OneClickPayloadIxveBex?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("disposizione")
    disposizioneAdapter.toJson(writer, value_.disposizione)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("OneClickPayloadIxveBex").append(')')
  }
}
