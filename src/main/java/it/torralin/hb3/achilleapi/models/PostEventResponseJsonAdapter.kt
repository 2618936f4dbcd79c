/*
 * Converts PostEventResponse to and from JSON, matching keys by their position in options and
 * skipping unknown keys. A bit mask records which keys appeared, and the Kotlin defaults
 * constructor builds the result. toJson always names both fields in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class PostEventResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostEventResponse>() {

  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("batchStatusCode",
      "responses")

  /**
   * javaObjectType requests the adapter for boxed Integer, so a null status code can be read and
   * held.
   */
  private val nullableIntAdapter: JsonAdapter<kotlin.Int?> =
      moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(), "batchStatusCode")

  private val nullableListOfInteractserviceXsdResponseAdapter:
      JsonAdapter<kotlin.collections.List<InteractserviceXsdResponse>?> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, InteractserviceXsdResponse::class.java), emptySet(),
      "responses")

  @Volatile
  private var constructorRef: Constructor<PostEventResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PostEventResponse)"

  override fun fromJson(reader: JsonReader): PostEventResponse {
    reader.beginObject()
    var batchStatusCode1: kotlin.Int? = null
    var responses1: kotlin.collections.List<InteractserviceXsdResponse>? = null
    // Bit 0 clears when batchStatusCode is read and bit 1 when responses is read. A body holding
    // only responses ends at 0xfffffffd, so batchStatusCode falls back to its null default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          batchStatusCode1 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt() }
        1 -> {
          responses1 = nullableListOfInteractserviceXsdResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt() }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<PostEventResponse> =
        this.constructorRef ?: PostEventResponse::class.java.getDeclaredConstructor(
        kotlin.Int::class.javaObjectType, List::class.java, kotlin.Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        batchStatusCode1,
        responses1,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: PostEventResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("batchStatusCode")
    // A null status code still has its name passed to the writer; JsonWriter drops the pair unless
    // serializeNulls is on.
    nullableIntAdapter.toJson(writer, value.batchStatusCode)
    writer.name("responses")
    nullableListOfInteractserviceXsdResponseAdapter.toJson(writer, value.responses)
    writer.endObject()
  }
}
