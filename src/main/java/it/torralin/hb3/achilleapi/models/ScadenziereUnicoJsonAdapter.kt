/*
 * Converts ScadenziereUnico to and from a JSON object with the keys anno and progressivo. One
 * nullable Int adapter from Moshi handles both keys. fromJson matches each key against a prebuilt
 * name table and builds the result once the object closes, while toJson writes both keys in a
 * fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ScadenziereUnicoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ScadenziereUnico>() {
  /**
   * The position of each name is the index that selectName returns, so the when branches below
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("anno", "progressivo")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "anno")

  public override fun fromJson(reader: JsonReader): ScadenziereUnico {
    var anno: Int? = null
    var progressivo: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> anno = integerAdapter.fromJson(reader)

        1 -> progressivo = integerAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too discards nested objects or arrays whole, which leaves the
          // reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScadenziereUnico(
      anno = anno,
      progressivo = progressivo,
    )
  }

  public override fun toJson(writer: JsonWriter, value: ScadenziereUnico?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("anno")
    integerAdapter.toJson(writer, value.anno)
    writer.name("progressivo")
    integerAdapter.toJson(writer, value.progressivo)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ScadenziereUnico").append(')') }
}
