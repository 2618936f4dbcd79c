/*
 * Converts MfUrlResponse to and from JSON by hand with Moshi's streaming reader and writer. One
 * nullable String adapter, built once from the Moshi instance, handles both fields in both
 * directions. Reading keeps the last value seen for each known key and skips any other key.
 * Writing names both keys in a fixed order and passes absent values to the string adapter as null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MfUrlResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MfUrlResponse>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so reordering
   * the names breaks that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "mfUrl",
      "mfUrlSafari",
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mfUrl")

  override fun fromJson(reader: JsonReader): MfUrlResponse {
    var mfUrl: String? = null
    var mfUrlSafari: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mfUrl = stringAdapter.fromJson(reader)
        1 -> mfUrlSafari = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MfUrlResponse(
        mfUrl = mfUrl,
        mfUrlSafari = mfUrlSafari,
    )
  }

  override fun toJson(writer: JsonWriter, value: MfUrlResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mfUrl")
    stringAdapter.toJson(writer, value.mfUrl)
    writer.name("mfUrlSafari")
    stringAdapter.toJson(writer, value.mfUrlSafari)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MfUrlResponse)"
}
