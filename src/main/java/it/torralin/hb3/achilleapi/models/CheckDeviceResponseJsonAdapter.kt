/*
 * Converts a CheckDeviceResponse to and from a JSON object whose only known key is "detection".
 * fromJson reads that key through the nullable Boolean adapter and records in a bit mask whether
 * the key was present. It then builds the object through the constructor that takes that mask, so
 * an absent key leaves the property at its declared default. toJson always writes the key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckDeviceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckDeviceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("detection")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "detection")

  @Volatile
  private var constructorRef: Constructor<CheckDeviceResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CheckDeviceResponse)"

  override fun fromJson(reader: JsonReader): CheckDeviceResponse {
    var detection: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          detection = nullableBooleanAdapter.fromJson(reader)
          // Clearing bit 0 marks detection as supplied, even when the JSON value was null, so the
          // value read is used instead of the default. A mask still at -1 means the key never
          // appeared.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var localConstructor = constructorRef
    if (localConstructor == null) {
      localConstructor = CheckDeviceResponse::class.java.getDeclaredConstructor(
              Boolean::class.javaObjectType,
              Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
      constructorRef = localConstructor
    }
    return localConstructor.newInstance(
        detection,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckDeviceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("detection")
    nullableBooleanAdapter.toJson(writer, value_.detection)
    writer.endObject()
  }
}
