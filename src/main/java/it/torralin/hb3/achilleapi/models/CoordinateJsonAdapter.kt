/*
 * Parses and writes Coordinate as a JSON object with keys latitudine and longitudine, using one
 * primitive double adapter for both. Neither field has a default, so there is no bit mask and no
 * reflective constructor. The values are collected into nullable locals, and the primary
 * constructor is called directly.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATO AUTOMATICO, non modificare!
 */

class CoordinateJsonAdapter(moshi: Moshi) : JsonAdapter<Coordinate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latitudine", "longitudine")
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "latitudine")

  override fun fromJson(reader: JsonReader): Coordinate {
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws at once through Util.unexpectedNull. A repeated key
        // overwrites the earlier value.
        0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitudine",
            "latitudine", reader)
        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitudine",
            "longitudine", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which raises Util.missingProperty once the
    // object has been closed.
    return Coordinate(
        latitude = latitude ?: throw Util.missingProperty("latitudine", "latitudine", reader),
        longitude = longitude ?: throw Util.missingProperty("longitudine", "longitudine", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Coordinate?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("latitudine")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitudine")
    doubleAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"Coordinate"})"
}
