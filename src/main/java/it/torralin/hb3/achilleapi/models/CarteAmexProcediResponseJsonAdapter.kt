/*
 * Converts CarteAmexProcediResponse to and from a JSON object with four string keys. fromJson
 * matches each name by its position in options and clears one bit of mask for each key it finds.
 * It then builds the result through a cached constructor that takes the mask, so any field not
 * seen keeps its declared default. toJson writes the four names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated [`JsonAdapter`][JsonAdapter] for [CarteAmexProcediResponse]; it always builds the
 * value through the synthetic defaults constructor.
 */
class CarteAmexProcediResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<CarteAmexProcediResponse>() {
  /**
   * The order here must match the when branches in fromJson: selectName returns 0 for message
   * through 3 for iframeUrl, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "bearer", "scriptUrl",
      "iframeUrl")

  /**
   * One adapter serves all four fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * The reflective lookup runs once and its result is shared across threads; a race only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CarteAmexProcediResponse>? = null

  override fun toString(): String {
    return "GeneratedJsonAdapter(CarteAmexProcediResponse)"
  }

  override fun fromJson(reader: JsonReader): CarteAmexProcediResponse {
    var message: String? = null
    var bearer: String? = null
    var scriptUrl: String? = null
    var iframeUrl: String? = null
    // All bits start set, meaning every parameter takes its default. Reading only bearer, for
    // example, clears bit 1 and leaves 0xfffffffd.
    var mask = 0xffffffff.toInt()

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          bearer = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          scriptUrl = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          iframeUrl = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The constructor's parameters are the four strings, the bit mask and a marker type that sets
    // it apart from the primary constructor.
    val localConstructor: Constructor<CarteAmexProcediResponse> =
        this.constructorRef ?:
        CarteAmexProcediResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

    // Fields whose bit is still set in mask receive their defaults; the marker argument is passed
    // as null.
    return localConstructor.newInstance(
        message, // 0
        bearer, // 1
        scriptUrl, // 2
        iframeUrl, // 3
        mask, // 4
        null // 5: DefaultConstructorMarker
    )
  }

  override fun toJson(writer: JsonWriter, value: CarteAmexProcediResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)

    writer.name("bearer")
    stringAdapter.toJson(writer, value.bearer)

    writer.name("scriptUrl")
    stringAdapter.toJson(writer, value.scriptUrl)

    writer.name("iframeUrl")
    stringAdapter.toJson(writer, value.iframeUrl)

    writer.endObject()
  }
}
