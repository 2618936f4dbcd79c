/*
 * Converts PostEventRequest to and from JSON for Moshi. fromJson matches object keys by their
 * position in options and keeps each value in a local. It records in a bit mask which keys
 * appeared, then builds the object through the Kotlin defaults constructor. toJson writes all five
 * keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class PostEventRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostEventRequest>() {

  /**
   * Order matters here: selectName returns the index in this list, so the when branches 0 to 4 in
   * fromJson must follow sessionID, ndg, abi, feedbackName, parameters.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("sessionID",
      "ndg", "abi", "feedbackName", "parameters")

  private val stringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionID")

  private val nullableMapOfStringStringAdapter:
      JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.String?>?> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "parameters")

  /**
   * Caches the reflective constructor lookup across calls; two threads may each look it up before
   * either stores it, and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<PostEventRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PostEventRequest)"

  override fun fromJson(reader: JsonReader): PostEventRequest {
    reader.beginObject()
    var sessionId1: kotlin.String? = null
    var ndg1: kotlin.String? = null
    var abi1: kotlin.String? = null
    var feedbackName1: kotlin.String? = null
    var parameters1: kotlin.collections.Map<kotlin.String, kotlin.String?>? = null
    // Every bit starts set, meaning "use the default". Each key read clears its own bit, from bit
    // 0 for sessionID to bit 4 for parameters. For example, a body holding only abi ends at
    // 0xfffffffb, so only abi comes from the JSON. A key present with a JSON null still clears its
    // bit and passes null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sessionId1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt() }
        1 -> {
          ndg1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt() }
        2 -> {
          abi1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt() }
        3 -> {
          feedbackName1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt() }
        4 -> {
          parameters1 = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt() }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<PostEventRequest> =
        this.constructorRef ?: PostEventRequest::class.java.getDeclaredConstructor(
        kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
        kotlin.String::class.java, Map::class.java, kotlin.Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask goes in the synthetic int parameter, and the trailing null fills the
    // DefaultConstructorMarker slot.
    return localConstructor.newInstance(
        sessionId1,
        ndg1,
        abi1,
        feedbackName1,
        parameters1,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: PostEventRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("sessionID")
    stringAdapter.toJson(writer, value.sessionID)
    writer.name("ndg")
    stringAdapter.toJson(writer, value.ndg)
    writer.name("abi")
    stringAdapter.toJson(writer, value.abi)
    writer.name("feedbackName")
    stringAdapter.toJson(writer, value.feedbackName)
    // Null properties are still named here; Moshi's JsonWriter drops the name and null pair unless
    // serializeNulls is enabled.
    writer.name("parameters")
    nullableMapOfStringStringAdapter.toJson(writer, value.parameters)
    writer.endObject()
  }
}
